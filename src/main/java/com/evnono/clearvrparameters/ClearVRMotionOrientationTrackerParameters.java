/*
 * Holds one motion delay setting for the motion orientation tracker, with equality based on that
 * value alone.
 */
package com.evnono.clearvrparameters;

/**
 * Parameters to adjust the ClearVRMotionOrientationTracker.
 */
public class ClearVRMotionOrientationTrackerParameters {
    public ClearVRMotionOrientationTrackerParameters() {
        // The no-argument constructor yields a motionDelay of 1.
        this(1);
    }
    public boolean equals(final Object o) {
        if (o == null) return false;
        if (!(o instanceof ClearVRMotionOrientationTrackerParameters)) return false;
        final ClearVRMotionOrientationTrackerParameters motionOrientationTrackerParameters = (ClearVRMotionOrientationTrackerParameters) o;
        // motionDelay is public and not final, so two instances that compare equal stop doing so
        // once either one's delay is changed.
        return motionOrientationTrackerParameters.motionDelay == motionDelay;
    }
    public ClearVRMotionOrientationTrackerParameters(final int motionDelay) {
        this.motionDelay = motionDelay;
    }
    /**
     * The motion control delay
     */
    public int motionDelay;
}
