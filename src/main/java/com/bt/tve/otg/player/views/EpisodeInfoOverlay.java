/*
 * Fills the info panel with a title, subtitle, description and a duration line for either a VOD
 * episode or a downloaded clip, showing the panel before binding. setOffset has to be called
 * before bindData for the offset to change the duration line.
 */
package com.bt.tve.otg.player.views;

import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.bt.btsport.R;
import com.bt.tve.otg.util.CalendarHelper;

import app.content.DownloadItem;
import app.content.VodPlayable;

public class EpisodeInfoOverlay extends BaseInfoOverlay  {

    public TextView secondarySubtitleView;
    public TextView subtitleView;
    public TextView durationView;
    public TextView titleView;
    public int offsetSeconds = 0;
    public EpisodeInfoOverlay(View v, OnInfoVisibilityListener listener, BasePlayerFragment playerFragment) {
        super(v, listener, playerFragment);
    }

    @Override
    public void bindViews(View v) {
        titleView = v.findViewById(R.id.info_title);
        durationView = v.findViewById(R.id.info_duration);
        subtitleView = v.findViewById(R.id.info_subtitle1);
        // ScrollingMovementMethod needs to be set on View
        secondarySubtitleView = v.findViewById(R.id.info_subtitle2);
        secondarySubtitleView.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public void bindData(Object data) {
        // Any other type, including null, still shows the panel but leaves every text view as it
        // was.
        showInfo();

        if (data instanceof VodPlayable) {
            bindEpisode((VodPlayable) data);
        } else if (data instanceof DownloadItem) {
            bindClip((DownloadItem) data);
        }
    }

    /**
     * Value in seconds; a positive value makes the next bindEpisode show it as a descriptive
     * formatted duration instead of the item's runtime.
     */
    public void setOffset(int value) {
        offsetSeconds = value;
    }

    /**
     * durationView is not touched here, so a duration line left by an earlier episode stays as it
     * was.
     */
    public final void bindClip(DownloadItem data) {
        titleView.setText(data.getTitle());
        subtitleView.setText(data.getSubtitle2());
        secondarySubtitleView.setText(data.getDescription());
    }

    public final void bindEpisode(VodPlayable data) {
        titleView.setText(data.getTitle());
        subtitleView.setText(data.getSubtitle2());
        secondarySubtitleView.setText(data.getDescription());

        // Order of choice: a positive offset wins, then a zero duration hides the line, otherwise
        // the runtime text is shown. For example, an offset of 90 shows 90 seconds formatted, even
        // when the duration is 0.
        if (offsetSeconds > 0) {
            durationView.setVisibility(View.VISIBLE);
            durationView.setText(CalendarHelper.formatDuration(
                    offsetSeconds, CalendarHelper.DurationStyle.DESCRIPTIVE, false));
        } else if (data.getDuration() == 0) {
            durationView.setVisibility(View.GONE);
        } else {
            durationView.setVisibility(View.VISIBLE);
            durationView.setText(data.getRuntimeText());
        }
    }

}
