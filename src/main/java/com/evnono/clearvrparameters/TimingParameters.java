package com.evnono.clearvrparameters;

import android.annotation.SuppressLint;

import com.evnono.clearvrcorewrapper.Core;
import com.evnono.clearvrenums.TimingTypes;

/**
 * A TimingParameters is used to describe a specific position inside the media.
 * Such a position is only valid if it is used together with a corresponding {@link TimingTypes}.
 */
public class TimingParameters {
    private final Core.TimingParams coreTimingParams;

    /**
     * Get a {@link Core.TimingParams} object from a ClearVR wrapper object.
     *
     * @return {@link Core.TimingParams} object.
     */
    public Core.TimingParams getAsCoreTimingParams() {
        return coreTimingParams;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public String toString() {
        // The timing type is converted back to the wrapper enum for display only.
        return String.format("Position: %d, timingType: %s", coreTimingParams.getTarget(), TimingTypes.getCoreTimingTypeAsTimingTypes(coreTimingParams.getTimingType()));
    }

    /**
     * Constructor of the TimingParameters object, using {@link TimingTypes#ContentTime}.
     *
     * @param target time requested by the user to switch to/seek to
     */
    public TimingParameters(long target) {
        // A bare target is read as content time.
        this(target, TimingTypes.ContentTime);
    }

    /**
     * Constructor of the TimingParameters object. This should be used if you want to switch to a specific position in the media.
     *
     * @param target time requested by the user
     * @param timingType the {@link TimingTypes} of the target
     */
    public TimingParameters(long target, TimingTypes timingType) {
        Core.TimingParams.Builder timingParamsBuilder = Core.TimingParams.newBuilder();
        // timingType must not be null, since it is converted before the target is set.
        timingParamsBuilder.setTimingType(timingType.getAsCoreProtobuf());
        timingParamsBuilder.setTarget(target);
        coreTimingParams = timingParamsBuilder.build();
    }

    /**
     * Wraps an existing core message; the timing type it holds is used as is.
     */
    public TimingParameters(Core.TimingParams coreTimingParams) {
        this.coreTimingParams = coreTimingParams;
    }
}
