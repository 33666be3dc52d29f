package com.renrovo.entitlement.embedded;

import com.renrovo.commons.interactive.VideoData;

/**
 * The calls of the embedded entitlement service for a video and a user's session.
 */
public interface IEmbeddedEntitlementRequestManager {
    EmbeddedEntitlementResult open(VideoData video, String user);

    EmbeddedEntitlementResult close(VideoData video, String user);

    EmbeddedEntitlementResult heartbeat(VideoData video, String user);

    EmbeddedEntitlementResult token(VideoData video, String user);
}
