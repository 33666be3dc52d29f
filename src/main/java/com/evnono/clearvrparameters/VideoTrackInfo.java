package com.evnono.clearvrparameters;

import android.annotation.SuppressLint;

import com.evnono.clearvrcorewrapper.Core;
import com.evnono.clearvrenums.DRMTypes;
import com.evnono.clearvrenums.VideoCodecTypes;
import com.evnono.clearvrplayer.ContentFormat;

/**
 * ClearVR SDK wrapper class for Core {@code VideoTrackInfo}
 */
public class VideoTrackInfo {

    private final Core.VideoTrackInfo coreVideoTrackInfo;

    /**
     * The active flag and feed index are supplied by the caller, not read from the core track
     * info.
     */
    private final boolean isActive;
    private final int feedIndex;

    /**
     * Create a new VideoTrackInfo.
     *
     * @param coreVideoTrackInfo Core {@code VideoTrackInfo} to be wrapped in this object.
     * @param isActive true if the video track is active.
     * @param feedIndex the index of the feed.
     */
    public VideoTrackInfo(Core.VideoTrackInfo coreVideoTrackInfo, boolean isActive, int feedIndex) {
        this.coreVideoTrackInfo = coreVideoTrackInfo;

        this.isActive = isActive;
        this.feedIndex = feedIndex;
    }

    /**
     * Get the bitrate of the video track.
     * @return bitrate in kilobits per second.
     */
    public int getBitrateInKbps() {
        return coreVideoTrackInfo.getBitrateInKbps();
    }

    /**
     * Get the {@link ContentFormat} of this track.
     * @return {@link ContentFormat} of this track.
     */
    public ContentFormat getContentFormat() {
        return ContentFormat.fromCoreProjectionType(coreVideoTrackInfo.getProjectionType());
    }

    /**
     * Get the {@link DRMTypes} of the video track.
     * @return {@link DRMTypes}
     */
    public DRMTypes getDRMType() {
        return DRMTypes.fromCoreDRMType(coreVideoTrackInfo.getDRM());
    }

    /**
     * This is the feed index given to the constructor, not a value from the core message.
     */
    public int getFeedIndex() {
        return feedIndex;
    }

    /**
     * Get the framerate of the video track, computed as numerator divided by denominator.
     * @return framerate
     */
    public float getFramerate() {
        // A zero denominator gives Infinity or NaN, since float division does not throw. For
        // example, 30000/1001 is about 29.97.
        return ((float) getFramerateNum() / (float) getFramerateDenom());
    }

    /**
     * Denominator of the framerate rational.
     * @return Framerate denominator of the rational.
     */
    public int getFramerateDenom(){ return coreVideoTrackInfo.getFramerateDenom();}


    /**
     * Numerator of the framerate rational.
     * @return Framerate numerator of the rational.
     */
    public int getFramerateNum(){ return coreVideoTrackInfo.getFramerateNum();}

    /**
     * Get the height of the video for this track.
     *
     * @return height in pixels
     */
    public int getHeight() {
        return coreVideoTrackInfo.getHeight();
    }

    /**
     * Checks whether this video track is currently active
     *
     * @return true if this video track is currently active
     */
    public boolean getIsActive() {
        return this.isActive;
    }

    /**
     * Get a TrackID object.
     *
     * @return {@link TrackID}
     */
    public TrackID getTrackID() {
        // A new TrackID is built on each call, pairing the caller-given feed index with the core
        // track index.
        return new TrackID(this.getFeedIndex(), this.getTrackIndex());
    }

    /**
     * Get the track index.
     * @return Track index.
     */
    public int getTrackIndex() {
        return coreVideoTrackInfo.getVideoTrackIdx();
    }

    /**
     * Return the URL of the media.
     *
     * @return URL of the media as a string.
     */
    public String getURL() {
        return coreVideoTrackInfo.getURL();
    }

    /**
     * Get the video codec type.
     * @return {@link VideoCodecTypes}
     */
    public VideoCodecTypes getVideoCodecType() {
        return VideoCodecTypes.fromCoreVideoCodecType(coreVideoTrackInfo.getCodec());
    }

    /**
     * Get the width of the video for this track.
     *
     * @return width in pixels
     */
    public int getWidth() {
        return coreVideoTrackInfo.getWidth();
    }

    /**
     * Uses the default locale, so the framerate may print with a comma decimal separator.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public String toString() {
        return String.format("Index: %d, active: %s, codec: %s, dimensions: %dx%d, framerate: %.03f (%d/%d), bitrate: %d kbps, content format: %s, DRM type: %s. URL: %s",
                getTrackIndex(),
                getIsActive(),
                getVideoCodecType(),
                getWidth(),
                getHeight(),
                getFramerate(),
                getFramerateNum(),
                getFramerateDenom(),
                getBitrateInKbps(),
                getContentFormat(),
                getDRMType(),
                getURL()

        );
    }
}
