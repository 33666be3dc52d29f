package com.wt.sdk.rtcstats;

/** The members of a WebRTC "certificate" stats entry that RTCStatsHandler reads. */
public class Certificate {
    public final String id;
    public String base64Certificate;
    public String fingerprint;
    public String fingerprintAlgorithm;

    public Certificate(String id) {
        this.id = id;
    }
}
