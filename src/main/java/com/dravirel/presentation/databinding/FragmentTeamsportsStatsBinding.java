/*
 * Keeps references to the views of the team sports statistics screen and links them to a
 * TeamSportsStatsViewModel. Inflate builds a new tree from R.layout.fragment_teamsports_stats, and
 * bind wraps a tree already built from that layout. After setViewModel, the screen fills the key
 * statistics, the main statistics list, the head to head section and the previous matches section.
 * Each section has a title TextView field beside its content widget, so a section's title and
 * widget are reached separately.
 */
package com.dravirel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.databinding.CommonProgressBarBinding;
import com.dravirel.legacyuicomponents.widget.AdContainer;
import com.dravirel.legacyuicomponents.widget.matchstats.teamsports.ui.TeamSportStatsListView;
import com.dravirel.legacyuicomponents.widget.matchstats.teamsports.ui.TeamSportStatsScoreComponent;
import com.dravirel.presentation.R;
import com.dravirel.presentation.matchpage.stats.teamsports.TeamSportsStatsViewModel;
import com.dravirel.uicomponents.ui.compose.matchpage.stats.teamsports.TeamSportStatsHeadToHeadWidgetWrapper;
import com.dravirel.uicomponents.ui.compose.matchpage.stats.teamsports.TeamSportStatsLatestMatchResultLayoutWrapper;

/**
 * Abstract; the concrete subclass returned by inflate or bind implements setViewModel and the
 * updates of the views listed here.
 */
public abstract class FragmentTeamsportsStatsBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineEndEnableTablet;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineStartEnableTablet;

  /**
   * Title of the head to head section, a separate field from the headToHeadStatsListWidget
   * content.
   */
  @NonNull
  public final TextView headToHeadSectionTitle;

  @NonNull
  public final TeamSportStatsHeadToHeadWidgetWrapper headToHeadStatsListWidget;

  @NonNull
  public final TextView keyStatsTitle;

  @NonNull
  public final TeamSportStatsScoreComponent keyStatsWidget;

  @NonNull
  public final TeamSportStatsListView mainStatsListWidget;

  @NonNull
  public final TeamSportStatsLatestMatchResultLayoutWrapper previousMatchesListWidget;

  @NonNull
  public final TextView previousMatchesSectionTitle;

  /**
   * An included layout kept as its own binding, so its inner views are reached through this
   * object.
   */
  @NonNull
  public final CommonProgressBarBinding progressBar;

  @NonNull
  public final AdContainer topAdContainer;

  /**
   * Null until a model is stored; getViewModel reads this field directly.
   */
  @Bindable
  protected TeamSportsStatsViewModel mViewModel;

  /**
   * Parameters are positional and several share a type, four Guidelines and three TextViews, so an
   * order mismatch compiles but assigns views to the wrong fields.
   */
  public FragmentTeamsportsStatsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guidelineEnd, Guideline guidelineEndEnableTablet,
      Guideline guidelineStart, Guideline guidelineStartEnableTablet,
      TextView headToHeadSectionTitle,
      TeamSportStatsHeadToHeadWidgetWrapper headToHeadStatsListWidget, TextView keyStatsTitle,
      TeamSportStatsScoreComponent keyStatsWidget, TeamSportStatsListView mainStatsListWidget,
      TeamSportStatsLatestMatchResultLayoutWrapper previousMatchesListWidget,
      TextView previousMatchesSectionTitle, CommonProgressBarBinding progressBar,
      AdContainer topAdContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineEnd = guidelineEnd;
    this.guidelineEndEnableTablet = guidelineEndEnableTablet;
    this.guidelineStart = guidelineStart;
    this.guidelineStartEnableTablet = guidelineStartEnableTablet;
    this.headToHeadSectionTitle = headToHeadSectionTitle;
    this.headToHeadStatsListWidget = headToHeadStatsListWidget;
    this.keyStatsTitle = keyStatsTitle;
    this.keyStatsWidget = keyStatsWidget;
    this.mainStatsListWidget = mainStatsListWidget;
    this.previousMatchesListWidget = previousMatchesListWidget;
    this.previousMatchesSectionTitle = previousMatchesSectionTitle;
    this.progressBar = progressBar;
    this.topAdContainer = topAdContainer;
  }

  /**
   * Null is accepted, which clears the stored model; the implementing subclass decides what the
   * views show then.
   */
  public abstract void setViewModel(@Nullable TeamSportsStatsViewModel viewModel);

  @Nullable
  public TeamSportsStatsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTeamsportsStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Default component, no parent and no attaching, so the caller must add the root view to its
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTeamsportsStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and hands on, so attaching stays under the caller's control
    // through attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTeamsportsStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All overloads end here, the only step that builds the tree from fragment_teamsports_stats.
    return ViewDataBinding.<FragmentTeamsportsStatsBinding>inflateInternal(inflater, R.layout.fragment_teamsports_stats, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTeamsportsStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTeamsportsStatsBinding>inflateInternal(inflater, R.layout.fragment_teamsports_stats, null, false, component);
  }

  public static FragmentTeamsportsStatsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTeamsportsStatsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The bound result is cast to this class, so the view must have been inflated from
    // fragment_teamsports_stats.
    return (FragmentTeamsportsStatsBinding)bind(component, view, R.layout.fragment_teamsports_stats);
  }
}
