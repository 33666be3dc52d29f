package com.bt.tv.commonplayer.dai;

import java.util.List;

import app.playable.PlaybackAsset;

/**
 * What the DAI ad tracker tells the player UI: breaks, adverts, their tracking, the learn-more
 * link of an interactive advert and the DAI status.
 */
public interface DaiUiListener {

    void onAdvertBreakStart(BTVelnoDexAdvertBreak data);

    void onAdvertStart(BTVelnoDexAdvert data);

    void onShowLearnMore(String url, List<String> links);

    void onAdvertTracking(TrackingEvent advertTracking);

    void onAdvertEnd(String data);

    void onHideLearnMore();

    void onAdvertBreakEnd();

    void onShowDaiActive(PlaybackAsset.DaiStatus data);

    void onHideDaiActive(PlaybackAsset.DaiStatus data);
}
