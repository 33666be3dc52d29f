/*
 * Abstract data-binding holder for the rugby action dialog layout, exposing its views as public
 * fields. It also holds one bindable RugbySportActionsModel. The views include two text fields and
 * an icon at the top, two more text fields, and two RugbyActionPlayerListView columns. These are
 * positioned by Guidelines and Barriers and split by separator Views. Callers get an instance from
 * inflate or bind, which pass DataBindingUtil's default component and this layout's ID to
 * ViewDataBinding. setModel is implemented by the concrete subclass, which writes the model into
 * the views.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.matchhero.model.RugbySportActionsModel;
import com.dravirel.legacyuicomponents.widget.matchhero.ui.sportactions.RugbyActionPlayerListView;

public abstract class MatchHeroRugbyActionDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionTypeTextView;

  @NonNull
  public final ImageView closeBtnImageView;

  /**
   * The Guideline and Barrier fields are ConstraintLayout helpers that position other views and
   * draw nothing themselves.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineMiddle;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final View middleSeparator;

  @NonNull
  public final Guideline subGuidelineMiddle;

  @NonNull
  public final RugbyActionPlayerListView teamAwayPlayerList;

  @NonNull
  public final RugbyActionPlayerListView teamHomePlayerList;

  @NonNull
  public final Barrier teamNamesBottomBarrier;

  @NonNull
  public final View teamNamesSeparator;

  @NonNull
  public final TextView teamOneNameTextView;

  @NonNull
  public final TextView teamTwoNameTextView;

  @NonNull
  public final ConstraintLayout titleHolderLayout;

  @NonNull
  public final Barrier topHeaderBarrier;

  @NonNull
  public final View topHeaderSeparator;

  /**
   * Read by getModel and written by the subclass's setModel; null is accepted.
   */
  @Bindable
  protected RugbySportActionsModel mModel;

  /**
   * Arguments are positional and follow name order, not screen order, so a subclass must pass each
   * view exactly in this sequence. The two RugbyActionPlayerListView arguments share a type, as do
   * the name TextViews and the Guidelines. Swapping any such pair compiles but points each field
   * at the wrong view.
   */
  public MatchHeroRugbyActionDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView actionTypeTextView, ImageView closeBtnImageView,
      Guideline guidelineEnd, Guideline guidelineMiddle, Guideline guidelineStart,
      View middleSeparator, Guideline subGuidelineMiddle,
      RugbyActionPlayerListView teamAwayPlayerList, RugbyActionPlayerListView teamHomePlayerList,
      Barrier teamNamesBottomBarrier, View teamNamesSeparator, TextView teamOneNameTextView,
      TextView teamTwoNameTextView, ConstraintLayout titleHolderLayout, Barrier topHeaderBarrier,
      View topHeaderSeparator) {
    // _localFieldCount tells ViewDataBinding how many observable fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionTypeTextView = actionTypeTextView;
    this.closeBtnImageView = closeBtnImageView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineMiddle = guidelineMiddle;
    this.guidelineStart = guidelineStart;
    this.middleSeparator = middleSeparator;
    this.subGuidelineMiddle = subGuidelineMiddle;
    this.teamAwayPlayerList = teamAwayPlayerList;
    this.teamHomePlayerList = teamHomePlayerList;
    this.teamNamesBottomBarrier = teamNamesBottomBarrier;
    this.teamNamesSeparator = teamNamesSeparator;
    this.teamOneNameTextView = teamOneNameTextView;
    this.teamTwoNameTextView = teamTwoNameTextView;
    this.titleHolderLayout = titleHolderLayout;
    this.topHeaderBarrier = topHeaderBarrier;
    this.topHeaderSeparator = topHeaderSeparator;
  }

  public abstract void setModel(@Nullable RugbySportActionsModel model);

  @Nullable
  public RugbySportActionsModel getModel() {
    return mModel;
  }

  @NonNull
  public static MatchHeroRugbyActionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload fills in the default component and defers to the deprecated four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MatchHeroRugbyActionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MatchHeroRugbyActionDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MatchHeroRugbyActionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MatchHeroRugbyActionDialogBinding>inflateInternal(inflater, R.layout.match_hero_rugby_action_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MatchHeroRugbyActionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MatchHeroRugbyActionDialogBinding>inflateInternal(inflater, R.layout.match_hero_rugby_action_dialog, null, false, component);
  }

  @Deprecated
  @NonNull
  public static MatchHeroRugbyActionDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so view must be the root of match_hero_rugby_action_dialog.
    return (MatchHeroRugbyActionDialogBinding)bind(component, view, R.layout.match_hero_rugby_action_dialog);
  }
}
