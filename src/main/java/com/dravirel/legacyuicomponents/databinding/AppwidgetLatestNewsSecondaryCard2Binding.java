/*
 * Binds the second secondary card of the latest news app widget: context text, image and title
 * inside a LinearLayout root. It follows the same steps as the first secondary card binding with
 * its own layout and ids; inflate produces the root, optionally attaches it, and bind resolves the
 * three children into this object.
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

public final class AppwidgetLatestNewsSecondaryCard2Binding implements ViewBinding {

    @NonNull
    public final TextView latestNewsContextSecondarycard2;

    @NonNull
    public final ImageView latestNewsImageSecondarycard2;

    @NonNull
    public final TextView latestNewsTitleSecondarycard2;

    @NonNull
    public final LinearLayout rootView;

    public AppwidgetLatestNewsSecondaryCard2Binding(@NonNull LinearLayout rootView, @NonNull TextView latestNewsContextSecondarycard2, @NonNull ImageView latestNewsImageSecondarycard2, @NonNull TextView latestNewsTitleSecondarycard2) {
        this.rootView = rootView;
        this.latestNewsContextSecondarycard2 = latestNewsContextSecondarycard2;
        this.latestNewsImageSecondarycard2 = latestNewsImageSecondarycard2;
        this.latestNewsTitleSecondarycard2 = latestNewsTitleSecondarycard2;
    }

    @NonNull
    public static AppwidgetLatestNewsSecondaryCard2Binding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent, so any layout params the root declares for a parent
        // are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppwidgetLatestNewsSecondaryCard2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the returned view is the card itself, which bind needs; the card
        // is attached by hand below if requested.
        View root = inflater.inflate(R.layout.appwidget_latest_news_secondary_card2, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or a NullPointerException is
            // thrown here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppwidgetLatestNewsSecondaryCard2Binding bind(@NonNull View rootView) {
        // Order is context, image, title; id is reassigned before each lookup so the exception
        // names the first missing view, e.g. latest_news_context_secondarycard2 if the first
        // lookup fails and nothing else is tried.
        int id = R.id.latest_news_context_secondarycard2;
        TextView latestNewsContextSecondarycard2 = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (latestNewsContextSecondarycard2 != null) {
            id = R.id.latest_news_image_secondarycard2;
            ImageView latestNewsImageSecondarycard2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (latestNewsImageSecondarycard2 != null) {
                id = R.id.latest_news_title_secondarycard2;
                TextView latestNewsTitleSecondarycard2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (latestNewsTitleSecondarycard2 != null) {
                    // Only reached once all three children exist; the root must be a LinearLayout
                    // or the cast throws.
                    return new AppwidgetLatestNewsSecondaryCard2Binding((LinearLayout) rootView, latestNewsContextSecondarycard2, latestNewsImageSecondarycard2, latestNewsTitleSecondarycard2);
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
