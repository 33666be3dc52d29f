/*
 * Holds one outbound video RTP entry of a WebRTC stats report; only the id is fixed at
 * construction, and every other field is assigned afterwards.
 */
package com.wt.sdk.rtcstats;

/** The members of a WebRTC "outbound-rtp, video" stats entry that RTCStatsHandler reads. */
public class OutBoundRtpVideo {
    public final String id;
    public String kind;
    public String mediaSourceId;
    public double totalEncodeTime;
    public double totalPacketSendDelay;
    /**
     * The WebRTC stats standard gives this as none, cpu, bandwidth or other, naming what currently
     * limits the encoded resolution or frame rate.
     */
    public String qualityLimitationReason;
    public long qualityLimitationResolutionChanges;
    public String encoderImplementation;
    public long framesEncoded;
    public long keyFramesEncoded;
    public long totalEncodedBytesTarget;
    public long retransmittedPacketsSent;
    public long retransmittedBytesSent;
    public long bytesSent;
    public long packetsSent;
    public long firCount;
    public long nackCount;
    public long pliCount;
    public long qpSum;
    public long ssrc;
    public String codecId;
    public String transportId;
    public String trackId;
    public String trackIdentifier;
    public String mediaType;
    public boolean isRemote;

    public OutBoundRtpVideo(String id) {
        this.id = id;
    }
}
