package com.bt.tve.otg.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bt.btsport.R;

import app.content.ContentType;
import app.content.ItemCollection;
import app.content.VodPlayable;

/**
 * Card for one VOD episode showing its title, watched progress and a duration label chosen from
 * that progress.
 */
public class AnchorEpisodeView extends FrameLayout {
    public TextView titleView;
    public TextView durationView;
    public ProgressBar progressBar;
    public VodPlayable content;
    public View rootView;

    @SuppressLint("InflateParams")
    public AnchorEpisodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with no parent so the layout's root params are dropped; the view is attached by
        // addView below.
        rootView = LayoutInflater.from(context).inflate(R.layout
                .anchor_episode_view, null, false);
        bindViews(rootView);
        this.addView(rootView);
    }

    public final void bindViews(View view) {
        titleView = (TextView) view.findViewById(R.id.anchor_title);
        durationView = (TextView) view.findViewById(R.id.anchor_duration);
        progressBar = (ProgressBar) view.findViewById(R.id.anchor_progress);
    }

    public void bind(VodPlayable content, ContentType contentType) {
        this.content = content;
        // The content type is written onto the content item before the views are filled, so the
        // item carries the type it was last bound with.
        content.setExtras(contentType);

        int progress = 0;
        titleView.setVisibility(VISIBLE);
        switch (contentType) {
            case COLLECTION:
                titleView.setText(content.getTitle());
                progress = content.getDuration();
                break;

            case PROGRAM:
                // Programme cards never show a title; a view reused after this is made visible
                // again before the switch.
                titleView.setVisibility(GONE);
                progress = content.getDuration();
                break;

            case BRAND:
                // Only a MediaItem can be bound as BRAND; any other VodPlayable fails this cast at
                // runtime.
                titleView.setText(((ItemCollection.MediaItem) content).getSeriesTitle());
                progress = content.getDuration();
                break;
        }

        // A fully watched item shows an empty progress bar
        progressBar.setProgress(progress == 100 ? 0 : progress);

        // A partly watched item shows the time left, while unwatched and finished items show the
        // total duration: 0 and 100 both take the total.
        String durationText = progress > 0 && progress < 100 ?
                content.getTimeLeftText() :
                content.getRuntimeText();
        durationView.setText(durationText);
    }
}
