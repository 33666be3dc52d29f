/*
 * Holds the local media settings read when the peer is initialised: the video resolution and frame
 * rate, defaulting to 640x480 at 30 fps, and the video and audio codecs, defaulting to VP8 and
 * OPUS.
 */
package com.wt.sdk;

/** The local media a session publishes: video size and frame rate, codecs, and the media kinds and states. */
public class MediaConfiguration {

    public enum MediaType { AUDIO, VIDEO }

    public enum MediaState { ENABLED, DISABLED }

    public enum VideoCodec { VP8, VP9, H264 }

    public enum AudioCodec { OPUS, ISAC }

    private int videoWidth = 640;
    private int videoHeight = 480;
    private int frameRate = 30;
    private VideoCodec videoCodec = VideoCodec.VP8;
    private AudioCodec audioCodec = AudioCodec.OPUS;

    /**
     * Values are stored as given, with no range check, and WRTCPeer copies them into the
     * connection parameters that set the capture size.
     */
    public void setVideoResolution(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public int getVideoWidth() { return videoWidth; }

    public int getVideoHeight() { return videoHeight; }

    public int getFrameRate() { return frameRate; }

    public VideoCodec getVideoCodec() { return videoCodec; }

    public AudioCodec getAudioCodec() { return audioCodec; }
}
