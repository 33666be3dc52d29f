/*
 * Binds the indicator image and selected-filter label of score_center_drop_down, using the parent
 * it is inflated into as the root. inflate attaches the content to the given parent and then calls
 * bind on that parent. bind resolves openPickerIndicatorImageView, then selectedFilterLabel, and
 * builds the holder only if both exist.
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

public final class ScoreCenterDropDownBinding implements ViewBinding {

    @NonNull

    public final ImageView openPickerIndicatorImageView;

    @NonNull

    public final TextView selectedFilterLabel;
    public final View rootView;

    /**
     * The image comes before the label; because their types differ, passing them the wrong way
     * round fails to compile.
     */
    public ScoreCenterDropDownBinding(View view, ImageView imageView, TextView textView) {
        this.rootView = view;
        this.openPickerIndicatorImageView = imageView;
        this.selectedFilterLabel = textView;
    }

    @NonNull
    public static ScoreCenterDropDownBinding bind(@NonNull View view) {
        int id = R.id.openPickerIndicatorImageView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.selectedFilterLabel;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                return new ScoreCenterDropDownBinding(view, imageView, textView);
            }
        }
        // Reached whenever either lookup returns null. getResourceName turns the id held at that
        // moment into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ScoreCenterDropDownBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        if (viewGroup == null) {
            throw new NullPointerException("parent");
        }
        layoutInflater.inflate(R.layout.score_center_drop_down, viewGroup);
        return bind(viewGroup);
    }

    @Override // androidx.viewbinding.ViewBinding

    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
