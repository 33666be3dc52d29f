/*
 * Declares references to the five views of a home-side player row and one bindable PlayerLineup
 * model: an actions holder, a captain label, a wrapping name view, a jersey-number view and a
 * substitute label. The setter is abstract, and the getter returns the stored model. The static
 * inflate and bind overloads all resolve through ViewDataBinding with the
 * lineup_grid_player_home_item layout, and the shorter forms supply DataBindingUtil's default
 * component.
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
import com.dravirel.legacyuicomponents.widget.lineup.model.PlayerLineup;
import com.dravirel.legacyuicomponents.widget.lineup.ui.grid.LineupActionsWrapper;
import com.dravirel.legacyuicomponents.widget.utils.views.WrapWidthTextView;

public abstract class LineupGridPlayerHomeItemBinding extends ViewDataBinding {
  /**
   * The actions holder is a LineupActionsWrapper rather than a plain layout, so the concrete
   * binding can pass a list of actions into it.
   */
  @NonNull
  public final LineupActionsWrapper actionsHolderLayout;

  @NonNull
  public final TextView captainLabelTextView;

  /**
   * The name view is a WrapWidthTextView, not a standard TextView, although it is exposed as a
   * public field like the others.
   */
  @NonNull
  public final WrapWidthTextView playerName;

  @NonNull
  public final TextView playerNumberTextView;

  @NonNull
  public final TextView substituteTextView;

  /**
   * This stays null until the concrete setter stores a model, so callers of getPlayerLineupModel
   * must handle null.
   */
  @Bindable
  protected PlayerLineup mPlayerLineupModel;

  /**
   * The five view arguments arrive in a fixed order and are stored unchanged. _localFieldCount
   * goes to ViewDataBinding as the count of observed fields.
   */
  protected LineupGridPlayerHomeItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LineupActionsWrapper actionsHolderLayout, TextView captainLabelTextView,
      WrapWidthTextView playerName, TextView playerNumberTextView, TextView substituteTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionsHolderLayout = actionsHolderLayout;
    this.captainLabelTextView = captainLabelTextView;
    this.playerName = playerName;
    this.playerNumberTextView = playerNumberTextView;
    this.substituteTextView = substituteTextView;
  }

  public abstract void setPlayerLineupModel(@Nullable PlayerLineup playerLineupModel);

  @Nullable
  public PlayerLineup getPlayerLineupModel() {
    return mPlayerLineupModel;
  }

  @NonNull
  public static LineupGridPlayerHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LineupGridPlayerHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This is the single funnel for inflation with a parent. attachToRoot decides whether the new
    // view joins root.
    return ViewDataBinding.<LineupGridPlayerHomeItemBinding>inflateInternal(inflater, R.layout.lineup_grid_player_home_item, root, attachToRoot, component);
  }

  @NonNull
  public static LineupGridPlayerHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LineupGridPlayerHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This inflates with no parent and never attaches, so the caller must add the view.
    return ViewDataBinding.<LineupGridPlayerHomeItemBinding>inflateInternal(inflater, R.layout.lineup_grid_player_home_item, null, false, component);
  }

  @NonNull
  public static LineupGridPlayerHomeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LineupGridPlayerHomeItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from lineup_grid_player_home_item.
    return (LineupGridPlayerHomeItemBinding)bind(component, view, R.layout.lineup_grid_player_home_item);
  }
}
