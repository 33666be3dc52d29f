/*
 * Holds one ICE candidate-pair entry of a WebRTC stats report; only the id is fixed at
 * construction, and every other field is set afterwards.
 */
package com.wt.sdk.rtcstats;

/** The members of a WebRTC "candidate-pair" stats entry that RTCStatsHandler reads. */
public class CandidatePair {
    public final String id;
    public String transportId;
    public String localCandidateId;
    public String remoteCandidateId;
    public String state;
    public long priority;
    public boolean nominated;
    public boolean writable;
    public long bytesSent;
    public long bytesReceived;
    /**
     * Round-trip times are in seconds, as WebRTC stats report them; the total sums every measured
     * round trip.
     */
    public double totalRoundTripTime;
    public double currentRoundTripTime;
    public double availableOutgoingBitrate;
    public double availableIncomingBitrate;
    public long requestsReceived;
    public long requestsSent;
    public long responsesReceived;
    public long responsesSent;
    public long consentRequestsSent;

    public CandidatePair(String id) {
        this.id = id;
    }
}
