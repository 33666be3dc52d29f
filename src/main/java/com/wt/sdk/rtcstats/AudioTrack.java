package com.wt.sdk.rtcstats;

/** The members of a WebRTC "track, audio" stats entry that RTCStatsHandler reads. */
public class AudioTrack {
    public final String id;
    public String kind;
    public String trackIdentifier;
    public String mediaSourceId;
    public boolean remoteSource;
    public boolean ended;
    public boolean detached;

    public AudioTrack(String id) {
        this.id = id;
    }
}
