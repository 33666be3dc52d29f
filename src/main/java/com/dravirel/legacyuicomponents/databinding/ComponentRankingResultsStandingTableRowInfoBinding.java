/*
 * Gives typed access to the info part of a ranking results row: fastest-lap and team logo images,
 * participant and team names, the rank text and its trend image. inflate puts the layout's content
 * straight into the caller's parent and binds that parent, so rootView is the container and not a
 * new view. bind looks up the six children in declaration order and throws naming the first absent
 * one.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;

public final class ComponentRankingResultsStandingTableRowInfoBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView fastestLap;

  @NonNull
  public final TextView participantName;

  @NonNull
  public final ImageView teamLogo;

  @NonNull
  public final TextView teamName;

  @NonNull
  public final TextView teamRank;

  @NonNull
  public final ImageView teamRankTrend;

  /**
   * All six references point at views inside rootView; the holder keeps them without further
   * checks.
   */
  public ComponentRankingResultsStandingTableRowInfoBinding(@NonNull View rootView,
      @NonNull ImageView fastestLap, @NonNull TextView participantName,
      @NonNull ImageView teamLogo, @NonNull TextView teamName, @NonNull TextView teamRank,
      @NonNull ImageView teamRankTrend) {
    this.rootView = rootView;
    this.fastestLap = fastestLap;
    this.participantName = participantName;
    this.teamLogo = teamLogo;
    this.teamName = teamName;
    this.teamRank = teamRank;
    this.teamRankTrend = teamRankTrend;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentRankingResultsStandingTableRowInfoBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so a null parent is rejected explicitly; without a parent
    // the content could not be attached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, inflate adds the content to parent, so parent is
    // what bind searches.
    inflater.inflate(R.layout.component_ranking_results_standing_table_row_info, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentRankingResultsStandingTableRowInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go fastestLap, participantName, teamLogo, teamName, teamRank, teamRankTrend; e.g. if
    // teamLogo and teamRank are both missing, the error reports teamLogo.
    missingId: {
      id = R.id.fastestLap;
      ImageView fastestLap = ViewBindings.findChildViewById(rootView, id);
      if (fastestLap == null) {
        break missingId;
      }

      id = R.id.participantName;
      TextView participantName = ViewBindings.findChildViewById(rootView, id);
      if (participantName == null) {
        break missingId;
      }

      id = R.id.teamLogo;
      ImageView teamLogo = ViewBindings.findChildViewById(rootView, id);
      if (teamLogo == null) {
        break missingId;
      }

      id = R.id.teamName;
      TextView teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      id = R.id.teamRank;
      TextView teamRank = ViewBindings.findChildViewById(rootView, id);
      if (teamRank == null) {
        break missingId;
      }

      id = R.id.teamRankTrend;
      ImageView teamRankTrend = ViewBindings.findChildViewById(rootView, id);
      if (teamRankTrend == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views.
      return new ComponentRankingResultsStandingTableRowInfoBinding(rootView, fastestLap,
          participantName, teamLogo, teamName, teamRank, teamRankTrend);
    }
    // Converts the id of the failed lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
