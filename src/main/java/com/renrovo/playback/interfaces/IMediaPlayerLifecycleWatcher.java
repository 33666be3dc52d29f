package com.renrovo.playback.interfaces;

/**
 * Told when a media player is prepared, fails or is destroyed (media analytics).
 */
public interface IMediaPlayerLifecycleWatcher {
    void onMediaPlayerPrepared(IMediaPlayer mediaPlayer);

    void onMediaPlayerDestroy(IMediaPlayer player);

    void onMediaPlayerError(IMediaPlayer mediaPlayer);

    String getVersionPluginMediaTracking();

    void deInitClient();
}
