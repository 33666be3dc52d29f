package com.renrovo.entitlement.interfaces;

import com.renrovo.commons.interactive.VideoData;
import com.renrovo.commons.reactive.IDisposable;

/**
 * The entitlement session of a video: opened (allowed or not), kept with a heartbeat, closed.
 */
public interface IEntitlementChecker extends IDisposable {
    boolean open(VideoData videoData);

    void close();

    boolean isOpenEnabled();

    void reset();
}
