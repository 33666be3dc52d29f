/*
 * Holds one inbound video RTP entry of a WebRTC stats report; only the id is fixed at
 * construction, and the other fields start at Java defaults until they are filled in.
 */
package com.wt.sdk.rtcstats;

/** The members of a WebRTC "inbound-rtp, video" stats entry that RTCStatsHandler reads. */
public class InBoundRTPVideo {
    public final String id;
    public String kind;
    public String decoderImplementation;
    public long keyFramesDecoded;
    public long framesDecoded;
    public double totalDecodeTime;
    public long firCount;
    public long nackCount;
    public long pliCount;
    public long ssrc;
    public int packetsLost;
    public long packetsReceived;
    public long bytesReceived;
    public String transportId;
    public boolean isRemote;
    public String trackId;
    public String mediaType;

    public InBoundRTPVideo(String id) {
        this.id = id;
    }
}
