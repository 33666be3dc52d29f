/*
 * Binds the layout appwidget_latest_news_secondary_card_unavailable, which exposes no children,
 * only its LinearLayout root. inflate creates it, optionally attaches it to a parent, then wraps
 * the root.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravirel.legacyuicomponents.R;

public final class AppwidgetLatestNewsSecondaryCardUnavailableBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    public AppwidgetLatestNewsSecondaryCardUnavailableBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static AppwidgetLatestNewsSecondaryCardUnavailableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppwidgetLatestNewsSecondaryCardUnavailableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so root is the layout's own top view; it is added to parent below only
        // when attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.appwidget_latest_news_secondary_card_unavailable, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppwidgetLatestNewsSecondaryCardUnavailableBinding bind(@NonNull View rootView) {
        // With no child lookups, a null root is the only case rejected, with a
        // NullPointerException naming rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException when the root is not a LinearLayout.
        return new AppwidgetLatestNewsSecondaryCardUnavailableBinding((LinearLayout) rootView);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
