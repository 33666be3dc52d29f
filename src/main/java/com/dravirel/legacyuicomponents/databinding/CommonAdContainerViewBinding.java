/*
 * Binds the ad container layout: a LinearLayout root holding a container frame, a placeholder
 * frame and a text view. inflate builds the view tree and passes its root to bind, which resolves
 * the three children; the root doubles as adContainerWrapper, so both fields point to the same
 * view.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;

public final class CommonAdContainerViewBinding implements ViewBinding {

    @NonNull
    public final LinearLayout adContainerWrapper;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final FrameLayout placeholder;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView textView;

    public CommonAdContainerViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adContainerWrapper, @NonNull FrameLayout container, @NonNull FrameLayout placeholder, @NonNull TextView textView) {
        this.rootView = rootView;
        this.adContainerWrapper = adContainerWrapper;
        this.container = container;
        this.placeholder = placeholder;
        this.textView = textView;
    }

    @NonNull
    public static CommonAdContainerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonAdContainerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation returns the layout's own root; parent only lends layout params, and
        // the root is attached below when attachToParent is true, which then needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.common_ad_container_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonAdContainerViewBinding bind(@NonNull View rootView) {
        // Casting first means a root that is not a LinearLayout throws ClassCastException before
        // any child lookup.
        LinearLayout linearLayout = (LinearLayout) rootView;
        // Lookups go container, placeholder, textView; id keeps the one in progress so the thrown
        // message names the first view absent, e.g. R.id.placeholder when only it is missing.
        int id = R.id.container;
        FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (container != null) {
            id = R.id.placeholder;
            FrameLayout placeholder = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (placeholder != null) {
                id = R.id.textView;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (textView != null) {
                    // linearLayout is passed twice: the root is both rootView and
                    // adContainerWrapper, so the wrapper is not a separate view.
                    return new CommonAdContainerViewBinding(linearLayout, linearLayout, container, placeholder, textView);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
