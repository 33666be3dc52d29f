package com.renrovo.core.interfaces;

import com.renrovo.commons.interactive.VideoData;
import com.renrovo.commons.reactive.IObservable;
import com.renrovo.panel.TrackPanel;

import java.util.List;

/**
 * The audio tracks the settings panel offers: set from the video data, the one chosen remembered.
 */
public interface IAudioModule {
    void setCookiePrevious(String cookiePrevious);

    IObservable<List<TrackPanel>> audioPanelSubject();

    void setAudioList(VideoData videoData);

    void notifyAudioChanged(List<TrackPanel> newAudio);
}
