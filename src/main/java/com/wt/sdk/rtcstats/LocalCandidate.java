package com.wt.sdk.rtcstats;

/** The members of a WebRTC "local-candidate" stats entry that RTCStatsHandler reads. */
public class LocalCandidate {
    public final String id;
    public boolean isRemote;
    public String networkType;
    public String transportId;
    public boolean deleted;
    public String protocol;
    public int priority;
    public String candidateType;
    public String ip;
    public int port;

    public LocalCandidate(String id) {
        this.id = id;
    }
}
