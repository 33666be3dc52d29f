package com.wt.sdk.rtcstats;

/** The members of a WebRTC "inbound-rtp, audio" stats entry that RTCStatsHandler reads. */
public class InBoundRTPAudio {
    public final String id;
    public String kind;
    public double jitter;
    public long ssrc;
    public long packetsReceived;
    public long packetsLost;
    public long bytesReceived;
    public String transportId;
    public boolean isRemote;
    public String trackId;
    public String mediaType;

    public InBoundRTPAudio(String id) {
        this.id = id;
    }
}
