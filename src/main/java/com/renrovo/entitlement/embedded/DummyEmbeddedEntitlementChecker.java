/*
 * Hands back each video's source unchanged as its protected source, with no entitlement request,
 * and ignores the heartbeat flag.
 */
package com.renrovo.entitlement.embedded;

import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.interactive.VideoData;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.playback.interfaces.IVideoSourceProtectorEntitlement;

public class DummyEmbeddedEntitlementChecker implements IVideoSourceProtectorEntitlement {

    @IInjector.Inject
    private IProductLogger divaLogger;

    @Override
    public String videoSourceForEntitlement(VideoData videoData, boolean useHearbeat) {
        return videoData.videosource;
    }
}
