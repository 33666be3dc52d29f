/*
 * Wraps the item_match_card_list_phase_header layout, a ConstraintLayout holding one TextView
 * named phase. inflate creates the tree detached, adds it to parent on request, then hands it to
 * bind. bind finds phase by id among the root's descendants and casts the root. If phase is
 * absent, bind throws a NullPointerException naming the missing resource.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;

public final class ItemMatchCardListPhaseHeaderBinding implements ViewBinding {
    /**
     * The inflated top-level view, which contains phase.
     */
    public final ConstraintLayout root;

    @NonNull
    public final TextView phase;

    public ItemMatchCardListPhaseHeaderBinding(ConstraintLayout root, TextView phase) {
        this.root = root;
        this.phase = phase;
    }

    /**
     * @return [root]
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates a `ItemMatchCardListPhaseHeaderBinding` instance.
     */
    @NonNull
    public static ItemMatchCardListPhaseHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so layout parameters from a container are not applied and the view is not
        // attached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a `ItemMatchCardListPhaseHeaderBinding` instance.
     *
     * @param inflater The `LayoutInflater` instance.
     * @param parent The parent view.
     * @param attachToParent Whether the inflated view should be attached to the parent.
     * @return The `ItemMatchCardListPhaseHeaderBinding` instance.
     */
    @NonNull
    public static ItemMatchCardListPhaseHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes layout parameters; attaching is handled explicitly below.
        View view = inflater.inflate(R.layout.item_match_card_list_phase_header, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, or addView throws
            // NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds a `ItemMatchCardListPhaseHeaderBinding` instance to a view.
     *
     * @param rootView The view to bind to.
     * @return The `ItemMatchCardListPhaseHeaderBinding` instance.
     */
    @NonNull
    public static ItemMatchCardListPhaseHeaderBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: breaking out skips the constructor and leaves id holding the id that was
        // not found.
        missingId:
        {
            id = R.id.phase;
            // Only children of rootView are searched; a phase id on the root itself is not found.
            TextView phase = ViewBindings.findChildViewById(rootView, id);
            if (phase == null) {
                break missingId;
            }

            // The root cast runs only after phase was found, so a wrong root type throws
            // ClassCastException here.
            return new ItemMatchCardListPhaseHeaderBinding(
                    (ConstraintLayout) rootView, phase
            );
        }

        // For example, a layout lacking phase yields a message ending in id/phase.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
