package com.wt.sdk.rtcstats;

/** The members of a WebRTC "peer-connection" stats entry that RTCStatsHandler reads. */
public class RTCPeerConnection {
    public final String id;
    public final double timestampUs;
    public long dataChannelsOpened;
    public long dataChannelsClosed;

    public RTCPeerConnection(String id, double timestampUs) {
        this.id = id;
        this.timestampUs = timestampUs;
    }
}
