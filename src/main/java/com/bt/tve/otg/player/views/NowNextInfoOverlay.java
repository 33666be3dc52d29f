/*
 * Shows a channel's two programmes in the info panel and keeps them current while the panel is on
 * screen. bindData stores the channel, subscribes this overlay to its updates and shows the panel.
 * Each update rebinds only while the panel is shown, and hideInfo unsubscribes from the stored
 * channel before the base hide. The "now" rows are filled from getProgramOrDefault and the "next"
 * rows from getCurrentProgram.
 */
package com.bt.tve.otg.player.views;

import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.bt.btsport.R;
import com.bt.tve.otg.widgets.BTDraweeView;

import app.content.TVChannel;

public class NowNextInfoOverlay extends BaseInfoOverlay implements TVChannel.ChannelListener2 {

    public TextView onNowTimings;
    public TextView onNowTitle;
    public TextView onNowDescription;
    public TextView onNextTimings;
    public TextView onNextTitle;
    public TextView onNextDescription;
    public BTDraweeView channelLogo;
    /**
     * The channel bound last; hideInfo removes this listener from this channel only.
     */
    public TVChannel currentEvent;
    public View loadingPlaceholder;
    public View detailsContainer;

    public NowNextInfoOverlay(View v, OnInfoVisibilityListener listener, BasePlayerFragment playerFragment) {
        super(v, listener, playerFragment);
    }

    @Override
    public void onChannelUpdated(TVChannel event) {
        // Updates that arrive while the panel is hidden are dropped; a rebind calls addListener
        // and showInfo again on the same channel.
        if (isInfoShown()) {
            bindData(event);
        }
    }

    // remove listener on hiding infoOverlay
    @Override
    public void hideInfo(boolean notify) {
        if (currentEvent != null) {
            currentEvent.removeListener(this);
        }
        super.hideInfo(notify);
    }

    @Override
    public void bindViews(View v) {
        detailsContainer = v.findViewById(R.id.info_details_container);
        loadingPlaceholder = v.findViewById(R.id.loading_placeholder_view);
        channelLogo = v.findViewById(R.id.info_channel_logo);
        onNowTimings = v.findViewById(R.id.onnow_timings);
        onNowTitle = v.findViewById(R.id.onnow_title);
        onNowDescription = v.findViewById(R.id.onnow_description);
        onNextTimings = v.findViewById(R.id.onnext_timings);
        onNextTitle = v.findViewById(R.id.onnext_title);
        onNextDescription = v.findViewById(R.id.onnext_description);
        // Scrolling movement lets long descriptions scroll inside their text views.
        onNowDescription.setMovementMethod(ScrollingMovementMethod.getInstance());
        onNextDescription.setMovementMethod(ScrollingMovementMethod.getInstance());
    }


    @Override
    public void bindData(Object data) {
        // Throws ClassCastException for anything that is not a TVChannel, and the cast value must
        // not be null. The previous channel's listener is not removed here.
        currentEvent = (TVChannel) data;
        currentEvent.addListener(this);
        // show overlay
        showInfo();
        // The placeholder shows only when both programmes are missing; if just one is present, the
        // other's text views are cleared.
        if (currentEvent.getProgramOrDefault() == null &&  currentEvent.getCurrentProgram() == null) {
            detailsContainer.setVisibility(View.GONE);
            loadingPlaceholder.setVisibility(View.VISIBLE);
        } else {
            loadingPlaceholder.setVisibility(View.GONE);
            detailsContainer.setVisibility(View.VISIBLE);
            // The logo is set only in this branch, so while the placeholder shows, the logo view
            // keeps whatever it had.
            channelLogo.setImage(currentEvent.getLogoImage());
            if (currentEvent.getProgramOrDefault() != null) {
                onNowTimings.setText(currentEvent.getProgramOrDefault().getCachedTimeRange());
                onNowTitle.setText(currentEvent.getProgramOrDefault().getTitle());
                onNowDescription.setText(currentEvent.getProgramOrDefault().getDescription());
            } else {
                onNowTimings.setText(null);
                onNowTitle.setText(null);
                onNowDescription.setText(null);
            }

            if (currentEvent.getCurrentProgram() != null) {
                onNextTimings.setText(currentEvent.getCurrentProgram().getCachedTimeRange());
                onNextTitle.setText(currentEvent.getCurrentProgram().getTitle());
                onNextDescription.setText(currentEvent.getCurrentProgram().getDescription());
            } else {
                onNextTimings.setText(null);
                onNextTitle.setText(null);
                onNextDescription.setText(null);
            }
        }

    }
}
