/*
 * Wraps score_center_drop_down_container_item, whose root is itself a ScoreCenterDropDown, so
 * there are no children to look up. inflate creates the root detached and can add it to a parent,
 * and bind simply casts the view.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.scorecenter.templating.listfilter.ui.ScoreCenterDropDown;

public final class ScoreCenterDropDownContainerItemBinding implements ViewBinding {

    @NonNull

    public final ScoreCenterDropDown filterPicker;
    /**
     * rootView and filterPicker always refer to the same ScoreCenterDropDown, because bind passes
     * one object for both.
     */
    public final ScoreCenterDropDown rootView;

    public ScoreCenterDropDownContainerItemBinding(ScoreCenterDropDown scoreCenterDropDown, ScoreCenterDropDown scoreCenterDropDown2) {
        this.rootView = scoreCenterDropDown;
        this.filterPicker = scoreCenterDropDown2;
    }

    @NonNull
    public static ScoreCenterDropDownContainerItemBinding bind(@NonNull View view) {
        // A null view gives a NullPointerException with the message rootView. A non-null view of
        // any other type fails the cast with a ClassCastException.
        if (view != null) {
            ScoreCenterDropDown scoreCenterDropDown = (ScoreCenterDropDown) view;
            return new ScoreCenterDropDownContainerItemBinding(scoreCenterDropDown, scoreCenterDropDown);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ScoreCenterDropDownContainerItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes no parent and does not attach, so the returned root has no parent and gets no
        // layout parameters from one.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding

    @NonNull
    public ScoreCenterDropDown getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ScoreCenterDropDownContainerItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.score_center_drop_down_container_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
