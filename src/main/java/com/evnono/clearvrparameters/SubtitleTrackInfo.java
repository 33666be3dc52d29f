package com.evnono.clearvrparameters;

import android.annotation.SuppressLint;

import com.evnono.clearvrcorewrapper.Core;

/**
 * This class represents information about a subtitle track.
 */
public class SubtitleTrackInfo {
    /**
     * The track message supplies index, URL and bound video track; active state and feed index are
     * stored apart from it.
     */
    private Core.SubtitleTrackInfo coreSubtitleTrackInfo;
    private final boolean isActive;
    private final int feedIndex;

    /**
     * Constructs a SubtitleTrackInfo object with the provided information.
     *
     * @param coreSubtitleTrackInfo The core subtitle track information object.
     * @param active                Flag indicating if the subtitle track is active.
     * @param feedIndex             The index of the feed.
     */
    public SubtitleTrackInfo(Core.SubtitleTrackInfo coreSubtitleTrackInfo, boolean active, int feedIndex) {
        // The message is not checked for null; every getter that reads it would then throw.
        this.coreSubtitleTrackInfo = coreSubtitleTrackInfo;
        this.isActive = active;
        this.feedIndex = feedIndex;
    }

    /**
     * Retrieves the index of the video track the subtitle track is bound to.
     *
     * @return The index of the video track the subtitle track is bound to.
     */
    public int getBoundToVideoTrackIndex() {
        return this.coreSubtitleTrackInfo.getBoundToVideoTrackIdx();
    }

    /**
     * Retrieves the index of the feed the subtitle track belongs to.
     *
     * @return The feed index of the subtitle track.
     */
    public int getFeedIndex() {
        return this.feedIndex;
    }

    /**
     * Retrieves the active state of the subtitle track.
     *
     * @return The active state of the subtitle track.
     */
    public boolean getIsActive() {
        return this.isActive;
    }

    /**
     * Retrieves the track ID of the subtitle track.
     *
     * @return The track ID of the subtitle track.
     */
    public TrackID getTrackID() {
        // Builds a new TrackID on each call from the stored feed index and the message's track
        // index.
        return new TrackID(getFeedIndex(), getTrackIndex());
    }

    /**
     * Retrieves the index of the subtitle track.
     *
     * @return The index of the subtitle track.
     */
    public int getTrackIndex() {
        return coreSubtitleTrackInfo.getSubtitleTrackIdx();
    }

    /**
     * Retrieves the URL of the subtitle track.
     *
     * @return The URL of the subtitle track.
     */
    public String getURL() {
        return this.coreSubtitleTrackInfo.getURL();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public String toString() {
        // The feed index is not in this output, so two tracks from different feeds can print the
        // same text.
        return String.format("Index: %d, active: %s, bound to video track index: %d. URL: %s", getTrackIndex(), getIsActive(), getBoundToVideoTrackIndex(), getURL());
    }
}
