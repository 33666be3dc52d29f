/*
 * Binds score_center_drop_down_container, whose root is a HorizontalScrollView holding a
 * LinearLayout named pickerContainer. Callers either inflate it detached, optionally attaching it
 * to a parent, or pass an existing view to bind. Both paths end in bind, which requires
 * pickerContainer and a HorizontalScrollView root.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;

public final class ScoreCenterDropDownContainerBinding implements ViewBinding {

    @NonNull

    public final LinearLayout pickerContainer;
    public final HorizontalScrollView rootView;

    public ScoreCenterDropDownContainerBinding(HorizontalScrollView horizontalScrollView, LinearLayout linearLayout) {
        this.rootView = horizontalScrollView;
        this.pickerContainer = linearLayout;
    }

    @NonNull
    public static ScoreCenterDropDownContainerBinding bind(@NonNull View view) {
        int id = R.id.pickerContainer;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (linearLayout != null) {
            // The root cast runs only after the child is found, so a root of the wrong type gives
            // a ClassCastException instead of the missing-view message.
            return new ScoreCenterDropDownContainerBinding((HorizontalScrollView) view, linearLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ScoreCenterDropDownContainerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public HorizontalScrollView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ScoreCenterDropDownContainerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent is applied by hand after inflating detached. When it is true, viewGroup
        // must not be null or addView fails.
        View inflate = layoutInflater.inflate(R.layout.score_center_drop_down_container, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
