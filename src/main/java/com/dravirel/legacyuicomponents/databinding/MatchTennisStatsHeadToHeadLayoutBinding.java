/*
 * Binds the tennis head-to-head layout, whose children are added directly into a caller-supplied
 * parent, so that parent becomes the root. inflate requires a parent, inflates into it and binds
 * the parent. bind finds the latest-results summary widget and its history list by id, in that
 * order, and throws naming the first one missing.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.matchstats.setsports.ui.HeadToHeadStatsEventsHistoryListView;
import com.dravirel.legacyuicomponents.widget.matchstats.ui.StatsLastHeadToHeadResultsWidget;

public final class MatchTennisStatsHeadToHeadLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final StatsLastHeadToHeadResultsWidget latestResults;

    @NonNull
    public final HeadToHeadStatsEventsHistoryListView latestResultsDetails;

    private MatchTennisStatsHeadToHeadLayoutBinding(@NonNull View rootView,
            @NonNull StatsLastHeadToHeadResultsWidget latestResults,
            @NonNull HeadToHeadStatsEventsHistoryListView latestResultsDetails) {
        this.rootView = rootView;
        this.latestResults = latestResults;
        this.latestResultsDetails = latestResultsDetails;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MatchTennisStatsHeadToHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Null is rejected before inflating, because the layout has no root of its own to return.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Using the two-argument inflate with a non-null parent attaches the children immediately.
        inflater.inflate(R.layout.match_tennis_stats_head_to_head_layout, parent);
        // The parent is bound instead of a returned root. Any earlier views with the same ids
        // under this parent could match first.
        return bind(parent);
    }

    @NonNull
    public static MatchTennisStatsHeadToHeadLayoutBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view; id then holds its resource id.
        int id;
        // If both children are absent, the message names latestResults, because it is looked up
        // first.
        missingId: {
            id = R.id.latestResults;
            StatsLastHeadToHeadResultsWidget latestResults = ViewBindings.findChildViewById(rootView, id);
            if (latestResults == null) {
                break missingId;
            }

            id = R.id.latestResultsDetails;
            HeadToHeadStatsEventsHistoryListView latestResultsDetails = ViewBindings.findChildViewById(rootView, id);
            if (latestResultsDetails == null) {
                break missingId;
            }

            // rootView is kept as a plain View, so no cast can fail here.
            return new MatchTennisStatsHeadToHeadLayoutBinding(rootView, latestResults,
                    latestResultsDetails);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
