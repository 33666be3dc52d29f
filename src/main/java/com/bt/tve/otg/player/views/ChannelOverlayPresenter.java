/*
 * Shared base for the channel-list overlays. A factory picks the phone or the non-phone carousel,
 * and each instance calls back into its ChannelListController for channel data, selection and
 * overlay visibility, while playback requests go through PlaybackLauncher.
 */
package com.bt.tve.otg.player.views;

import android.view.View;

import com.bt.btsport.R;
import com.bt.tve.otg.TVEApplication;

import app.analytics.AnalyticsEvent;
import app.content.TVChannel;
import app.error.ContentSource;
import app.playable.Playable;
import app.playback.PlaybackLauncher;

import java.util.List;

/**
 * Base class for the overlays presenting the channel list in the player.
 */
public abstract class ChannelOverlayPresenter extends PlayerViewAdapter implements ChannelListController.ChannelOverlayView {
    public ChannelListController presenter;

    public ChannelOverlayPresenter(ChannelListController presenter) {
        this.presenter = presenter;
    }

    public static ChannelOverlayPresenter createChannelOverlay(ChannelListController presenter, View parent) {
        // On non-phone devices the channel selection container is hidden, and the carousel is
        // attached to the carousel button instead.
        if (TVEApplication.getInstance().isPhone()) {
            return new LinearPlayerCarouselOverlay(parent, presenter);
        } else {
            View overlayContainer = parent.findViewById(R.id.channel_select_overlay_parent);
            overlayContainer.setVisibility(View.GONE);
            return new SimplePlayerCarouselOverlay(presenter, parent.findViewById(R.id.carousel_btn));
        }
    }

    public void playChannel(TVChannel channel) {
        // Only subscribed channels mark the overlay as playing, but playback is requested either
        // way.
        if (channel.isSubscribed()) {
            setPlaying(true);
        }
        PlaybackLauncher.playWhenReady(AnalyticsEvent.PLAY_LINEAR, channel, ContentSource.PLAYER, null);
    }

    /**
     * Ignores loading changes by default.
     */
    @Override public void onLoading(boolean loading) {}

    public List<TVChannel> getChannels(String genre) {
        return presenter.getChannels(genre);
    }

    public int getSelectedIndex() {
        return presenter.getSelectedIndex();
    }

    public int getSelectedChannelId() {
        return presenter.getSelectedChannelId();
    }

    public String getSelectedGenreName() {
        return presenter.getSelectedGenre();
    }

    public void onPresenterShown() {
        presenter.showOverlayView();
    }

    public void onPresenterHidden() {
        presenter.hideOverlayView();
    }

    public abstract void release3();

    public Playable getPlaybackState() {
        return presenter.getPlaybackState();
    }
}
