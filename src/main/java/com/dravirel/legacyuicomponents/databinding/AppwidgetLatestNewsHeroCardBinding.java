/*
 * Binds the hero card of the latest news app widget layout: a context line, an image, a
 * last-update line and a title, all inside a LinearLayout root. Callers inflate the layout,
 * optionally attach it to a parent, and get back one object holding the four child views, reached
 * through the fields or through getRoot.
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

public final class AppwidgetLatestNewsHeroCardBinding implements ViewBinding {

    @NonNull
    public final TextView latestNewsContextHerocard;

    @NonNull
    public final ImageView latestNewsImageHerocard;

    @NonNull
    public final TextView latestNewsLastUpdateHerocard;

    @NonNull
    public final TextView latestNewsTitleHerocard;

    @NonNull
    public final LinearLayout rootView;

    public AppwidgetLatestNewsHeroCardBinding(@NonNull LinearLayout rootView, @NonNull TextView latestNewsContextHerocard, @NonNull ImageView latestNewsImageHerocard, @NonNull TextView latestNewsLastUpdateHerocard, @NonNull TextView latestNewsTitleHerocard) {
        this.rootView = rootView;
        this.latestNewsContextHerocard = latestNewsContextHerocard;
        this.latestNewsImageHerocard = latestNewsImageHerocard;
        this.latestNewsLastUpdateHerocard = latestNewsLastUpdateHerocard;
        this.latestNewsTitleHerocard = latestNewsTitleHerocard;
    }

    @NonNull
    public static AppwidgetLatestNewsHeroCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attaching; the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppwidgetLatestNewsHeroCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout params without attaching;
        // attaching is done by hand below so that bind always receives the inflated root, not the
        // parent.
        View root = inflater.inflate(R.layout.appwidget_latest_news_hero_card, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent; with null, this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppwidgetLatestNewsHeroCardBinding bind(@NonNull View rootView) {
        // Children are looked up in the order context, image, last update, title; id keeps the
        // last id tried, so the error below names the first one missing, e.g. if the image is
        // absent, id is still latest_news_image_herocard when the chain stops.
        int id = R.id.latest_news_context_herocard;
        TextView latestNewsContextHerocard = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (latestNewsContextHerocard != null) {
            id = R.id.latest_news_image_herocard;
            ImageView latestNewsImageHerocard = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (latestNewsImageHerocard != null) {
                id = R.id.latest_news_last_update_herocard;
                TextView latestNewsLastUpdateHerocard = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (latestNewsLastUpdateHerocard != null) {
                    id = R.id.latest_news_title_herocard;
                    TextView latestNewsTitleHerocard = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (latestNewsTitleHerocard != null) {
                        // rootView must be a LinearLayout; any other root type throws
                        // ClassCastException here, after all four children were found.
                        return new AppwidgetLatestNewsHeroCardBinding((LinearLayout) rootView, latestNewsContextHerocard, latestNewsImageHerocard, latestNewsLastUpdateHerocard, latestNewsTitleHerocard);
                    }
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
