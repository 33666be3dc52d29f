package com.bt.tv.commonplayer.dai;

import android.util.Pair;

import java.util.List;

import app.playable.PlaybackAsset;

/**
 * What a player session tells the DAI ad tracker: playback state, buffering and the timed
 * metadata (ID3 tags) of the stream.
 */
public interface DaiEventListener {

    void onPlay();

    void onPlayPaused();

    void onPlayEnded();

    void onPlayRelease();

    void onBufferingStart();

    void onBufferingEnd();

    void onTimedMetadataRender(List<Pair<String, String>> tags);

    void onPlayerInitialised(PlaybackAsset.DaiStatus daiStatus);

    void onDaiFailure();
}
