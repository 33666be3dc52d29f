package com.evnono.clearvrdecoder.video;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.evnono.clearvrdecoder.util.Quirks;

import java.util.Locale;

/**
 * Holds one MediaCodec decoder's identity, its current run mode and the formats requested and
 * configured for it. The run mode decides how much of the requested format is passed on at
 * configure time.
 */
class VideoDecoderInfo {
    private static final String TAG = "VideoDecoderInfo";
    private final MediaCodecInfo mediaCodecInfo;
    private final String videoDecoderName;
    /**
     * Starts as Unknown. getMediaFormatToConfigure() returns null until a real run mode is set
     * through updateVideoDecoderRunMode().
     */
    public VideoDecoderRunModes videoDecoderRunMode = VideoDecoderRunModes.Unknown;
    private MediaFormat configuredMediaFormat;
    private MediaFormat requestedMediaFormat;

    public VideoDecoderInfo(MediaCodecInfo mediaCodecInfo) {
        super();
        this.mediaCodecInfo = mediaCodecInfo;
        this.videoDecoderName = mediaCodecInfo.getName();
    }

    /**
     * Used only by toString(), so a decoder that has not been configured yet can still be logged.
     */
    private String getConfiguredMediaFormatAsString() {
        if (this.configuredMediaFormat != null) {
            return this.configuredMediaFormat.toString();
        } else {
            return "not set.";
        }
    }

    private String getRequestedMediaFormatAsString() {
        if (this.requestedMediaFormat != null) {
            return this.requestedMediaFormat.toString();
        } else {
            return "not set.";
        }
    }

    public MediaCodecInfo getMediaCodecInfo() {
        return this.mediaCodecInfo;
    }

    /**
     * Builds the MediaFormat for configure() from the current run mode. Each later branch sets
     * fewer keys, down to the mimetype alone. Returns null for Unknown.
     */
    public MediaFormat getMediaFormatToConfigure(String mimeType, int width, int height, double frameRate, double maximumTheoreticalPlaybackRate) {
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, mimeType); // Pass in the mime type

