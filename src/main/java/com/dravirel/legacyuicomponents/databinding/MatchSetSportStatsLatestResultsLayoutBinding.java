/*
 * Abstract data-binding class for the latest-results layout, exposing home and away
 * SetSportStatsLatestMatchResultWidget views and a bindable SetSportStatsUIModel.
 * MatchSetSportStatsLatestResultsLayoutBindingImpl implements setSetSportStats: it stores the
 * model, marks the binding dirty, and on rebind passes each widget its participant from the model.
 * Instances come from the inflate and bind overloads, which resolve the binding through
 * ViewDataBinding by layout ID.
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
import com.dravirel.legacyuicomponents.widget.matchstats.setsports.model.SetSportStatsUIModel;
import com.dravirel.legacyuicomponents.widget.matchstats.setsports.ui.SetSportStatsLatestMatchResultWidget;

public abstract class MatchSetSportStatsLatestResultsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final SetSportStatsLatestMatchResultWidget awayLatestResults;

  @NonNull
  public final SetSportStatsLatestMatchResultWidget homeLatestResults;

  /**
   * Holds the last model passed to setSetSportStats; getSetSportStats returns it unchanged, and it
   * is null before any set.
   */
  @Bindable
  protected SetSportStatsUIModel mSetSportStats;

  /**
   * The Impl passes bindings[2] as awayLatestResults and bindings[1] as homeLatestResults, and
   * both are stored as passed.
   */
  protected MatchSetSportStatsLatestResultsLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SetSportStatsLatestMatchResultWidget awayLatestResults,
      SetSportStatsLatestMatchResultWidget homeLatestResults) {
    super(_bindingComponent, _root, _localFieldCount);
    this.awayLatestResults = awayLatestResults;
    this.homeLatestResults = homeLatestResults;
  }

  public abstract void setSetSportStats(@Nullable SetSportStatsUIModel setSportStats);

  @Nullable
  public SetSportStatsUIModel getSetSportStats() {
    return mSetSportStats;
  }

  @NonNull
  public static MatchSetSportStatsLatestResultsLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchSetSportStatsLatestResultsLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Returns the binding for this layout's ID; the inflated view is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.match_set_sport_stats_latest_results_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MatchSetSportStatsLatestResultsLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchSetSportStatsLatestResultsLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with a null parent and false, so no parent layout params apply.
    return ViewDataBinding.<MatchSetSportStatsLatestResultsLayoutBinding>inflateInternal(inflater, R.layout.match_set_sport_stats_latest_results_layout, null, false, component);
  }

  @NonNull
  public static MatchSetSportStatsLatestResultsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchSetSportStatsLatestResultsLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from match_set_sport_stats_latest_results_layout, since the result is
    // cast to this class.
    return (MatchSetSportStatsLatestResultsLayoutBinding)bind(component, view, R.layout.match_set_sport_stats_latest_results_layout);
  }
}
