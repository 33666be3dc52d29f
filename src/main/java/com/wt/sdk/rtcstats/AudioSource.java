package com.wt.sdk.rtcstats;

/** The members of a WebRTC "media-source, audio" stats entry that RTCStatsHandler reads. */
public class AudioSource {
    public final String id;
    public String kind;
    public String trackIdentifier;
    public double audioLevel;
    public double totalAudioEnergy;
    public double totalSamplesDuration;

    public AudioSource(String id) {
        this.id = id;
    }
}
