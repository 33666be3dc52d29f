/*
 * Shows an inflated call-to-action label on a packshot and decides, for each bound ContentItem,
 * whether a click plays it through a runnable supplied by the host or opens the upsell product
 * screen. bind controls visibility through super.setVisibility, because this class's own override
 * always throws. The view hides when the item is null or its chosen text is empty.
 */
package com.bt.tve.otg.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;

import galvemex.UpsellInfoFragment;

import app.content.ContentItem;

import app.error.ContentSource;

/**
 * View for displaying a call to action on packshots.
 */
public class CallToActionView extends app.overlay.CallToActionView {

    /**
     * Supplied through setPlayRunnable and posted when a playable item is clicked.
     */
    public Runnable playRunnable;
    public final String TAG = CallToActionView.class.getSimpleName();
    public View container;
    public TextView labelView;

    public CallToActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated without a root and then added as the only child, so its own layout params are
        // not applied from a parent.
        container = LayoutInflater.from(context).inflate(R.layout.asset_cta_view, null, false);
        labelView = container.findViewById(R.id.cta_label);
        addView(container);
    }

    private void runPlayAction(View view) {
        // Posting runs the play action on a later message-queue turn rather than inside the click
        // callback.
        post(playRunnable);
    }

    @Override
    public void bind(final ContentItem item, ContentSource contentSource, String assetUid, ContentItem contextItem) {
        if (item == null) {
            super.setVisibility(GONE);
            return;
        }

        super.setVisibility(VISIBLE);
        final View.OnClickListener clickListener;

        // Items without VOD terms are playable and are labelled with their description; items with
        // terms show the terms' label and open the product screen.
        if (item.getVodTerms() == null) {
            // If the item is just setup to play, use the playRunnable to play
            labelView.setText(item.getDescription());
            clickListener = view -> runPlayAction(view);
        } else {
            // Otherwise, this is a purchasable item
            labelView.setText(item.getVodTerms().mText);
            clickListener = view -> launchAction(item, contentSource, assetUid, contextItem, view);
        }
        container.setOnClickListener(clickListener);

        // If the text is missing, then don't show anything
        if (labelView.getText().length() == 0) {
            // The click listener has already been set, so it remains attached to the hidden
            // container.
            Log.w(getClass().getSimpleName(), "Missing text on CallToActionButton:" + item);
            super.setVisibility(GONE);
        }
    }

    /**
     * The view argument is not used; the item, source, asset uid and context item are passed
     * straight to the product screen.
     */
    public static void launchAction(ContentItem item, final ContentSource controller, String assetUid, ContentItem contextItem, View view) {
        UpsellInfoFragment.showProductWithInfo(item, controller, assetUid, -1, contextItem);
    }

    @Override
    public void setPlayRunnable(Runnable activity) {
        this.playRunnable = activity;
    }

    @Override
    public void setVisibility(int visibility) {
        // Always throws, so outside code cannot show or hide this view directly; only bind changes
        // visibility.
        throw new UnsupportedOperationException("Don't directly control visibility - use setProduct");
    }
}
