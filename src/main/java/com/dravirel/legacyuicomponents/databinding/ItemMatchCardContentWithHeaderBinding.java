/*
 * Wraps the item_match_card_content_with_header layout, whose root view is a
 * TeamSportsMatchCardHeaderWidget, so root and teamSportsMatchCardHeaderWidget are always the same
 * object. inflate creates the view detached, adds it to parent on request and passes it to bind.
 * bind rejects null and casts, without any child lookups.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.matchcard.teamsports.TeamSportsMatchCardHeaderWidget;

public final class ItemMatchCardContentWithHeaderBinding implements ViewBinding {
    /**
     * Set by bind to the same instance as teamSportsMatchCardHeaderWidget.
     */
    public final TeamSportsMatchCardHeaderWidget root;

    @NonNull
    public final TeamSportsMatchCardHeaderWidget teamSportsMatchCardHeaderWidget;

    public ItemMatchCardContentWithHeaderBinding(TeamSportsMatchCardHeaderWidget root, TeamSportsMatchCardHeaderWidget teamSportsMatchCardHeaderWidget) {
        this.root = root;
        this.teamSportsMatchCardHeaderWidget = teamSportsMatchCardHeaderWidget;
    }

    /**
     * @return [root]
     */
    @NonNull
    @Override
    public TeamSportsMatchCardHeaderWidget getRoot() {
        return root;
    }

    /**
     * Inflates a `ItemMatchCardContentWithHeaderBinding` instance.
     */
    @NonNull
    public static ItemMatchCardContentWithHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root gets no layout parameters from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a `ItemMatchCardContentWithHeaderBinding` instance.
     *
     * @param inflater The `LayoutInflater` instance.
     * @param parent The parent view.
     * @param attachToParent Whether the inflated view should be attached to the parent.
     * @return The `ItemMatchCardContentWithHeaderBinding` instance.
     */
    @NonNull
    public static ItemMatchCardContentWithHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout parameters only; attaching happens below.
        View view = inflater.inflate(R.layout.item_match_card_content_with_header, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true while parent is null.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds a `ItemMatchCardContentWithHeaderBinding` instance to a view.
     *
     * @param rootView The view to bind to.
     * @return The `ItemMatchCardContentWithHeaderBinding` instance.
     */
    @NonNull
    public static ItemMatchCardContentWithHeaderBinding bind(@NonNull View rootView) {
        // Without this check a null view would pass the casts and yield a binding holding nulls.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout root is not a TeamSportsMatchCardHeaderWidget.
        return new ItemMatchCardContentWithHeaderBinding(
                (TeamSportsMatchCardHeaderWidget) rootView, (TeamSportsMatchCardHeaderWidget) rootView
        );
    }
}
