package com.wt.sdk.rtcstats;

/** What a mean opinion score is computed from: packets sent and lost, round-trip time in seconds. */
public class MOSStats {
    public long packetsSent;
    public long packetLost;
    public double rtt;
}
