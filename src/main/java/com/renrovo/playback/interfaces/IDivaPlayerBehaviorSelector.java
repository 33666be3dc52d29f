package com.renrovo.playback.interfaces;

import com.renrovo.commons.interactive.VideoData;

/**
 * Chooses how the player behaves (vod, live...) for a video.
 */
public interface IDivaPlayerBehaviorSelector<P> {
    IDivaPlayerBehavior<P> getBehavior(VideoData videoData);
}
