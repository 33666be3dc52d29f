/*
 * Binds the first secondary card of the latest news app widget: a context text, an image and a
 * title under a LinearLayout root. The inflate overloads create the layout and hand its root to
 * bind, which resolves the three children and wraps them in one object whose getRoot returns the
 * LinearLayout.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;

public final class AppwidgetLatestNewsSecondaryCard1Binding implements ViewBinding {

    @NonNull
    public final TextView latestNewsContextSecondarycard1;

    @NonNull
    public final ImageView latestNewsImageSecondarycard1;

    @NonNull
    public final TextView latestNewsTitleSecondarycard1;

    @NonNull
    public final LinearLayout rootView;

    public AppwidgetLatestNewsSecondaryCard1Binding(@NonNull LinearLayout rootView, @NonNull TextView latestNewsContextSecondarycard1, @NonNull ImageView latestNewsImageSecondarycard1, @NonNull TextView latestNewsTitleSecondarycard1) {
        this.rootView = rootView;
        this.latestNewsContextSecondarycard1 = latestNewsContextSecondarycard1;
        this.latestNewsImageSecondarycard1 = latestNewsImageSecondarycard1;
        this.latestNewsTitleSecondarycard1 = latestNewsTitleSecondarycard1;
    }

    @NonNull
    public static AppwidgetLatestNewsSecondaryCard1Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so layout params the root declares for a parent are not
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppwidgetLatestNewsSecondaryCard1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the card's own root; attaching happens
        // manually below, and only when asked, which keeps bind working on the card rather than on
        // parent.
        View root = inflater.inflate(R.layout.appwidget_latest_news_secondary_card1, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws a NullPointerException at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppwidgetLatestNewsSecondaryCard1Binding bind(@NonNull View rootView) {
        // Lookups run context, image, title; id tracks the current one so a failure reports the
        // first view not found, e.g. latest_news_title_secondarycard1 when only the title is
        // absent.
        int id = R.id.latest_news_context_secondarycard1;
        TextView latestNewsContextSecondarycard1 = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (latestNewsContextSecondarycard1 != null) {
            id = R.id.latest_news_image_secondarycard1;
            ImageView latestNewsImageSecondarycard1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (latestNewsImageSecondarycard1 != null) {
                id = R.id.latest_news_title_secondarycard1;
                TextView latestNewsTitleSecondarycard1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (latestNewsTitleSecondarycard1 != null) {
                    // The root is cast to LinearLayout, so the layout's top-level view must be
                    // one.
                    return new AppwidgetLatestNewsSecondaryCard1Binding((LinearLayout) rootView, latestNewsContextSecondarycard1, latestNewsImageSecondarycard1, latestNewsTitleSecondarycard1);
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
