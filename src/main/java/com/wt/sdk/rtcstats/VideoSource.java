package com.wt.sdk.rtcstats;

/** The members of a WebRTC "media-source, video" stats entry that RTCStatsHandler reads. */
public class VideoSource {
    public final String id;
    public String kind;
    public String trackIdentifier;
    public long width;
    public long height;
    public long framesPerSecond;

    public VideoSource(String id) {
        this.id = id;
    }
}
