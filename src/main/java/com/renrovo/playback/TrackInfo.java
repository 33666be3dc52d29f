package com.renrovo.playback;

/**
 * A track of the stream (audio, video, text) the media player offers.
 */
public class TrackInfo {
    public enum TrackType {
        Audio, Video, Text
    }

    public final int id;
    public final TrackType type;
    public final String name;

    public TrackInfo(int id, TrackType type, String name) {
        this.id = id;
        this.type = type;
        this.name = name;
    }
}
