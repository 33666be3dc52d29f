/*
 * Binds the competition stats layout to typed references for its filters, stats table, loading and
 * empty-state views, and holds a CompetitionStatsViewModel variable. The static inflate and bind
 * methods all use the fragment_competition_stats layout. They take the default binding component
 * unless the deprecated overloads pass one explicitly. A concrete subclass supplies setViewModel,
 * and the view fields are fixed once the constructor returns.
 */
package com.dravirel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.databinding.CommonProgressBarBinding;
import com.dravirel.legacyuicomponents.widget.LoaderLayout;
import com.dravirel.legacyuicomponents.widget.rankingresult.common.RankingResultsListView;
import com.dravirel.legacyuicomponents.widget.scorecenter.common.ui.ScoreCenterEmptyDataView;
import com.dravirel.legacyuicomponents.widget.scorecenter.templating.listfilter.ui.ScoreCenterDropDownContainer;
import com.dravirel.presentation.R;
import com.dravirel.presentation.hubpage.competition.stats.CompetitionStatsViewModel;

public abstract class FragmentCompetitionStatsBinding extends ViewDataBinding {
  /**
   * Final and assigned once, like every view field here, so it always refers to the inflated
   * layout's view.
   */
  @NonNull
  public final ScoreCenterDropDownContainer dropDownsFilterManager;

  /**
   * The guidelines are exposed as public fields, but nothing in this class reads or moves them.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineEndEnableTablet;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineStartEnableTablet;

  /**
   * Loader layout stored as passed in; this class never changes its state.
   */
  @NonNull
  public final LoaderLayout loaderLayout;

  /**
   * Typed as ScoreCenterEmptyDataView here, whereas the calendar-results binding uses a different
   * view type under the same field name.
   */
  @NonNull
  public final ScoreCenterEmptyDataView noSportsEventView;

  /**
   * A nested binding, so the progress bar's own views are reached through it.
   */
  @NonNull
  public final CommonProgressBarBinding progressBar;

  /**
   * Ranking results list view used as the stats table.
   */
  @NonNull
  public final RankingResultsListView statsTable;

  /**
   * Null until setViewModel runs; getViewModel returns it unchanged.
   */
  @Bindable
  protected CompetitionStatsViewModel mViewModel;

  public FragmentCompetitionStatsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ScoreCenterDropDownContainer dropDownsFilterManager, Guideline guidelineEnd,
      Guideline guidelineEndEnableTablet, Guideline guidelineStart, Guideline guidelineStartEnableTablet,
      LoaderLayout loaderLayout, ScoreCenterEmptyDataView noSportsEventView, CommonProgressBarBinding progressBar,
      RankingResultsListView statsTable) {
    // The base class receives the component, root and observed-field count before the views are
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.dropDownsFilterManager = dropDownsFilterManager;
    this.guidelineEnd = guidelineEnd;
    this.guidelineEndEnableTablet = guidelineEndEnableTablet;
    this.guidelineStart = guidelineStart;
    this.guidelineStartEnableTablet = guidelineStartEnableTablet;
    this.loaderLayout = loaderLayout;
    this.noSportsEventView = noSportsEventView;
    this.progressBar = progressBar;
    this.statsTable = statsTable;
  }

  /**
   * Left to the concrete subclass; the annotation allows null.
   */
  public abstract void setViewModel(@Nullable CompetitionStatsViewModel viewModel);

  @Nullable
  public CompetitionStatsViewModel getViewModel() {
    // Returns the last view model set, or null if none was set.
    return mViewModel;
  }

  @NonNull
  public static FragmentCompetitionStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered as default with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCompetitionStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller must add the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCompetitionStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_competition_stats; root supplies layout parameters and receives the view
    // only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_competition_stats, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCompetitionStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root view gets no container layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_competition_stats, null, false, component);
  }

  public static FragmentCompetitionStatsBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCompetitionStatsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the base ViewDataBinding from the library to this binding type.
    return (FragmentCompetitionStatsBinding)bind(component, view, R.layout.fragment_competition_stats);
  }
}
