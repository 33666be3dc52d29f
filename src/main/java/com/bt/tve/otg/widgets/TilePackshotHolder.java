/*
 * Binds a tile packshot layout and chooses between a primary image, a fallback image and a plain
 * background. The title's layout weight is adjusted against the image to match each case. Failed
 * image loads are sent to analytics, and clicks register on the card parent view.
 */
package com.bt.tve.otg.widgets;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;

import app.analytics.AnalyticsEvent;
import app.content.ImageRef;
import app.error.AnalyticsEvents;
import app.overlay.PackshotClickTarget;

public class TilePackshotHolder implements PackshotClickTarget, BTDraweeView.OnImageLoadedListener {
    public View parent;
    public TextView title;
    public BTDraweeView icon;

    public TilePackshotHolder(View base) {
        bindViews(base);
    }

    public void bindViews(View base) {
        parent = base.findViewById(R.id.card_parent);
        title = base.findViewById(R.id.title);
        icon = (BTDraweeView) base.findViewById(R.id.tilemenu_bg);
        if (icon != null) {
            icon.setOnImageLoadedListener(this);
        }
    }

    /**
     * Three states: a primary image hides the title at weight 10; a fallback image shows the title
     * at weight 6 with no tile background; no image clears the image view and shows the title at
     * weight 10 on the tile background.
     */
    public void setPackshotImage(ImageRef image, ImageRef fallbackImage) {

        if (icon == null) {
            Log.e(TilePackshotHolder.class.getSimpleName(), "Call to set packshot image with no view to set it on");
            return;
        }

        icon.setOnImageLoadedListener(this);

        if (image != null && image.hasUrl()) {
            icon.setBackgroundResource(R.drawable.tile_background);
            icon.setImage(image);
            title.setVisibility(View.GONE);
            // If the primary image then fails, this lambda logs both URLs and shows the title
            // again.
            icon.setOnImageLoadedListener((BTDraweeView view, boolean success, String url) -> logImageLoadFailure(image, view, success, url));
            setTitleWeight(10);
        }
        else if (fallbackImage != null && fallbackImage.hasUrl() ) {
            icon.setBackgroundResource(0);
            icon.setImage(fallbackImage);
            title.setVisibility(View.VISIBLE);
            setTitleWeight(6);
        }
        else {
            icon.resetImage();
            icon.setBackgroundResource(R.drawable.tile_background);
            title.setVisibility(View.VISIBLE);
            setTitleWeight(10);
        }
    }

    private void logImageLoadFailure(ImageRef image, BTDraweeView view, boolean success, String url) {

        if (! success) {
            AnalyticsEvents.trackExtraDetail(AnalyticsEvent.IMAGE_LOAD_FAILURE, url + "\n" + image.getUrl());
            title.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onImageLoaded(BTDraweeView view, boolean success, String url) {

        // A failed load restores the tile background and widens the title to weight 10; the
        // title's visibility is left unchanged.
        if (! success) {
            AnalyticsEvents.trackExtraDetail(AnalyticsEvent.IMAGE_LOAD_FAILURE, url);
            icon.setBackgroundResource(R.drawable.tile_background);
            setTitleWeight(10);
        }
    }

    /**
     * The title's parent must be a LinearLayout, since its params are cast to
     * LinearLayout.LayoutParams.
     */
    public final void setTitleWeight(int weight) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) title.getLayoutParams();
        lp.weight = weight;
        title.setLayoutParams(lp);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    @Override
    public void setOnPackshotClickListener(View.OnClickListener listener) {
        parent.setOnClickListener(listener);
    }
}
