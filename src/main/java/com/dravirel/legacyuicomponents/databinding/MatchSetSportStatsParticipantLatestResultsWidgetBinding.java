/*
 * Binds the latest results widget for two participants: team names, flags, a results component, a
 * group for the second player and two guidelines. The layout is inflated straight into the
 * caller's container, so the container itself is the root and every child is looked up inside it.
 * bind walks the ids in a fixed order and stops at the first missing one, throwing with that id's
 * resource name.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.matchstats.ui.MatchLastResultsComponent;

public final class MatchSetSportStatsParticipantLatestResultsWidgetBinding implements ViewBinding {
  /**
   * This is the caller's container, not a view from the layout, whenever the binding comes from
   * inflate.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Group player2Group;

  @NonNull
  public final ImageView teamFlag1;

  @NonNull
  public final ImageView teamFlag2;

  @NonNull
  public final MatchLastResultsComponent teamMatchResultIconLayout;

  @NonNull
  public final TextView teamName1;

  @NonNull
  public final TextView teamName2;

  public MatchSetSportStatsParticipantLatestResultsWidgetBinding(@NonNull View rootView,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart, @NonNull Group player2Group,
      @NonNull ImageView teamFlag1, @NonNull ImageView teamFlag2,
      @NonNull MatchLastResultsComponent teamMatchResultIconLayout, @NonNull TextView teamName1,
      @NonNull TextView teamName2) {
    this.rootView = rootView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.player2Group = player2Group;
    this.teamFlag1 = teamFlag1;
    this.teamFlag2 = teamFlag2;
    this.teamMatchResultIconLayout = teamMatchResultIconLayout;
    this.teamName1 = teamName1;
    this.teamName2 = teamName2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchSetSportStatsParticipantLatestResultsWidgetBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checked explicitly despite the @NonNull annotation, because the layout is inflated into
    // parent and has nowhere to go without it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the layout's views to parent at once, so no addView step
    // is needed and the returned view is ignored.
    inflater.inflate(R.layout.match_set_sport_stats_participant_latest_results_widget, parent);
    // Lookups run over all of parent, so they see whatever else parent already contains as well as
    // the inflated views.
    return bind(parent);
  }

  @NonNull
  public static MatchSetSportStatsParticipantLatestResultsWidgetBinding bind(
      @NonNull View rootView) {
    int id;
    // Every view, the guidelines included, is required; a null at any step breaks out with id set
    // to that step's id.
    missingId: {
      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.player2_group;
      Group player2Group = ViewBindings.findChildViewById(rootView, id);
      if (player2Group == null) {
        break missingId;
      }

      id = R.id.teamFlag1;
      ImageView teamFlag1 = ViewBindings.findChildViewById(rootView, id);
      if (teamFlag1 == null) {
        break missingId;
      }

      id = R.id.teamFlag2;
      ImageView teamFlag2 = ViewBindings.findChildViewById(rootView, id);
      if (teamFlag2 == null) {
        break missingId;
      }

      id = R.id.teamMatchResultIconLayout;
      MatchLastResultsComponent teamMatchResultIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamMatchResultIconLayout == null) {
        break missingId;
      }

      id = R.id.teamName1;
      TextView teamName1 = ViewBindings.findChildViewById(rootView, id);
      if (teamName1 == null) {
        break missingId;
      }

      id = R.id.teamName2;
      TextView teamName2 = ViewBindings.findChildViewById(rootView, id);
      if (teamName2 == null) {
        break missingId;
      }

      return new MatchSetSportStatsParticipantLatestResultsWidgetBinding(rootView, guidelineEnd,
          guidelineStart, player2Group, teamFlag1, teamFlag2, teamMatchResultIconLayout, teamName1,
          teamName2);
    }
    // If teamFlag2 is missing, for instance, the four earlier lookups have already succeeded and
    // the message names the teamFlag2 id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
