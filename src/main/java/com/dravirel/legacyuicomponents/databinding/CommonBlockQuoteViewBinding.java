/*
 * Binds the block quote layout: start and end guidelines, left and right quote images and a
 * StyleableTextView for the quote text. The layout is inflated straight into a caller's parent and
 * bound against that parent, so the returned object's root is the parent view, and bind resolves
 * all five children or throws.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.StyleableTextView;

public final class CommonBlockQuoteViewBinding implements ViewBinding {

    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final ImageView leftQuoteImage;

    @NonNull
    public final ImageView rightQuoteImage;

    @NonNull
    public final View rootView;

    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final StyleableTextView textView;

    public CommonBlockQuoteViewBinding(@NonNull View rootView, @NonNull Guideline endGuideline, @NonNull ImageView leftQuoteImage, @NonNull ImageView rightQuoteImage, @NonNull Guideline startGuideline, @NonNull StyleableTextView textView) {
        this.rootView = rootView;
        this.endGuideline = endGuideline;
        this.leftQuoteImage = leftQuoteImage;
        this.rightQuoteImage = rightQuoteImage;
        this.startGuideline = startGuideline;
        this.textView = textView;
    }

    @NonNull
    public static CommonBlockQuoteViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // parent becomes the root, so it may not be null; the NullPointerException names parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // This two-argument inflate attaches the layout's views to parent, so bind finds the
        // children by searching parent.
        inflater.inflate(R.layout.common_block_quote_view, parent);
        return bind(parent);
    }

    @NonNull
    public static CommonBlockQuoteViewBinding bind(@NonNull View rootView) {
        // Five lookups in a fixed order: endGuideline, leftQuoteImage, rightQuoteImage,
        // startGuideline, textView. id is updated before each, so if rightQuoteImage is missing
        // the chain stops with id equal to R.id.rightQuoteImage and the message names it.
        int id = R.id.endGuideline;
        Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
        if (endGuideline != null) {
            id = R.id.leftQuoteImage;
            ImageView leftQuoteImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (leftQuoteImage != null) {
                id = R.id.rightQuoteImage;
                ImageView rightQuoteImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (rightQuoteImage != null) {
                    id = R.id.startGuideline;
                    Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
                    if (startGuideline != null) {
                        id = R.id.textView;
                        // The view with id textView must be a StyleableTextView; any other view
                        // type there throws ClassCastException.
                        StyleableTextView textView = (StyleableTextView) ViewBindings.findChildViewById(rootView, id);
                        if (textView != null) {
                            return new CommonBlockQuoteViewBinding(rootView, endGuideline, leftQuoteImage, rightQuoteImage, startGuideline, textView);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of id is appended to the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
