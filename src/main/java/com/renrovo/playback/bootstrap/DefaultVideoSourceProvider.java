/*
 * Returns the video's videosource string unchanged, without adding any protection.
 */
package com.renrovo.playback.bootstrap;

import com.renrovo.commons.interactive.VideoData;
import com.renrovo.playback.interfaces.IVideoSourceProtector;

public class DefaultVideoSourceProvider implements IVideoSourceProtector {

    @Override
    public String videoSourceFor(VideoData videoData) {
        return videoData.videosource;
    }
}
