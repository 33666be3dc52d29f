package com.evnono.clearvrparameters;

import com.evnono.clearvrcorewrapper.Core;

/**
 * ClearVR SDK wrapper class for Core {@code TrackID}
 */
public class TrackID {

    private final Core.TrackID coreTrackID;

    /**
     * Constructor of the TrackID class.
     *
     * @param feedIndex     feed index of the track.
     * @param trackIndex    track index of the track.
     */
    public TrackID(int feedIndex, int trackIndex) {
        // The feed index and track index together identify a track, so the same track index in two
        // feeds gives two different IDs.
        Core.TrackID.Builder trackIDBuilder = Core.TrackID.newBuilder();
        trackIDBuilder.setFeedIdx(feedIndex);
        trackIDBuilder.setTrackIdx(trackIndex);
        this.coreTrackID = trackIDBuilder.build();
    }

    /**
     * Wraps the core message as is.
     */
    public TrackID(Core.TrackID coreTrackID) {
        this.coreTrackID = coreTrackID;
    }

    public int getFeedIndex() {
        return this.coreTrackID.getFeedIdx();
    }

    public int getTrackIndex() {
        return this.coreTrackID.getTrackIdx();
    }
}
