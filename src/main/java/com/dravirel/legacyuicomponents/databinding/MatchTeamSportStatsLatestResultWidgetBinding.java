/*
 * Binds match_team_sport_stats_latest_result_widget, a LinearLayout holding a history widget, an
 * empty-state TextView and a recent matches list, to typed fields. inflate builds the tree
 * unattached, optionally adds it to a parent, and passes the root to bind. bind finds the three
 * children by id and throws with the first missing one's resource name. It then casts the root to
 * LinearLayout.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.matchstats.teamsports.ui.TeamSportStatsHistoryWidget;
import com.dravirel.legacyuicomponents.widget.matchstats.teamsports.ui.TeamSportsStatsRecentMatchesListView;

public final class MatchTeamSportStatsLatestResultWidgetBinding implements ViewBinding {
  /**
   * The layout's own root, so the layout must have a LinearLayout at its top.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TeamSportStatsHistoryWidget latestResults;

  @NonNull
  public final TextView latestResultsDetailsEmptyView;

  @NonNull
  public final TeamSportsStatsRecentMatchesListView recentMatchesList;

  private MatchTeamSportStatsLatestResultWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull TeamSportStatsHistoryWidget latestResults,
      @NonNull TextView latestResultsDetailsEmptyView,
      @NonNull TeamSportsStatsRecentMatchesListView recentMatchesList) {
    this.rootView = rootView;
    this.latestResults = latestResults;
    this.latestResultsDetailsEmptyView = latestResultsDetailsEmptyView;
    this.recentMatchesList = recentMatchesList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchTeamSportStatsLatestResultWidgetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes are not resolved into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchTeamSportStatsLatestResultWidgetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the LinearLayout itself, which bind needs; attaching
    // is done manually below.
    View root = inflater.inflate(R.layout.match_team_sport_stats_latest_result_widget, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchTeamSportStatsLatestResultWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Each id is recorded before its lookup, so a break reports the view that was absent; lookups
    // run in field order.
    missingId: {
      id = R.id.latestResults;
      TeamSportStatsHistoryWidget latestResults = ViewBindings.findChildViewById(rootView, id);
      if (latestResults == null) {
        break missingId;
      }

      id = R.id.latestResultsDetailsEmptyView;
      TextView latestResultsDetailsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (latestResultsDetailsEmptyView == null) {
        break missingId;
      }

      id = R.id.recentMatchesList;
      TeamSportsStatsRecentMatchesListView recentMatchesList = ViewBindings.findChildViewById(rootView, id);
      if (recentMatchesList == null) {
        break missingId;
      }

      // The cast comes after all lookups succeed, so a wrong root type raises ClassCastException
      // instead of the missing-view error.
      return new MatchTeamSportStatsLatestResultWidgetBinding((LinearLayout) rootView, latestResults,
          latestResultsDetailsEmptyView, recentMatchesList);
    }
    // Converts the numeric id into a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
