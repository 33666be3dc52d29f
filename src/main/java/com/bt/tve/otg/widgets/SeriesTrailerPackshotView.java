/*
 * Shows a collection's trailer as an entitled packshot. The title gets a " - Trailer" suffix, the
 * description is shown, and the strapline, download view and duration are hidden.
 * isDescriptionEnabled returns false.
 */
package com.bt.tve.otg.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.content.ItemCollection;

public class SeriesTrailerPackshotView extends AssetPackshotView {
    public SeriesTrailerPackshotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isDescriptionEnabled() {
        return false;
    }

    @Override
    public void setTrailer(ItemCollection target) {
        String titleText = target.getTitle() + " - Trailer";
        title.setText(titleText);
        draweeView.setImage(target.getRating());
        strapline.setVisibility(View.GONE);
        downloadView.setVisibility(View.GONE);
        description.setText(target.getDescription());
        description.setVisibility(View.VISIBLE);
        durationText.setVisibility(View.GONE);
        setEntitled(true);
    }
}
