/*
 * Abstract base binding for the full team sports match card. It holds two flags and two names, a
 * status or match time text, the results widget, four guidelines and a bindable team score model.
 * setTeamScore is abstract, so a concrete subclass carries the logic that moves a TeamSportEventUi
 * into these views, while getTeamScore reads mTeamScore back. All inflate and bind paths go
 * through ViewDataBinding with this layout id. The plain overloads take DataBindingUtil's default
 * component; the deprecated ones accept an explicit one.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.matchcard.teamsports.TeamSportsMatchCardResultsWidget;
import com.dravirel.legacyuicomponents.widget.sportevent.model.SportEvtUiModel;

public abstract  class MatchTeamSportsMatchCardWidgetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView awayTeamFlag;

  @NonNull
  public final TextView awayTeamName;

  /**
   * A Guideline draws nothing and only positions the views constrained to it. The four guidelines
   * are still kept as fields alongside the visible views.
   */
  @NonNull
  public final Guideline blacksdkGuidelineBottom;

  @NonNull
  public final Guideline blacksdkGuidelineEnd;

  @NonNull
  public final Guideline blacksdkGuidelineStart;

  @NonNull
  public final Guideline blacksdkGuidelineTop;

  @NonNull
  public final ImageView homeTeamFlag;

  @NonNull
  public final TextView homeTeamName;

  /**
   * Typed as TeamSportsMatchCardResultsWidget rather than View, so its own methods can be called
   * without a cast.
   */
  @NonNull
  public final TeamSportsMatchCardResultsWidget matchResultWidget;

  @NonNull
  public final TextView statusOrMatchTime;

  /**
   * Null until a setter implementation assigns it; no code in this class writes it.
   */
  @Bindable
  protected SportEvtUiModel.TeamSportEventUi mTeamScore;

  public MatchTeamSportsMatchCardWidgetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView awayTeamFlag, TextView awayTeamName,
      Guideline blacksdkGuidelineBottom, Guideline blacksdkGuidelineEnd,
      Guideline blacksdkGuidelineStart, Guideline blacksdkGuidelineTop, ImageView homeTeamFlag,
      TextView homeTeamName, TeamSportsMatchCardResultsWidget matchResultWidget,
      TextView statusOrMatchTime) {
    // The view arguments arrive already resolved. The constructor only stores the references and
    // does no lookups or null checks.
    super(_bindingComponent, _root, _localFieldCount);
    this.awayTeamFlag = awayTeamFlag;
    this.awayTeamName = awayTeamName;
    this.blacksdkGuidelineBottom = blacksdkGuidelineBottom;
    this.blacksdkGuidelineEnd = blacksdkGuidelineEnd;
    this.blacksdkGuidelineStart = blacksdkGuidelineStart;
    this.blacksdkGuidelineTop = blacksdkGuidelineTop;
    this.homeTeamFlag = homeTeamFlag;
    this.homeTeamName = homeTeamName;
    this.matchResultWidget = matchResultWidget;
    this.statusOrMatchTime = statusOrMatchTime;
  }

  /**
   * Accepts null; what a null model does to the views is decided by the implementing subclass.
   */
  public abstract void setTeamScore(@Nullable SportEvtUiModel.TeamSportEventUi teamScore);

  @Nullable
  public SportEvtUiModel.TeamSportEventUi getTeamScore() {
    return mTeamScore;
  }

  @NonNull
  public static MatchTeamSportsMatchCardWidgetBinding inflate(
      @NonNull
      LayoutInflater inflater) {
    // Delegates to the deprecated component overload, so both single-argument paths end in
    // inflateInternal with a null parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MatchTeamSportsMatchCardWidgetBinding inflate(
      @NonNull
      LayoutInflater inflater, @Nullable
      ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and only adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchTeamSportsMatchCardWidgetBinding inflate(
      @NonNull
      LayoutInflater inflater, @Nullable
      Object component) {
    return (MatchTeamSportsMatchCardWidgetBinding)ViewDataBinding.<MatchTeamSportsMatchCardWidgetBinding>inflateInternal(inflater, R.layout.match_team_sports_match_card_widget, null, false, component);
  }

  @NonNull
  @Deprecated
  public static MatchTeamSportsMatchCardWidgetBinding inflate(
      @NonNull
      LayoutInflater inflater, @Nullable
      ViewGroup root, boolean attachToRoot, @Nullable
      Object component) {
    // inflateInternal inflates this layout through the given component and returns it typed; the
    // explicit cast narrows the result to this class.
    return (MatchTeamSportsMatchCardWidgetBinding)ViewDataBinding.<MatchTeamSportsMatchCardWidgetBinding>inflateInternal(inflater, R.layout.match_team_sports_match_card_widget, root, attachToRoot, component);
  }

  public static MatchTeamSportsMatchCardWidgetBinding bind(@NonNull View view) {
    // Uses the same default component as inflate, so a view bound here and one inflated there
    // share one component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MatchTeamSportsMatchCardWidgetBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MatchTeamSportsMatchCardWidgetBinding)bind(component, view, R.layout.match_team_sports_match_card_widget);
  }
}