        // Plain Sync/Async copies requestedMediaFormat, so updateRequestedMediaFormat() must have
        // run first or this branch dereferences null. On decoders flagged as likely to crash when
        // overprovisioned, Sync/Async fall through to the constrained-one setup, which uses the
        // caller's frame rate.
        if ((this.videoDecoderRunMode == VideoDecoderRunModes.Sync || this.videoDecoderRunMode == VideoDecoderRunModes.Async) && !Quirks.getIsVideoDecoderLikelyToCrashIfOverprovisioned()) {
            // Configure to the exact same media format that was requested
            format.setString(MediaFormat.KEY_MIME, this.requestedMediaFormat.getString(MediaFormat.KEY_MIME));
            format.setInteger(MediaFormat.KEY_WIDTH, this.requestedMediaFormat.getInteger(MediaFormat.KEY_WIDTH));
            format.setInteger(MediaFormat.KEY_HEIGHT, this.requestedMediaFormat.getInteger(MediaFormat.KEY_HEIGHT));
            format.setInteger(MediaFormat.KEY_PRIORITY, this.requestedMediaFormat.getInteger(MediaFormat.KEY_PRIORITY)); // 0 realtime, otherwise optimize for best quality
            format.setFloat(MediaFormat.KEY_FRAME_RATE, this.requestedMediaFormat.getFloat(MediaFormat.KEY_FRAME_RATE));
            // The operating rate comes from the requested format, which holds the maximum
            // theoretical playback rate rather than the content frame rate.
            format.setFloat(MediaFormat.KEY_OPERATING_RATE, this.requestedMediaFormat.getFloat(MediaFormat.KEY_OPERATING_RATE)); // This is also a Java float, not double!
        } else if (VideoDecoderRunModes.SyncConstrainedOne == this.videoDecoderRunMode || VideoDecoderRunModes.AsyncConstrainedOne == this.videoDecoderRunMode
                || VideoDecoderRunModes.Sync == this.videoDecoderRunMode || VideoDecoderRunModes.Async == this.videoDecoderRunMode) {
            // Setup one, also used by Sync/Async on decoders likely to crash when overprovisioned
            // Provision for a single video decoder to run
            format.setInteger(MediaFormat.KEY_WIDTH, width);
            format.setInteger(MediaFormat.KEY_HEIGHT, height);
            format.setInteger(MediaFormat.KEY_PRIORITY, 0); // 0 realtime, otherwise optimize for best quality
            format.setFloat(MediaFormat.KEY_FRAME_RATE, (float) frameRate);
            // The operating rate equals the content frame rate, so the decoder is provisioned for
            // 1x playback only. For example, 30.0 fps gives 30.0f for both keys.
            format.setFloat(MediaFormat.KEY_OPERATING_RATE, (float) frameRate); // This is also a Java float, not double!
        } else if (VideoDecoderRunModes.SyncConstrainedTwo == this.videoDecoderRunMode || VideoDecoderRunModes.AsyncConstrainedTwo == this.videoDecoderRunMode) {
            // Setup B
            // Provision for a single video decoder to run
            format.setInteger(MediaFormat.KEY_WIDTH, width);
            format.setInteger(MediaFormat.KEY_HEIGHT, height);
            format.setInteger(MediaFormat.KEY_PRIORITY, 0); // 0 realtime, otherwise optimize for best quality
            // Only the frame rate key is set, and it holds the maximum playback rate; the
            // operating rate key is left out.
            format.setFloat(MediaFormat.KEY_FRAME_RATE, (float) maximumTheoreticalPlaybackRate);
        } else if (VideoDecoderRunModes.SyncConstrainedThree == this.videoDecoderRunMode || VideoDecoderRunModes.AsyncConstrainedThree == this.videoDecoderRunMode) {
            // Setup C
            // Provision for a single video decoder to run
            format.setInteger(MediaFormat.KEY_WIDTH, width);
            format.setInteger(MediaFormat.KEY_HEIGHT, height);
            format.setInteger(MediaFormat.KEY_PRIORITY, 0); // 0 realtime, otherwise optimize for best quality
        } else if (VideoDecoderRunModes.SyncWidthHeightOnly == this.videoDecoderRunMode || VideoDecoderRunModes.AsyncWidthHeightOnly == this.videoDecoderRunMode) {
            // Setup D
            // Add requested width, requested height parameters
            format.setInteger(MediaFormat.KEY_WIDTH, width);
            format.setInteger(MediaFormat.KEY_HEIGHT, height);
        } else if (VideoDecoderRunModes.SyncFreeFormat == this.videoDecoderRunMode || VideoDecoderRunModes.AsyncFreeFormat == this.videoDecoderRunMode) {
            // Setup E
            // Leave format un-configured other than the mimetype.
        } else {
            // Must never happen and is a fault condition.
            return null;
        }
        // The mimetype is always set first, so every non-null result carries at least KEY_MIME.
        return format;
    }

    public String getVideoDecoderName() {
        return this.videoDecoderName;
    }

    public VideoDecoderRunModes getVideoDecoderRunMode() {
        return this.videoDecoderRunMode;
    }

    @Override
    public String toString() {
        return String.format(Locale.getDefault(), "Name: %s, run mode: %s (#%d), configured media format: %s, requested media format: %s.", this.getVideoDecoderName(), this.getVideoDecoderRunMode(), this.getVideoDecoderRunMode().ordinal(), this.getConfiguredMediaFormatAsString(), this.getRequestedMediaFormatAsString());
    }

    public void updateConfiguredMediaFormat(MediaFormat mediaFormat) {
        this.configuredMediaFormat = mediaFormat;
    }

    /**
     * Replaces any earlier request as a whole. The frame rate and operating rate both take the
     * maximum theoretical playback rate, and priority is fixed at 0.
     */
    public void updateRequestedMediaFormat(String mimeType, int width, int height, float maximumTheoreticalPlaybackRate) {
        this.requestedMediaFormat = new MediaFormat();
        this.requestedMediaFormat.setString(MediaFormat.KEY_MIME, mimeType);
        this.requestedMediaFormat.setInteger(MediaFormat.KEY_WIDTH, width);
        this.requestedMediaFormat.setInteger(MediaFormat.KEY_HEIGHT, height);
        this.requestedMediaFormat.setInteger(MediaFormat.KEY_PRIORITY, 0); // 0 realtime, otherwise optimize for best quality
        this.requestedMediaFormat.setFloat(MediaFormat.KEY_FRAME_RATE, maximumTheoreticalPlaybackRate);
        this.requestedMediaFormat.setFloat(MediaFormat.KEY_OPERATING_RATE, maximumTheoreticalPlaybackRate); // This is also a Java float, not double!
    }

    public void updateVideoDecoderRunMode(VideoDecoderRunModes videoDecoderRunMode) {
        this.videoDecoderRunMode = videoDecoderRunMode;
    }
}
