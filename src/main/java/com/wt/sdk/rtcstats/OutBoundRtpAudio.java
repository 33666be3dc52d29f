package com.wt.sdk.rtcstats;

/** The members of a WebRTC "outbound-rtp, audio" stats entry that RTCStatsHandler reads. */
public class OutBoundRtpAudio {
    public final String id;
    public String kind;
    public String mediaSourceId;
    public long ssrc;
    public long bytesSent;
    public long retransmittedPacketsSent;
    public long retransmittedBytesSent;
    public long packetsSent;
    public String codecId;
    public String transportId;
    public String trackId;
    public String mediaType;
    public boolean isRemote;

    public OutBoundRtpAudio(String id) {
        this.id = id;
    }
}
