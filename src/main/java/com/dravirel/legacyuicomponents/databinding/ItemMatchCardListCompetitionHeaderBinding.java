/*
 * Wraps the item_match_card_list_competition_header layout, whose root view is a
 * CompetitionHeaderWidget, so root and competitionHeaderWidget always refer to one object. inflate
 * creates the view detached, adds it to parent on request, then passes it to bind. bind checks for
 * null and casts; there are no child views to find.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.scorecenter.livebox.leaguecontainer.ui.CompetitionHeaderWidget;

public final class ItemMatchCardListCompetitionHeaderBinding implements ViewBinding {
    /**
     * The same instance as competitionHeaderWidget, because bind passes the root view for both.
     */
    public final CompetitionHeaderWidget root;

    @NonNull
    public final CompetitionHeaderWidget competitionHeaderWidget;

    public ItemMatchCardListCompetitionHeaderBinding(CompetitionHeaderWidget root, CompetitionHeaderWidget competitionHeaderWidget) {
        this.root = root;
        this.competitionHeaderWidget = competitionHeaderWidget;
    }

    /**
     * @return [root]
     */
    @NonNull
    @Override
    public CompetitionHeaderWidget getRoot() {
        return root;
    }

    /**
     * Inflates a `ItemMatchCardListCompetitionHeaderBinding` instance.
     */
    @NonNull
    public static ItemMatchCardListCompetitionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller must place getRoot() in a
        // container.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a `ItemMatchCardListCompetitionHeaderBinding` instance.
     *
     * @param inflater The `LayoutInflater` instance.
     * @param parent The parent view.
     * @param attachToParent Whether the inflated view should be attached to the parent.
     * @return The `ItemMatchCardListCompetitionHeaderBinding` instance.
     */
    @NonNull
    public static ItemMatchCardListCompetitionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout parameters; the explicit addView below does the
        // attaching.
        View view = inflater.inflate(R.layout.item_match_card_list_competition_header, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, or addView throws
            // NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds a `ItemMatchCardListCompetitionHeaderBinding` instance to a view.
     *
     * @param rootView The view to bind to.
     * @return The `ItemMatchCardListCompetitionHeaderBinding` instance.
     */
    @NonNull
    public static ItemMatchCardListCompetitionHeaderBinding bind(@NonNull View rootView) {
        // Rejects null here with the parameter name, because the casts below would let null
        // through into the binding.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the inflated root is not a CompetitionHeaderWidget.
        return new ItemMatchCardListCompetitionHeaderBinding(
                (CompetitionHeaderWidget) rootView, (CompetitionHeaderWidget) rootView
        );
    }
}
