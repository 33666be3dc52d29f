package com.wt.sdk.rtcstats;

/** The members of a WebRTC "remote-candidate" stats entry that RTCStatsHandler reads. */
public class RemoteCandidate {
    public final String id;
    public boolean isRemote;
    public String transportId;
    public boolean deleted;
    public String protocol;
    public int priority;
    public String candidateType;
    public String ip;
    public int port;

    public RemoteCandidate(String id) {
        this.id = id;
    }
}
