package com.renrovo.playback.interfaces;

import com.renrovo.commons.interactive.VideoData;

/**
 * Gives the source URL of a video once the entitlement service allows it (with its heartbeat).
 */
public interface IVideoSourceProtectorEntitlement {
    String videoSourceForEntitlement(VideoData videoData, boolean useHearbeat);
}
