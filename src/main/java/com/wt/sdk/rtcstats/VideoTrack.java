package com.wt.sdk.rtcstats;

/** The members of a WebRTC "track, video" stats entry that RTCStatsHandler reads. */
public class VideoTrack {
    public final String id;
    public String kind;
    public String trackIdentifier;
    public String mediaSourceId;
    public boolean remoteSource;
    public boolean ended;
    public boolean detached;
    public long frameWidth;
    public long frameHeight;
    public long framesSent;
    public long hugeFramesSent;

    public VideoTrack(String id) {
        this.id = id;
    }
}
