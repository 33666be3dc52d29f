package com.wt.sdk.rtcstats;

/** The members of a WebRTC "stream" stats entry that RTCStatsHandler reads. */
public class Stream {
    public final String id;
    public String streamIdentifier;
    public String[] trackIds;

    public Stream(String id) {
        this.id = id;
    }
}
