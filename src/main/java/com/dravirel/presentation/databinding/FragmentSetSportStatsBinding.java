/*
 * Binds the set-sport statistics screen. It holds an anchor Space, home and away participant stats
 * lists, head-to-head and latest-match widgets with their titles, a match stats block, a progress
 * bar include, a sponsor logo and a top ad container. A SetSportStatsViewModel supplies the data
 * that the layout's expressions read. Callers create the binding through inflate or bind, both
 * keyed by the fragment_set_sport_stats layout id. They then call setViewModel, which the concrete
 * subclass implements. The thirteen view references are final and are fixed for the life of this
 * object.
 */
package com.dravirel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.databinding.CommonProgressBarBinding;
import com.dravirel.legacyuicomponents.widget.AdContainer;
import com.dravirel.legacyuicomponents.widget.common.SponsorLogoImageView;
import com.dravirel.legacyuicomponents.widget.matchstats.setsports.ui.TennisParticipantStatsListView;
import com.dravirel.presentation.R;
import com.dravirel.presentation.matchpage.setsportstats.SetSportStatsViewModel;
import com.dravirel.uicomponents.ui.compose.matchpage.stats.setsports.SetSportStatsHeadToHeadWidgetWrapper;
import com.dravirel.uicomponents.ui.compose.matchpage.stats.setsports.SetSportStatsLatestMatchResultLayoutWrapper;

public abstract class FragmentSetSportStatsBinding extends ViewDataBinding {
  /**
   * A Space draws nothing and only takes up layout position.
   */
  @NonNull
  public final Space anchorView;

  /**
   * This field and homePlayerStats share a type, so only their constructor position tells them
   * apart.
   */
  @NonNull
  public final TennisParticipantStatsListView awayPlayerStats;

  /**
   * This is a wrapper widget class used from XML, kept here as a typed reference like the other
   * views.
   */
  @NonNull
  public final SetSportStatsHeadToHeadWidgetWrapper headToHead;

  @NonNull
  public final TextView headToHeadTitle;

  @NonNull
  public final TennisParticipantStatsListView homePlayerStats;

  @NonNull
  public final SetSportStatsLatestMatchResultLayoutWrapper latestMatches;

  @NonNull
  public final TextView latestMatchesTitle;

  @NonNull
  public final ConstraintLayout matchStats;

  @NonNull
  public final TextView matchStatsTitle;

  @NonNull
  public final TextView playerStatsTitle;

  /**
   * This is an included layout exposed as a nested binding, so its own views are reached through
   * it.
   */
  @NonNull
  public final CommonProgressBarBinding progressBar;

  @NonNull
  public final SponsorLogoImageView sponsorLogoImageView;

  @NonNull
  public final AdContainer topAdContainer;

  /**
   * This remains null until setViewModel is called, and getViewModel then returns the last stored
   * value.
   */
  @Bindable
  protected SetSportStatsViewModel mViewModel;

  /**
   * The arguments are positional, and several share a type. Swapping two TextView titles, or
   * homePlayerStats with awayPlayerStats, would still compile but would bind the wrong views.
   */
  public FragmentSetSportStatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Space anchorView, TennisParticipantStatsListView awayPlayerStats,
      SetSportStatsHeadToHeadWidgetWrapper headToHead, TextView headToHeadTitle,
      TennisParticipantStatsListView homePlayerStats,
      SetSportStatsLatestMatchResultLayoutWrapper latestMatches, TextView latestMatchesTitle,
      ConstraintLayout matchStats, TextView matchStatsTitle, TextView playerStatsTitle,
      CommonProgressBarBinding progressBar, SponsorLogoImageView sponsorLogoImageView,
      AdContainer topAdContainer) {
    // The base class keeps the root and the observable-field count before the view fields are
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.anchorView = anchorView;
    this.awayPlayerStats = awayPlayerStats;
    this.headToHead = headToHead;
    this.headToHeadTitle = headToHeadTitle;
    this.homePlayerStats = homePlayerStats;
    this.latestMatches = latestMatches;
    this.latestMatchesTitle = latestMatchesTitle;
    this.matchStats = matchStats;
    this.matchStatsTitle = matchStatsTitle;
    this.playerStatsTitle = playerStatsTitle;
    this.progressBar = progressBar;
    this.sponsorLogoImageView = sponsorLogoImageView;
    this.topAdContainer = topAdContainer;
  }

  /**
   * The concrete subclass writes mViewModel and refreshes the views that depend on it.
   */
  public abstract void setViewModel(@Nullable SetSportStatsViewModel viewModel);

  @Nullable
  public SetSportStatsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSetSportStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This forwards with the default binding component, which is the usual entry point.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetSportStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent root, when given, supplies layout parameters, and attachToRoot controls whether
    // the tree is added to it.
    return ViewDataBinding.<FragmentSetSportStatsBinding>inflateInternal(inflater, R.layout.fragment_set_sport_stats, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSetSportStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetSportStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used here, so the caller must place the returned root view itself.
    return ViewDataBinding.<FragmentSetSportStatsBinding>inflateInternal(inflater, R.layout.fragment_set_sport_stats, null, false, component);
  }

  public static FragmentSetSportStatsBinding bind(@NonNull View view) {
    // This delegates to the two-argument form with the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSetSportStatsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of the set-sport stats layout, because the layout id selects the
    // concrete binding before the cast.
    return (FragmentSetSportStatsBinding)bind(component, view, R.layout.fragment_set_sport_stats);
  }
}
