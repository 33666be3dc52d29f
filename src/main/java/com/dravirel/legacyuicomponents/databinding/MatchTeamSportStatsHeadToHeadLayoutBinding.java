/*
 * Binds the team-sport head-to-head layout, made up of a latest-results widget, a variant without
 * draws and a recent matches list, to typed fields. inflate places the layout's views directly
 * into the supplied parent and then binds that parent, so getRoot returns the caller's ViewGroup.
 * bind resolves the three widgets by id in field order. It throws with the resource name of the
 * first one absent, and each found view must be of the declared widget type.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.matchstats.teamsports.ui.TeamSportHeadToHeadWidget;
import com.dravirel.legacyuicomponents.widget.matchstats.teamsports.ui.TeamSportsStatsRecentMatchesListView;
import com.dravirel.legacyuicomponents.widget.matchstats.ui.StatsLastHeadToHeadResultsWidget;

public final class MatchTeamSportStatsHeadToHeadLayoutBinding implements ViewBinding {
  /**
   * Whatever view bind was given, which is the parent itself when created through inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TeamSportHeadToHeadWidget latestResults;

  @NonNull
  public final StatsLastHeadToHeadResultsWidget latestResultsWithoutDraws;

  @NonNull
  public final TeamSportsStatsRecentMatchesListView recentMatchesList;

  private MatchTeamSportStatsHeadToHeadLayoutBinding(@NonNull View rootView,
      @NonNull TeamSportHeadToHeadWidget latestResults,
      @NonNull StatsLastHeadToHeadResultsWidget latestResultsWithoutDraws,
      @NonNull TeamSportsStatsRecentMatchesListView recentMatchesList) {
    this.rootView = rootView;
    this.latestResults = latestResults;
    this.latestResultsWithoutDraws = latestResultsWithoutDraws;
    this.recentMatchesList = recentMatchesList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchTeamSportStatsHeadToHeadLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // parent is required because the views are added to it and then searched for inside it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches immediately to parent; the parent, not a fresh root, is then bound.
    inflater.inflate(R.layout.match_team_sport_stats_head_to_head_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static MatchTeamSportStatsHeadToHeadLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Storing id before each lookup lets the shared error path below name the exact view that was
    // not found.
    missingId: {
      id = R.id.latestResults;
      TeamSportHeadToHeadWidget latestResults = ViewBindings.findChildViewById(rootView, id);
      if (latestResults == null) {
        break missingId;
      }

      id = R.id.latestResultsWithoutDraws;
      StatsLastHeadToHeadResultsWidget latestResultsWithoutDraws = ViewBindings.findChildViewById(rootView, id);
      if (latestResultsWithoutDraws == null) {
        break missingId;
      }

      id = R.id.recentMatchesList;
      TeamSportsStatsRecentMatchesListView recentMatchesList = ViewBindings.findChildViewById(rootView, id);
      if (recentMatchesList == null) {
        break missingId;
      }

      return new MatchTeamSportStatsHeadToHeadLayoutBinding(rootView, latestResults,
          latestResultsWithoutDraws, recentMatchesList);
    }
    // getResourceName turns the failing id into a readable name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
