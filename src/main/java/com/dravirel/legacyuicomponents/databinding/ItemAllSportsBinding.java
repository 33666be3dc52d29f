/*
 * Wraps the item_all_sports layout, whose root view is itself an AllSportsItemView, so root and
 * allSportsItemView always hold the same instance. inflate creates the view without attaching it,
 * adds it to the parent on request, then hands it to bind. bind only checks for null and casts,
 * because there are no child views to look up.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.scorecenter.globallivebox.AllSportsItemView;

/**
 * The `ItemAllSportsBinding` class implements [ViewBinding].
 * It holds the views of the `item_all_sports` layout.
 */
public final class ItemAllSportsBinding implements ViewBinding {

    /**
     * The same object as allSportsItemView, because bind passes the root view for both.
     */
    public final AllSportsItemView root;

    @NonNull
    public final AllSportsItemView allSportsItemView;

    public ItemAllSportsBinding(AllSportsItemView root, AllSportsItemView allSportsItemView) {
        this.root = root;
        this.allSportsItemView = allSportsItemView;
    }

    /**
     * @return [root]
     */
    @NonNull
    @Override
    public AllSportsItemView getRoot() {
        return root;
    }

    /**
     * Inflates a `ItemAllSportsBinding` instance.
     */
    @NonNull
    public static ItemAllSportsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a `ItemAllSportsBinding` instance.
     *
     * @param inflater The `LayoutInflater` instance.
     * @param parent The parent view.
     * @param attachToParent Whether the inflated view should be attached to the parent.
     * @return The `ItemAllSportsBinding` instance.
     */
    @NonNull
    public static ItemAllSportsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater derive layout parameters from
        // parent, while attaching is left to the explicit addView below.
        View view = inflater.inflate(R.layout.item_all_sports, parent, false);
        // parent must be non-null when attachToParent is true, otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds a `ItemAllSportsBinding` instance to a view.
     *
     * @param rootView The view to bind to.
     * @return The `ItemAllSportsBinding` instance.
     */
    @NonNull
    public static ItemAllSportsBinding bind(@NonNull View rootView) {
        // A null argument would pass both casts and yield a binding holding nulls, so it is
        // rejected here with the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the inflated root is not an AllSportsItemView.
        return new ItemAllSportsBinding(
                (AllSportsItemView) rootView, (AllSportsItemView) rootView
        );
    }
}
