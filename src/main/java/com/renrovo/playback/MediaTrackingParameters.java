/*
 * Holds the string keys under which media players report tracking values as PlayerInfo pairs. Some
 * keys name events (play, pause, resume, seek and buffer start and end, end of play, error).
 * Others name reported values (live, playing state, duration, head position, stream URL, playback
 * rate, sizes, fps).
 */
package com.renrovo.playback;

/**
 * The names of the values the media players report for media tracking (PlayerInfo keys).
 */
public final class MediaTrackingParameters {
    /**
     * The private constructor means the class is never instantiated; it only holds constants.
     */
    private MediaTrackingParameters() { }

    public static final String D3_PLAY = "d3.play";
    public static final String D3_PAUSE = "d3.pause";
    public static final String D3_RESUME = "d3.resume";
    public static final String D3_SEEK_START = "d3.seekStart";
    public static final String D3_SEEK_END = "d3.seekEnd";
    public static final String D3_BUFFER_START = "d3.bufferStart";
    public static final String D3_BUFFER_END = "d3.bufferEnd";
    public static final String D3_END_PLAY = "d3.endPlay";
    public static final String D3_ERROR = "d3.error";
    public static final String D3_LIVE = "d3.live";
    public static final String D3_IS_PLAYING = "d3.isPlaying";
    /**
     * PlayerInfo.toString joins the key and value with an equals sign, so a value of 120000 under
     * this key prints as d3.duration=120000.
     */
    public static final String D3_DURATION = "d3.duration";
    public static final String D3_HEAD_POSITION = "d3.headPosition";
    public static final String D3_STREAM_URL = "d3.streamUrl";
    public static final String D3_PLAYBACK_RATE = "d3.playbackRate";
    public static final String D3_VIDEO_SIZE = "d3.videoSize";
    public static final String D3_VIEW_SIZE = "d3.viewSize";
    public static final String D3_FPS = "d3.fps";
}
