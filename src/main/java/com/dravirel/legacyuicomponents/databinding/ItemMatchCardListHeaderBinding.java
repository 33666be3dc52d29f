/*
 * Wraps the item_match_card_list_header layout, whose root ConstraintLayout doubles as itemWrapper
 * and contains the start-date TextView. inflate creates the view detached, attaches it to parent
 * on request, then calls bind. bind casts the root first and then looks up the single child. A
 * wrong root type therefore fails with ClassCastException before any lookup, and a missing
 * startDateTextView fails with its resource name.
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

public final class ItemMatchCardListHeaderBinding implements ViewBinding {
    /**
     * The same instance as itemWrapper.
     */
    public final ConstraintLayout root;

    /**
     * Not looked up by id; bind assigns the root view here.
     */
    @NonNull
    public final ConstraintLayout itemWrapper;

    @NonNull
    public final TextView startDateTextView;

    public ItemMatchCardListHeaderBinding(ConstraintLayout root, ConstraintLayout itemWrapper, TextView startDateTextView) {
        this.root = root;
        this.itemWrapper = itemWrapper;
        this.startDateTextView = startDateTextView;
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
     * Inflates a `ItemMatchCardListHeaderBinding` instance.
     */
    @NonNull
    public static ItemMatchCardListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a `ItemMatchCardListHeaderBinding` instance.
     *
     * @param inflater The `LayoutInflater` instance.
     * @param parent The parent view.
     * @param attachToParent Whether the inflated view should be attached to the parent.
     * @return The `ItemMatchCardListHeaderBinding` instance.
     */
    @NonNull
    public static ItemMatchCardListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent provides layout parameters only; attaching is done below and needs a non-null
        // parent.
        View view = inflater.inflate(R.layout.item_match_card_list_header, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds a `ItemMatchCardListHeaderBinding` instance to a view.
     *
     * @param rootView The view to bind to.
     * @return The `ItemMatchCardListHeaderBinding` instance.
     */
    @NonNull
    public static ItemMatchCardListHeaderBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: a break leaves id set to the id that was not found and skips the
        // constructor.
        missingId:
        {
            // Cast before the lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException even if the child exists.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.startDateTextView;
            // Searches the descendants of rootView only.
            TextView startDateTextView = ViewBindings.findChildViewById(rootView, id);
            if (startDateTextView == null) {
                break missingId;
            }

            return new ItemMatchCardListHeaderBinding(
                    root, root, startDateTextView
            );
        }

        // For example, a layout without startDateTextView produces a message ending in
        // id/startDateTextView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
