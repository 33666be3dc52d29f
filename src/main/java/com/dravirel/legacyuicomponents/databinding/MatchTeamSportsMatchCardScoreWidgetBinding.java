/*
 * Abstract base binding for the match card score layout. It has a home and an away
 * MatchScoreWidget and a bindable SetScore model for each side. Both setters are abstract, so a
 * concrete subclass decides how each score reaches its widget; the getters only return mHomeScore
 * and mAwayScore. All inflate and bind overloads resolve through ViewDataBinding with this layout
 * id, using DataBindingUtil's default component unless one is passed in.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.matchhero.MatchScoreWidget;

public abstract  class MatchTeamSportsMatchCardScoreWidgetBinding extends ViewDataBinding {
  @NonNull
  public final MatchScoreWidget awayTeamScore;

  @NonNull
  public final MatchScoreWidget homeTeamScore;

  /**
   * Null until assigned. This class never writes either score field, so both getters return
   * whatever a setter implementation last stored.
   */
  @Bindable
  protected MatchScoreWidget.SetScore mAwayScore;

  @Bindable
  protected MatchScoreWidget.SetScore mHomeScore;

  public MatchTeamSportsMatchCardScoreWidgetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MatchScoreWidget awayTeamScore, MatchScoreWidget homeTeamScore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.awayTeamScore = awayTeamScore;
    this.homeTeamScore = homeTeamScore;
  }

  /**
   * Abstract, like setHomeScore, so a concrete subclass must provide it. Either setter may receive
   * null.
   */
  public abstract void setAwayScore(@Nullable MatchScoreWidget.SetScore awayScore);

  public abstract void setHomeScore(@Nullable MatchScoreWidget.SetScore homeScore);

  @Nullable
  public MatchScoreWidget.SetScore getAwayScore() {
    return mAwayScore;
  }

  @Nullable
  public MatchScoreWidget.SetScore getHomeScore() {
    return mHomeScore;
  }

  @NonNull
  public static MatchTeamSportsMatchCardScoreWidgetBinding inflate(
      @NonNull
      LayoutInflater inflater) {
    // Uses the default component, so the root is inflated without a parent through the component
    // overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MatchTeamSportsMatchCardScoreWidgetBinding inflate(
      @NonNull
      LayoutInflater inflater, @Nullable
      ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. When root is null, LayoutInflater ignores attachToRoot
    // because there is no parent to attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchTeamSportsMatchCardScoreWidgetBinding inflate(
      @NonNull
      LayoutInflater inflater, @Nullable
      Object component) {
    return (MatchTeamSportsMatchCardScoreWidgetBinding)ViewDataBinding.<MatchTeamSportsMatchCardScoreWidgetBinding>inflateInternal(inflater, R.layout.match_team_sports_match_card_score_widget, null, false, component);
  }

  @NonNull
  @Deprecated
  public static MatchTeamSportsMatchCardScoreWidgetBinding inflate(
      @NonNull
      LayoutInflater inflater, @Nullable
      ViewGroup root, boolean attachToRoot, @Nullable
      Object component) {
    // Passes root and attachToRoot through to inflateInternal along with the layout id and
    // component, then casts the result to this type.
    return (MatchTeamSportsMatchCardScoreWidgetBinding)ViewDataBinding.<MatchTeamSportsMatchCardScoreWidgetBinding>inflateInternal(inflater, R.layout.match_team_sports_match_card_score_widget, root, attachToRoot, component);
  }

  public static MatchTeamSportsMatchCardScoreWidgetBinding bind(@NonNull View view) {
    // bind without a component uses the default one, matching the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MatchTeamSportsMatchCardScoreWidgetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns a general binding for this layout id; the cast narrows it to
    // this class.
    return (MatchTeamSportsMatchCardScoreWidgetBinding)bind(component, view, R.layout.match_team_sports_match_card_score_widget);
  }
}
