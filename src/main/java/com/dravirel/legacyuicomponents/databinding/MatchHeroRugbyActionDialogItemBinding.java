/*
 * Abstract data-binding holder for one row of the rugby action dialog. It holds a TextView for the
 * action time and one for the player name. The row is fed by two bindable variables, a
 * RugbySportAction and a PitchPositionEnum team side. Both setters are abstract and implemented by
 * the concrete subclass. The static inflate and bind overloads fill in DataBindingUtil's default
 * component and pass this row's layout ID to ViewDataBinding.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.lineup.model.PitchPositionEnum;
import com.dravirel.legacyuicomponents.widget.matchhero.model.RugbySportAction;

public abstract class MatchHeroRugbyActionDialogItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionTimeTextView;

  @NonNull
  public final TextView playerNameTextView;

  /**
   * Both variables start null and can be set in either order; each getter returns the value last
   * set, or null.
   */
  @Bindable
  protected RugbySportAction mActionModel;

  @Bindable
  protected PitchPositionEnum mTeamSide;

  /**
   * The two TextViews are the only views this row binding exposes; _localFieldCount is passed
   * straight to ViewDataBinding.
   */
  public MatchHeroRugbyActionDialogItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView actionTimeTextView, TextView playerNameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionTimeTextView = actionTimeTextView;
    this.playerNameTextView = playerNameTextView;
  }

  public abstract void setActionModel(@Nullable RugbySportAction actionModel);

  @Nullable
  public RugbySportAction getActionModel() {
    return mActionModel;
  }

  public abstract void setTeamSide(@Nullable PitchPositionEnum teamSide);

  @Nullable
  public PitchPositionEnum getTeamSide() {
    return mTeamSide;
  }

  @NonNull
  public static MatchHeroRugbyActionDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is null the inflater cannot attach the view, so the row comes back detached
    // whatever attachToRoot says.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MatchHeroRugbyActionDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MatchHeroRugbyActionDialogItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MatchHeroRugbyActionDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Here component may be null; the overloads above always pass DataBindingUtil's default
    // component.
    return ViewDataBinding.<MatchHeroRugbyActionDialogItemBinding>inflateInternal(inflater, R.layout.match_hero_rugby_action_dialog_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MatchHeroRugbyActionDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MatchHeroRugbyActionDialogItemBinding>inflateInternal(inflater, R.layout.match_hero_rugby_action_dialog_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static MatchHeroRugbyActionDialogItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so view must be the root of
    // match_hero_rugby_action_dialog_item.
    return (MatchHeroRugbyActionDialogItemBinding)bind(component, view, R.layout.match_hero_rugby_action_dialog_item);
  }
}
