package com.renrovo.settings;

/**
 * Where the video data is read (section videodata of the configuration) and how often it is polled.
 */
public class VideoDataSettings {
    public String url = "";
    public String videoId = "";
    /** A time literal (see ITimeParser). */
    public String pollMilliseconds = "00:00:30";
}
