package com.lanlaza.nexplayerengine;

/**
 * Desired SPD Data class
 */
public final class NexSPDData {
    /**
     * Callback mExternalAvailabilityStartTime represents reception the first Epoch packet
     */
    public long mExternalAvailabilityStartTime;

/**
 * Constructor of desired SPD Data class
 */
    public NexSPDData( long mExternalAvailabilityStartTime) {
        // Stored as given, with no range check; any long is accepted.
        this.mExternalAvailabilityStartTime = mExternalAvailabilityStartTime;
    }

}
