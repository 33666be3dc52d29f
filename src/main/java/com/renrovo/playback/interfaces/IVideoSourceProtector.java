package com.renrovo.playback.interfaces;

import com.renrovo.commons.interactive.VideoData;

/**
 * Gives the source URL of a video as the streaming protection (tokens) wants it.
 */
public interface IVideoSourceProtector {
    String videoSourceFor(VideoData videoData);
}
