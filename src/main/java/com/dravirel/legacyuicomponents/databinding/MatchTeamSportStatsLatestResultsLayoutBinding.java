/*
 * Declares the data-binding API for match_team_sport_stats_latest_results_layout: home and away
 * latest-result widgets plus one bindable TeamSportsStatsUiModel variable. The concrete setter
 * lives in a subclass. That subclass stores the model, marks it dirty and pushes each team's
 * history into the matching widget when bindings run. The static inflate and bind helpers all
 * delegate to ViewDataBinding, using the default binding component unless one is passed
 * explicitly.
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
import com.dravirel.legacyuicomponents.widget.matchstats.teamsports.model.TeamSportsStatsUiModel;
import com.dravirel.legacyuicomponents.widget.matchstats.teamsports.ui.TeamSportStatsLatestMatchResultWidget;

public abstract class MatchTeamSportStatsLatestResultsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TeamSportStatsLatestMatchResultWidget awayLatestResults;

  @NonNull
  public final TeamSportStatsLatestMatchResultWidget homeLatestResults;

  /**
   * Last value given to setTeamSportsStats, or null before any call; getTeamSportsStats returns it
   * and executeBindings reads it.
   */
  @Bindable
  protected TeamSportsStatsUiModel mTeamSportsStats;

  protected MatchTeamSportStatsLatestResultsLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TeamSportStatsLatestMatchResultWidget awayLatestResults,
      TeamSportStatsLatestMatchResultWidget homeLatestResults) {
    super(_bindingComponent, _root, _localFieldCount);
    this.awayLatestResults = awayLatestResults;
    this.homeLatestResults = homeLatestResults;
  }

  /**
   * Implementations are expected to store the model and schedule a rebind rather than update the
   * widgets immediately.
   */
  public abstract void setTeamSportsStats(@Nullable TeamSportsStatsUiModel teamSportsStats);

  @Nullable
  public TeamSportsStatsUiModel getTeamSportsStats() {
    return mTeamSportsStats;
  }

  @NonNull
  public static MatchTeamSportStatsLatestResultsLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil has set as default, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchTeamSportStatsLatestResultsLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding for it, honouring root and
    // attachToRoot as LayoutInflater does.
    return ViewDataBinding.<MatchTeamSportStatsLatestResultsLayoutBinding>inflateInternal(inflater, R.layout.match_team_sport_stats_latest_results_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MatchTeamSportStatsLatestResultsLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchTeamSportStatsLatestResultsLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent and unattached, so the caller must add the root view and supply its
    // layout params.
    return ViewDataBinding.<MatchTeamSportStatsLatestResultsLayoutBinding>inflateInternal(inflater, R.layout.match_team_sport_stats_latest_results_layout, null, false, component);
  }

  @NonNull
  public static MatchTeamSportStatsLatestResultsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchTeamSportStatsLatestResultsLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding's bind creates the binding for an already inflated view of this layout; the
    // cast assumes view was inflated from it.
    return (MatchTeamSportStatsLatestResultsLayoutBinding)bind(component, view, R.layout.match_team_sport_stats_latest_results_layout);
  }
}
