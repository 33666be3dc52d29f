package com.renrovo.advertising;

import java.util.List;

/**
 * Plays the video ads of a roll (VAST tags): preloads them, starts them with the player muted and
 * hidden, and tells when they are over.
 */
public interface IVideoAdvertising {
    interface OnVideoAdvertisingComplete {
        void onAdvertisingComplete();
    }

    interface OnVastPreloaded {
        void onVastPreloaded();
    }

    void init(String adType, IPlayerMuter muter, OnVideoAdvertisingComplete videoAdCompletedListener);

    void init(String adType, IPlayerMuter muter, OnVideoAdvertisingComplete videoAdCompletedListener,
              OnVastPreloaded vastPreloadedlistener);

    void preloadWithParameters(String adType, String adID, String adName, String lang, List<String> listUrlVastTag);

    void startWithParameters(String adType, String adID, String adName, String lang, List<String> listUrlVastTag);

    void resolveListUrlVast();

    boolean isListUrlVastEmpty();
}
