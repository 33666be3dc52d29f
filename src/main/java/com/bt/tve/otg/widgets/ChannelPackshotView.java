/*
 * Keeps a channel packshot in step with the channel's current programme. refresh reads the on-now
 * programme and fully rebinds title, time range, image and progress when it has changed, or only
 * advances the progress bar when it is the same, then reschedules itself on a Handler. Refreshes
 * come from the channel listener, the handler timer, and attach or visibility changes; detaching
 * removes both the listener and the timer. Clicks pass through this view first, so that an
 * optional extra listener runs before the channel screen opens.
 */
package com.bt.tve.otg.widgets;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.login.LoginRepository;

import app.content.BroadcastEvent;
import app.content.TVChannel;
import app.content.Programme;

import app.error.AnalyticsEvents;

import app.menu.AssetLauncher;

import app.build.AndroidUtils;

import app.error.ContentSource;
import app.analytics.AnalyticsEvent;

/**
 * Packshot view which also listens to channel data changes and applies the data when changed
 */
public class ChannelPackshotView extends ProgressPackshotView implements View.OnAttachStateChangeListener, TVChannel.ChannelListener2, View.OnClickListener {

    public static final String TAG = ChannelPackshotView.class.getSimpleName();

    public TVChannel channel;
    public Programme currentOnNow;
    public View.OnClickListener packshotClickListener;
    public ContentSource linkType;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the view, normally
     * the main thread.
     */
    public final Handler handler = new Handler();
    /**
     * Held in one field so removeCallbacks can cancel the same instance that was posted.
     */
    public final Runnable refreshRunnable = this::refresh;

    /**
     * Shown in place of the programme details while the channel has no on-now programme.
     */
    public View unavailableView;

