/*
 * Holds typed references to the popular_sport_rail_widget layout: a LinearLayout root, a
 * LinearLayout used as the all-results button, and a PopularSportRailListWidget. Both inflate
 * overloads create the layout detached, can add it to a parent, and end in bind. bind looks up
 * each child by id and builds the holder only when all of them are present.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.popularsportrails.PopularSportRailListWidget;

public final class PopularSportRailWidgetBinding implements ViewBinding {

    @NonNull

    public final LinearLayout popularSportAllResultButton;

    @NonNull

    public final PopularSportRailListWidget popularSportRailListWidget;
    public final LinearLayout rootView;

    /**
     * Arguments go in the order root, button, list widget. The two LinearLayouts share a type, so
     * swapping them compiles but binds the wrong views.
     */
    public PopularSportRailWidgetBinding(LinearLayout linearLayout, LinearLayout linearLayout2, PopularSportRailListWidget popularSportRailListWidget) {
        this.rootView = linearLayout;
        this.popularSportAllResultButton = linearLayout2;
        this.popularSportRailListWidget = popularSportRailListWidget;
    }

    @NonNull
    public static PopularSportRailWidgetBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so the exception names whichever view returned
        // null. For example, if the button is found but the list widget is not, the message
        // reports popularSportRailListWidget.
        int id = R.id.popularSportAllResultButton;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (linearLayout != null) {
            id = R.id.popularSportRailListWidget;
            PopularSportRailListWidget popularSportRailListWidget = (PopularSportRailListWidget) ViewBindings.findChildViewById(view, id);
            if (popularSportRailListWidget != null) {
                // The root is cast to LinearLayout only after both children are found, so a root
                // of another type fails here with a ClassCastException.
                return new PopularSportRailWidgetBinding((LinearLayout) view, linearLayout, popularSportRailListWidget);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static PopularSportRailWidgetBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PopularSportRailWidgetBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent while not attaching still lets it supply layout parameters. When
        // attachToParent is true, viewGroup must be non-null or addView throws.
        View inflate = layoutInflater.inflate(R.layout.popular_sport_rail_widget, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
