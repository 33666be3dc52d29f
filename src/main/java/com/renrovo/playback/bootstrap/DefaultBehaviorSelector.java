/*
 * Chooses the player behavior for a video: an assetState of 2 gives a live behavior built with the
 * video's dvrType, and every other state gives a VOD behavior.
 */
package com.renrovo.playback.bootstrap;

import com.renrovo.commons.interactive.VideoData;
import com.renrovo.playback.behaviors.LiveDivaPlayerBehavior;
import com.renrovo.playback.behaviors.VodDivaPlayerBehavior;
import com.renrovo.playback.interfaces.IDivaPlayerBehavior;
import com.renrovo.playback.interfaces.IDivaPlayerBehaviorSelector;

import org.joda.time.Instant;

public class DefaultBehaviorSelector implements IDivaPlayerBehaviorSelector<Instant>{
    @Override
    public IDivaPlayerBehavior<Instant> getBehavior(VideoData videoData) {
        // asset state 2 is a live asset
        if (videoData.assetState == 2)
            return new LiveDivaPlayerBehavior<Instant>(videoData.dvrType);
        else
            return new VodDivaPlayerBehavior<Instant>();
    }
}
