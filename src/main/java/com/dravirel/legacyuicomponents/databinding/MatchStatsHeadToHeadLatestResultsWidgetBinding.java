/*
 * Binds the head to head latest results widget: five TextViews for the title and for each side's
 * score and win count. inflate adds the layout's views directly into the caller's container and
 * then binds that container, so rootView is the caller's ViewGroup rather than a view from the
 * layout. bind needs all five ids and otherwise throws, naming the first one that is absent.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;

public final class MatchStatsHeadToHeadLatestResultsWidgetBinding implements ViewBinding {
  /**
   * Whatever view bind received; after inflate it is the parent container.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView awayParticipantScore;

  @NonNull
  public final TextView awayParticipantWins;

  @NonNull
  public final TextView homeParticipantScore;

  @NonNull
  public final TextView homeParticipantWins;

  @NonNull
  public final TextView latestMatchesTitle;

  public MatchStatsHeadToHeadLatestResultsWidgetBinding(@NonNull View rootView,
      @NonNull TextView awayParticipantScore, @NonNull TextView awayParticipantWins,
      @NonNull TextView homeParticipantScore, @NonNull TextView homeParticipantWins,
      @NonNull TextView latestMatchesTitle) {
    this.rootView = rootView;
    this.awayParticipantScore = awayParticipantScore;
    this.awayParticipantWins = awayParticipantWins;
    this.homeParticipantScore = homeParticipantScore;
    this.homeParticipantWins = homeParticipantWins;
    this.latestMatchesTitle = latestMatchesTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchStatsHeadToHeadLatestResultsWidgetBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The container is mandatory because the layout is inflated into it and it becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null root to this overload attaches the inflated views to parent immediately.
    inflater.inflate(R.layout.match_stats_head_to_head_latest_results_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static MatchStatsHeadToHeadLatestResultsWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order; a null at any step leaves the block with id naming that view.
    missingId: {
      id = R.id.awayParticipantScore;
      TextView awayParticipantScore = ViewBindings.findChildViewById(rootView, id);
      if (awayParticipantScore == null) {
        break missingId;
      }

      id = R.id.awayParticipantWins;
      TextView awayParticipantWins = ViewBindings.findChildViewById(rootView, id);
      if (awayParticipantWins == null) {
        break missingId;
      }

      id = R.id.homeParticipantScore;
      TextView homeParticipantScore = ViewBindings.findChildViewById(rootView, id);
      if (homeParticipantScore == null) {
        break missingId;
      }

      id = R.id.homeParticipantWins;
      TextView homeParticipantWins = ViewBindings.findChildViewById(rootView, id);
      if (homeParticipantWins == null) {
        break missingId;
      }

      id = R.id.latestMatchesTitle;
      TextView latestMatchesTitle = ViewBindings.findChildViewById(rootView, id);
      if (latestMatchesTitle == null) {
        break missingId;
      }

      // rootView is kept uncast, so any View whose subtree holds the five ids can be bound.
      return new MatchStatsHeadToHeadLatestResultsWidgetBinding(rootView, awayParticipantScore,
          awayParticipantWins, homeParticipantScore, homeParticipantWins, latestMatchesTitle);
    }
    // For example, if only latestMatchesTitle is missing, the four score and win views are found
    // and the message ends with latestMatchesTitle's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
