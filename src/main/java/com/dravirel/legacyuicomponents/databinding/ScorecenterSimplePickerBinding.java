/*
 * Binds scorecenter_simple_picker: a plain background view, a filter indicator image, and title
 * and subtitle text views, all found inside the parent the layout is inflated into. inflate
 * attaches the layout content to that parent, and bind treats the parent as the root. bind looks
 * up each id in turn and fails on the first one that is missing.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;

public final class ScorecenterSimplePickerBinding implements ViewBinding {

    /**
     * Held as a plain View, so its lookup needs no cast and any view type with this id is
     * accepted.
     */
    @NonNull

    public final View background;

    @NonNull

    public final ImageView filterIndicatorImageView;

    @NonNull

    public final TextView selectedFilterSubTitle;

    @NonNull

    public final TextView selectedFilterTitle;
    public final View rootView;

    /**
     * selectedFilterSubTitle comes before selectedFilterTitle. Both are TextViews, so swapping
     * them compiles but exchanges the two texts.
     */
    public ScorecenterSimplePickerBinding(View view, View view2, ImageView imageView, TextView textView, TextView textView2) {
        this.rootView = view;
        this.background = view2;
        this.filterIndicatorImageView = imageView;
        this.selectedFilterSubTitle = textView;
        this.selectedFilterTitle = textView2;
    }

    @NonNull
    public static ScorecenterSimplePickerBinding bind(@NonNull View view) {
        int id = R.id.background;
        View findChildViewById = ViewBindings.findChildViewById(view, id);
        if (findChildViewById != null) {
            id = R.id.filterIndicatorImageView;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.selectedFilterSubTitle;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.selectedFilterTitle;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        return new ScorecenterSimplePickerBinding(view, findChildViewById, imageView, textView, textView2);
                    }
                }
            }
        }
        // id names the lookup that failed. If background is missing, the message names background
        // and no later lookup is tried.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ScorecenterSimplePickerBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        if (viewGroup == null) {
            throw new NullPointerException("parent");
        }
        // The content joins the parent here, so if bind then throws, the inflated views stay
        // attached.
        layoutInflater.inflate(R.layout.scorecenter_simple_picker, viewGroup);
        return bind(viewGroup);
    }

    @Override // androidx.viewbinding.ViewBinding

    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
