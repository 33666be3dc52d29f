package com.wt.sdk.rtcstats;

/** The members of a WebRTC "remote-inbound-rtp, audio" stats entry that RTCStatsHandler reads. */
public class RemoteInboundRTPAudio {
    public final String id;
    public String kind;
    public double jitter;
    public String localId;
    public String codecId;
    public double roundTripTime;
    public long ssrc;
    public int packetsLost;
    public String transportId;

    public RemoteInboundRTPAudio(String id) {
        this.id = id;
    }
}
