package com.wt.sdk.rtcstats;

/** The members of a WebRTC "codec" stats entry that RTCStatsHandler reads. */
public class Codec {
    public final String id;
    public String mimeType;
    public long clockRate;
    public long payloadType;

    public Codec(String id) {
        this.id = id;
    }
}
