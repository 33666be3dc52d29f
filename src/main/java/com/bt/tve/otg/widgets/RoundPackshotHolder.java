/*
 * Binds a round packshot layout's background, title and image views, loads a primary or fallback
 * image, and reports failed image loads to analytics. Clicks register on the background view, and
 * this holder acts as the image listener that hides the image when a load fails.
 */
package com.bt.tve.otg.widgets;

import android.view.View;
import android.widget.TextView;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;

import app.analytics.AnalyticsEvent;
import app.content.ImageRef;
import app.error.AnalyticsEvents;
import app.overlay.PackshotClickTarget;

public class RoundPackshotHolder implements PackshotClickTarget, BTDraweeView.OnImageLoadedListener {

    public View background;
    public TextView title;
    public BTDraweeView icon;

    public RoundPackshotHolder(View base) {
        bindViews(base);
    }

    /**
     * Missing views come back null; only the icon is checked here and in setPackshotImage.
     */
    public void bindViews(View base) {
        background = base.findViewById(R.id.round_packshot_bg);
        title = base.findViewById(R.id.round_packshot_title);
        icon = base.findViewById(R.id.round_packshot_icon);

        if (icon != null) {
            icon.setOnImageLoadedListener(this);
        }
    }

    /**
     * Tries the primary image, then the fallback, and hides the icon when neither has a URL. For
     * the primary image a lambda is registered last and logs the failed URL together with the
     * requested one; a fallback load keeps this holder as listener.
     */
    public void setPackshotImage(ImageRef image, ImageRef fallbackImage) {

        if (icon == null) {
            Log.e(RoundPackshotHolder.class.getSimpleName(), "Call to set packshot icon with no view to set it on");
            return;
        }

        icon.setVisibility(View.VISIBLE);
        icon.setOnImageLoadedListener(this);

        if (image != null && image.hasUrl()) {
            icon.setImage(image);
            icon.setOnImageLoadedListener((BTDraweeView view, boolean success, String url) -> logImageLoadFailure(image, view, success, url));
        }
        else if (fallbackImage != null && fallbackImage.hasUrl()) {
            icon.setImage(fallbackImage);
        }
        else {
            icon.setVisibility(View.GONE);
        }
    }

    private static void logImageLoadFailure(ImageRef image, BTDraweeView view, boolean success, String url) {

        if (! success)
            AnalyticsEvents.trackExtraDetail(AnalyticsEvent.IMAGE_LOAD_FAILURE, url + "\n" + image.getUrl());
    }

    @Override
    public void onImageLoaded(BTDraweeView view, boolean success, String url) {
        // A failed load is logged with the reported URL, and the icon is hidden so no broken image
        // stays on screen.
        if (! success) {
            AnalyticsEvents.trackExtraDetail(AnalyticsEvent.IMAGE_LOAD_FAILURE, url);
            icon.setVisibility(View.GONE);
        }
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    @Override
    public void setOnPackshotClickListener(View.OnClickListener listener) {
        background.setOnClickListener(listener);
    }
}
