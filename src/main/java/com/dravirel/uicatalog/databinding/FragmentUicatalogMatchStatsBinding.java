/*
 * Binds the match-stats catalog layout to typed references for its stat widgets. inflate builds
 * the tree from R.layout.fragment_uicatalog_match_stats and hands it to bind. bind finds twelve
 * children by id: the attack view, the football score, list, history and head-to-head widgets, the
 * two head-to-head and recent-match wrappers, three stat bars, the tennis last-results widget and
 * widgetContainer. It then passes them with the NestedScrollView root to the constructor, whose
 * final fields are the only state. bind may also be called on a tree the caller inflated; a
 * missing child aborts binding with an exception naming that id.
 */
package com.dravirel.uicatalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.widget.matchstats.AttackView;
import com.dravirel.legacyuicomponents.widget.matchstats.setsports.ui.SetSportStatsParticipantLastResultsWidget;
import com.dravirel.legacyuicomponents.widget.matchstats.teamsports.ui.TeamSportHeadToHeadWidget;
import com.dravirel.legacyuicomponents.widget.matchstats.teamsports.ui.TeamSportStatsHistoryWidget;
import com.dravirel.legacyuicomponents.widget.matchstats.teamsports.ui.TeamSportStatsListView;
import com.dravirel.legacyuicomponents.widget.matchstats.teamsports.ui.TeamSportStatsScoreComponent;
import com.dravirel.legacyuicomponents.widget.matchstats.ui.StatBarGrowFromEdgeComponent;
import com.dravirel.legacyuicomponents.widget.matchstats.ui.StatBarGrowFromMiddleComponent;
import com.dravirel.uicatalog.R;
import com.dravirel.uicomponents.ui.compose.matchpage.stats.teamsports.TeamSportStatsHeadToHeadWidgetWrapper;
import com.dravirel.uicomponents.ui.compose.matchpage.stats.teamsports.TeamSportStatsLatestMatchResultLayoutWrapper;

/**
 * Instances are built only through the constructor, and every field is final, so one binding
 * always refers to one view tree.
 */
public final class FragmentUicatalogMatchStatsBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it holds whatever view bind was given, cast to
   * NestedScrollView.
   */
  public final NestedScrollView rootView;

  @NonNull
  public final AttackView attackView;

  @NonNull
  public final TeamSportHeadToHeadWidget footballHeadtoHead;

  @NonNull
  public final TeamSportStatsHistoryWidget footballLastResults;

  @NonNull
  public final TeamSportStatsScoreComponent footballScore;

  @NonNull
  public final TeamSportStatsHeadToHeadWidgetWrapper footballStatsHeadToHeadWidget;

  @NonNull
  public final TeamSportStatsListView footballStatsListView;

  @NonNull
  public final TeamSportStatsLatestMatchResultLayoutWrapper footballStatsRecentMatches;

  /**
   * statBarBigGrowFromEdge and statBarNormalGrowFromEdge share a type, so only their ids tell them
   * apart during lookup; swapping the ids in the layout would swap these two fields without any
   * error.
   */
  @NonNull
  public final StatBarGrowFromEdgeComponent statBarBigGrowFromEdge;

  @NonNull
  public final StatBarGrowFromEdgeComponent statBarNormalGrowFromEdge;

  @NonNull
  public final StatBarGrowFromMiddleComponent statBarNormalGrowFromMiddle;

  @NonNull
  public final SetSportStatsParticipantLastResultsWidget tennisLastResults;

  @NonNull
  public final LinearLayout widgetContainer;

  /**
   * Copies each reference without validation; the guarantee that all twelve children are present
   * and under this root comes from bind.
   */
  public FragmentUicatalogMatchStatsBinding(@NonNull NestedScrollView rootView,
      @NonNull AttackView attackView, @NonNull TeamSportHeadToHeadWidget footballHeadtoHead,
      @NonNull TeamSportStatsHistoryWidget footballLastResults,
      @NonNull TeamSportStatsScoreComponent footballScore,
      @NonNull TeamSportStatsHeadToHeadWidgetWrapper footballStatsHeadToHeadWidget,
      @NonNull TeamSportStatsListView footballStatsListView,
      @NonNull TeamSportStatsLatestMatchResultLayoutWrapper footballStatsRecentMatches,
      @NonNull StatBarGrowFromEdgeComponent statBarBigGrowFromEdge,
      @NonNull StatBarGrowFromEdgeComponent statBarNormalGrowFromEdge,
      @NonNull StatBarGrowFromMiddleComponent statBarNormalGrowFromMiddle,
      @NonNull SetSportStatsParticipantLastResultsWidget tennisLastResults,
      @NonNull LinearLayout widgetContainer) {
    this.rootView = rootView;
    this.attackView = attackView;
    this.footballHeadtoHead = footballHeadtoHead;
    this.footballLastResults = footballLastResults;
    this.footballScore = footballScore;
    this.footballStatsHeadToHeadWidget = footballStatsHeadToHeadWidget;
    this.footballStatsListView = footballStatsListView;
    this.footballStatsRecentMatches = footballStatsRecentMatches;
    this.statBarBigGrowFromEdge = statBarBigGrowFromEdge;
    this.statBarNormalGrowFromEdge = statBarNormalGrowFromEdge;
    this.statBarNormalGrowFromMiddle = statBarNormalGrowFromMiddle;
    this.tennisLastResults = tennisLastResults;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same root instance on every call.
    return rootView;
  }

  @NonNull
  public static FragmentUicatalogMatchStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUicatalogMatchStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the parent, when given, only supplies layout params, and
    // addView attaches the root afterwards so bind still receives the layout's own root.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_uicatalog_match_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUicatalogMatchStatsBinding bind(@NonNull View rootView) {
    int id;
    // id lives outside the labeled block so that, after break missingId, it still holds the id
    // whose lookup just failed; the successful path returns from inside the block.
    missingId: {
      // Example: if attackView and footballHeadtoHead are found but footballLastResults is not, id
      // is R.id.footballLastResults when control leaves the block, and the message names that
      // resource.
      id = R.id.attackView;
      AttackView attackView = ViewBindings.findChildViewById(rootView, id);
      if (attackView == null) {
        break missingId;
      }

      id = R.id.footballHeadtoHead;
      TeamSportHeadToHeadWidget footballHeadtoHead = ViewBindings.findChildViewById(rootView, id);
      if (footballHeadtoHead == null) {
        break missingId;
      }

      id = R.id.footballLastResults;
      TeamSportStatsHistoryWidget footballLastResults = ViewBindings.findChildViewById(rootView, id);
      if (footballLastResults == null) {
        break missingId;
      }

      id = R.id.footballScore;
      TeamSportStatsScoreComponent footballScore = ViewBindings.findChildViewById(rootView, id);
      if (footballScore == null) {
        break missingId;
      }

      id = R.id.footballStatsHeadToHeadWidget;
      // The wrapper types are found the same way as the other widgets and must sit under this
      // root, or binding fails at this id.
      TeamSportStatsHeadToHeadWidgetWrapper footballStatsHeadToHeadWidget = ViewBindings.findChildViewById(rootView, id);
      if (footballStatsHeadToHeadWidget == null) {
        break missingId;
      }

      id = R.id.footballStatsListView;
      TeamSportStatsListView footballStatsListView = ViewBindings.findChildViewById(rootView, id);
      if (footballStatsListView == null) {
        break missingId;
      }

      id = R.id.footballStatsRecentMatches;
      TeamSportStatsLatestMatchResultLayoutWrapper footballStatsRecentMatches = ViewBindings.findChildViewById(rootView, id);
      if (footballStatsRecentMatches == null) {
        break missingId;
      }

      id = R.id.statBarBigGrowFromEdge;
      StatBarGrowFromEdgeComponent statBarBigGrowFromEdge = ViewBindings.findChildViewById(rootView, id);
      if (statBarBigGrowFromEdge == null) {
        break missingId;
      }

      id = R.id.statBarNormalGrowFromEdge;
      StatBarGrowFromEdgeComponent statBarNormalGrowFromEdge = ViewBindings.findChildViewById(rootView, id);
      if (statBarNormalGrowFromEdge == null) {
        break missingId;
      }

      id = R.id.statBarNormalGrowFromMiddle;
      StatBarGrowFromMiddleComponent statBarNormalGrowFromMiddle = ViewBindings.findChildViewById(rootView, id);
      if (statBarNormalGrowFromMiddle == null) {
        break missingId;
      }

      id = R.id.tennisLastResults;
      SetSportStatsParticipantLastResultsWidget tennisLastResults = ViewBindings.findChildViewById(rootView, id);
      if (tennisLastResults == null) {
        break missingId;
      }

      id = R.id.widgetContainer;
      LinearLayout widgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetContainer == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a NestedScrollView; any other view throws
      // ClassCastException here, after all twelve lookups have succeeded.
      return new FragmentUicatalogMatchStatsBinding((NestedScrollView) rootView, attackView,
          footballHeadtoHead, footballLastResults, footballScore, footballStatsHeadToHeadWidget,
          footballStatsListView, footballStatsRecentMatches, statBarBigGrowFromEdge,
          statBarNormalGrowFromEdge, statBarNormalGrowFromMiddle, tennisLastResults,
          widgetContainer);
    }
    // Resolves the numeric id to its resource name, so the message names the missing view instead
    // of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is signalled as a NullPointerException carrying the resource name; nothing
    // is returned on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