    public ChannelPackshotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        unavailableView = findViewById(R.id.channel_unavailable);
        channelLogo.setVisibility(View.VISIBLE);
        channelLogo.getHierarchy().setActualImageScaleType(BTDraweeView.scaleType);
        // This view becomes the packshot's click listener, so that onClick can run the extra
        // listener and then launch the channel.
        super.setOnPackshotClickListener(this);
        // Stays disabled until refresh finds an on-now programme.
        packshotContainer.setEnabled(false);
    }

    @Override
    public void onChannelUpdated(TVChannel channel) {
        refresh();
    }

    public final void unregisterListener() {
        if (channel != null) {
            channel.removeListener(this);
        }
    }

    public void refresh() {
        if (channel == null) {
            Log.w(TAG, "No channel to load data from, not refreshing packshot");
            AnalyticsEvents.trackExtraDetail(AnalyticsEvent.TV_CHANNEL_ERROR, "No channel to load data from, not refreshing packshot");
            return;
        }
        Programme onNow = channel.getProgramOrDefault();
        if (onNow != null) {
            // If the on-now programme is unchanged, only update the progress
            if (onNow.equals(currentOnNow)) {
                // The animated progress overload is only used from API 24 onward.
                if (AndroidUtils.isSdkAtLeast(Build.VERSION_CODES.N)) {
                    progressBar.setProgress(onNow.getProgressPercent(), true);
                } else {
                    progressBar.setProgress(onNow.getProgressPercent());
                }
            } else {
                Log.w(TAG, "New OnNow detected, setting data: " + onNow);
                currentOnNow = onNow;
                this.unavailableView.setVisibility(View.GONE);
                this.packshotContainer.setEnabled(true);
                this.packshotContainer.setContentDescription(currentOnNow.getTitle());
                title.setVisibility(View.VISIBLE);
                strapline.setVisibility(View.VISIBLE);
                title.setText(onNow.getTitle());
                strapline.setText(onNow.getCachedTimeRange());
                draweeView.setImage(onNow.getThumbnail());

                // For filler programmes the progress value is left alone and the bar is hidden
                // below.
                if (!onNow.isFiller()) {
                    progressBar.setProgress(onNow.getProgressPercent());
                }
            }
            // The play icon needs a non-filler programme, no playback already in progress, and a
            // pending login.
            setPlayIconVisibility(!onNow.isFiller() && !nowPlaying && LoginRepository.INSTANCE.isLoginPending() ? View.VISIBLE : View.GONE);
            setProgressBarVisibility(!onNow.isFiller() ? View.VISIBLE : View.GONE);
        } else {
            Log.w(TAG, "Unable to get OnNow for " + channel.getTitle());
            currentOnNow = null;
            this.unavailableView.setVisibility(View.VISIBLE);

            title.setText("");
            strapline.setText("");
            setProgressBarVisibility(View.GONE);
            setPlayIconVisibility(View.GONE);
            draweeView.resetImage();
        }

        // Rescheduled in both branches, so polling continues even while no programme is available.
        scheduleRefresh();
    }

    /**
     * Clears every pending message on the handler, then polls every 10 seconds, or sooner when the
     * current programme ends within 10 seconds so the next one is picked up at its start. Example:
     * 4 seconds remaining gives 4000 ms; 0 or negative remaining gives 2000 ms, so an overrun
     * programme is checked every 2 seconds.
     */
    public final void scheduleRefresh() {
        handler.removeCallbacksAndMessages(null);
        int timeout;
        if (currentOnNow != null && currentOnNow.getSecondsRemaining() < 10) {
            timeout = currentOnNow.getSecondsRemaining() * 1000;
            if (timeout <= 0) {
                timeout = 2000;
            }
        } else {
            timeout = 10000;
        }
        handler.postDelayed(refreshRunnable, timeout);
    }

    @Override
    public boolean supportsProgress() {
        return true;
    }

    public final void registerListener() {
        if (channel != null) {
            channel.addListener(this);
        }
    }

    public TVChannel getChannel() {
        return channel;
    }

    @Override
    public void onClick(View v) {
        if (packshotClickListener != null) {
            packshotClickListener.onClick(v);
        }
        if (channel != null) {
            AssetLauncher.showChannel(channel, itemContext, linkType);
        } else {
            Log.w(TAG, "No channel set yet");
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // Attaching again restarts only the timer; the channel listener removed on detach is
        // registered again by setChannel.
        scheduleRefresh();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        unregisterListener();
        handler.removeCallbacks(refreshRunnable);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The timer runs only while the view is visible; hiding the view drops all pending
        // refreshes.
        if (visibility == VISIBLE) {
            scheduleRefresh();
        } else if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Order matters: the old listener is removed before the field changes, currentOnNow is cleared
     * so refresh rebinds everything, and then the new listener is added. A null channel fails at
     * getLogoImage. Entitlement needs both a subscription and a logged-in user.
     */
    public void setChannel(TVChannel channel) {
        unregisterListener();
        this.channel = channel;
        this.currentOnNow = null;
        registerListener();

        this.channelLogo.setImage(this.channel.getLogoImage());
        this.channelLogo.setTag("Logo-" + this.channel.getTitle());
        this.draweeView.setTag(this.channel.getTitle());
        setEntitled(this.channel.isSubscribed() && LoginRepository.INSTANCE.isLoggedIn());

        refresh();

        updateCallToActionState(this.channel.getCallToAction(), this.channel.getCallToActionType());
    }

    public void setChannelOverlayPackshotClickListener(View.OnClickListener packshotClickListener) {
        // Installs the listener on the superclass directly, replacing this view's own onClick
        // routing.
        super.setOnPackshotClickListener(packshotClickListener);
    }

    public void setContext(String context) {
        this.itemContext = context;
    }

    public void setLinkType(ContentSource linkType) {
        this.linkType = linkType;
    }

    /**
     * Stores the listener instead of installing it, so it runs as an extra step inside onClick
     * before the channel launches.
     */
    @Override
    public void setOnPackshotClickListener(View.OnClickListener packshotClickListener) {
        Log.d(TAG, "Adding additional step on packshot click listener");
        this.packshotClickListener = packshotClickListener;
    }

    /**
     * Sets the ChannelPackshotView's Channel Logo, title and packshot from the Broadcast Event data
     */
    public void setChannel(BroadcastEvent broadcastEvent) {
        this.channelLogo.setImage(broadcastEvent.getLogoItem());
        this.channelLogo.setTag("Logo-" + broadcastEvent.getShowTitle());
        this.draweeView.setTag(broadcastEvent.getShowTitle());
        draweeView.setImage(broadcastEvent.getPackshotItem());

        //Hide the progress and play buttons
        setProgressBarVisibility(View.GONE);
        setPlayIconVisibility(View.GONE);
        setEntitled(true);
    }
}
