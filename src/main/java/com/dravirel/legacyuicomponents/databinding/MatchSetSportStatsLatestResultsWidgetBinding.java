/*
 * Binds the set-sport latest-results widget layout, rooted at a LinearLayout, to a
 * SetSportStatsParticipantLastResultsWidget, a HeadToHeadStatsEventsHistoryListView and a TextView
 * named latestResultsDetailsEmptyView. inflate inflates the layout detached, attaches it if asked,
 * and delegates to bind. bind requires all three children and throws, naming the first missing
 * one, if any lookup fails.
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
import com.dravirel.legacyuicomponents.widget.matchstats.setsports.ui.HeadToHeadStatsEventsHistoryListView;
import com.dravirel.legacyuicomponents.widget.matchstats.setsports.ui.SetSportStatsParticipantLastResultsWidget;

public final class MatchSetSportStatsLatestResultsWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SetSportStatsParticipantLastResultsWidget latestResults;

  @NonNull
  public final HeadToHeadStatsEventsHistoryListView latestResultsDetails;

  @NonNull
  public final TextView latestResultsDetailsEmptyView;

  private MatchSetSportStatsLatestResultsWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull SetSportStatsParticipantLastResultsWidget latestResults,
      @NonNull HeadToHeadStatsEventsHistoryListView latestResultsDetails,
      @NonNull TextView latestResultsDetailsEmptyView) {
    this.rootView = rootView;
    this.latestResults = latestResults;
    this.latestResultsDetails = latestResultsDetails;
    this.latestResultsDetailsEmptyView = latestResultsDetailsEmptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchSetSportStatsLatestResultsWidgetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchSetSportStatsLatestResultsWidgetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only supplies layout params; the view is attached
    // below when requested, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.match_set_sport_stats_latest_results_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchSetSportStatsLatestResultsWidgetBinding bind(@NonNull View rootView) {
    // id holds the ID of the required view whose lookup failed.
    int id;
    // Lookups run in the order latestResults, latestResultsDetails, latestResultsDetailsEmptyView;
    // id is overwritten just before each lookup, so only the first missing view is reported.
    missingId: {
      id = R.id.latestResults;
      SetSportStatsParticipantLastResultsWidget latestResults = ViewBindings.findChildViewById(rootView, id);
      if (latestResults == null) {
        break missingId;
      }

      id = R.id.latestResultsDetails;
      HeadToHeadStatsEventsHistoryListView latestResultsDetails = ViewBindings.findChildViewById(rootView, id);
      if (latestResultsDetails == null) {
        break missingId;
      }

      id = R.id.latestResultsDetailsEmptyView;
      TextView latestResultsDetailsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (latestResultsDetailsEmptyView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new MatchSetSportStatsLatestResultsWidgetBinding((LinearLayout) rootView, latestResults,
          latestResultsDetails, latestResultsDetailsEmptyView);
    }
    // Resolves the numeric ID to its full resource name, in package:type/entry form, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
