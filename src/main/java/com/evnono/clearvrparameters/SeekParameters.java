package com.evnono.clearvrparameters;

import com.evnono.clearvrcorewrapper.Core;
import com.evnono.clearvrenums.TimingTypes;
import com.evnono.clearvrenums.TransitionTypes;

/**
 * This class contains parameters for seeking the player.
 */
public class SeekParameters {

    /**
     * May be null, in which case getAsCoreTimingParams returns null.
     */
    private final TimingParameters timingParameters;


    /**
     * DO NOT USE. THIS CONSTRUCTOR WILL THROW AN EXCEPTION!
     *
     * @param target The seek target time in milliseconds.
     * @param type   The type of seek. With the new timing class, this should be replaced by {@link TimingParameters}.
     */
    @Deprecated
    public SeekParameters(long target, long type) {
        // Always throws, so no object is ever made through this signature.
        throw new RuntimeException("This constructor cannot be used. Please use {@link SeekParameters}(TimingParameters, TransitionTypes) instead.");
    }

    /**
     * Retrieve this {@link SeekParameters} object as an object of type {@link Core.TimingParams}.
     *
     * @return A {@link Core.TimingParams} object, or null if no timing parameters are set.
     */
    public Core.TimingParams getAsCoreTimingParams() {
        return this.timingParameters != null ? this.timingParameters.getAsCoreTimingParams() : null;
    }

    /**
     * DO NOT USE. THIS CONSTRUCTOR WILL THROW AN EXCEPTION!
     *
     * @param target The seek target.
     */
    @Deprecated
    public SeekParameters(long target) {
        throw new RuntimeException("This constructor cannot be used. Please use {@link SeekParameters}(TimingParameters, TransitionTypes) instead.");
    }

    /**
     * Constructor to create a SeekParameters object with the given  TimingsParameters.
     *
     * @param timingParameters The  timing parameters for the seek target.
     */
    public SeekParameters(TimingParameters timingParameters) {
        // Fast is the transition type used when none is given.
        this(timingParameters, TransitionTypes.Fast);
    }

    /**
     * Constructor to create a SeekParameters object with the given  TimingsParameters and transition type.
     *
     * @param timingParameters The  timing parameters for the seek target.
     * @param transitionType   The type of the transition.
     */
    public SeekParameters(TimingParameters timingParameters, TransitionTypes transitionType) {
        // The transition type is accepted but not stored; only the timing parameters are kept.
        this.timingParameters = timingParameters;
    }


    /**
     * Constructor to create a SeekParameters object from a CV CoreTimingParams object.
     *
     * @param timingParams The core timing parameters for the seek target.
     */
    public SeekParameters(Core.TimingParams timingParams) {
        // A null message leaves timing null instead of throwing.
        if (timingParams != null) {
            this.timingParameters = new TimingParameters(timingParams.getTarget(), TimingTypes.getCoreTimingTypeAsTimingTypes(timingParams.getTimingType()));
        } else {
            this.timingParameters = null;
        }
    }
}
