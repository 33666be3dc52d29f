package com.renrovo.core.interfaces;

import com.renrovo.commons.interactive.VideoData;

/**
 * Gives the protected (tokenised, entitled) source of a video.
 */
public interface IProtectionProvider {
    String protectContent(boolean applyEntitled, boolean applyComposer, boolean isLive, VideoData videoData);
}
