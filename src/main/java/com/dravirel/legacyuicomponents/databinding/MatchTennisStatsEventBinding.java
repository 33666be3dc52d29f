/*
 * Wraps the tennis stats event layout, whose root is itself a SetSportsMatchCardWidget.
 * headToHeadStatsEvent and getRoot therefore return the same object. bind only checks for null and
 * casts the root.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.matchcard.setsports.SetSportsMatchCardWidget;

public final class MatchTennisStatsEventBinding implements ViewBinding {
    @NonNull
    private final SetSportsMatchCardWidget rootView;

    @NonNull
    public final SetSportsMatchCardWidget headToHeadStatsEvent;

    private MatchTennisStatsEventBinding(@NonNull SetSportsMatchCardWidget rootView,
            @NonNull SetSportsMatchCardWidget headToHeadStatsEvent) {
        this.rootView = rootView;
        this.headToHeadStatsEvent = headToHeadStatsEvent;
    }

    @Override
    @NonNull
    public SetSportsMatchCardWidget getRoot() {
        return rootView;
    }

    @NonNull
    public static MatchTennisStatsEventBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates unattached and without a parent, so no container layout params are applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MatchTennisStatsEventBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.match_tennis_stats_event, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MatchTennisStatsEventBinding bind(@NonNull View rootView) {
        // A null from a caller who ignores the annotation fails here with a message naming
        // rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type fails with ClassCastException.
        SetSportsMatchCardWidget setSportsMatchCardWidget = (SetSportsMatchCardWidget) rootView;

        return new MatchTennisStatsEventBinding((SetSportsMatchCardWidget) rootView,
                setSportsMatchCardWidget);
    }
}
