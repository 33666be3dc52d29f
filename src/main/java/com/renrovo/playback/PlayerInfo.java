package com.renrovo.playback;

/**
 * A value the media player reports for media tracking: the parameter (MediaTrackingParameters) and
 * its value as text.
 */
public class PlayerInfo {
    public final String key;
    public final String value;

    public PlayerInfo(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
