package com.evnono.clearvrenums;

import com.evnono.clearvrcorewrapper.Core;

/**
 * <p>
 *     Enumeration that describes in what way to interpret the timeUs/durationUs values in certain API calls (e.g. seeking, adding countdown, switch content)
 * </p>
 */
public enum TimingTypes {

    /**
     * None shares value 0 with ContentTime and is declared first, so getTimingType(0) returns
     * None.
     */
    @Deprecated None(0),

    /**
     * <p>
     *     The time is relative to the video's start time. Also known as content time.
     * </p>
     */
    ContentTime(TimingTypeValues.CONTENT_TIME),
    /**
     * <p>
     *     The time is relative to live edge time.
     * </p>
     */
    LiveEdge(TimingTypeValues.LIVE_EDGE),
    /**
     * <p>
     *     The time is specified as wallclock time.
     * </p>
     */
    WallclockTime(TimingTypeValues.WALLCLOCK_TIME),
    /**
     * <p>
     *     The time is specified as relative time.
     * </p>
     */
    RelativeTime(TimingTypeValues.RELATIVE_TIME),
    /**
     * <p>
     *     The switch or add should happen seamlessly.
     * </p>
     */
    Seamless(TimingTypeValues.SEAMLESS),

    /**
     * <p>
     *     The content is scheduled on demand.
     * </p>
     */
    ScheduledOnDemand(TimingTypeValues.SCHEDULED_ON_DEMAND);

    /**
     * The values live in a nested holder because enum constructor arguments cannot reference the
     * enum's own statics.
     */
    private abstract class TimingTypeValues {
        public static final int CONTENT_TIME = 0;
        public static final int LIVE_EDGE = 1;
        public static final int WALLCLOCK_TIME = 2;
        public static final int RELATIVE_TIME = 3;
        public static final int SEAMLESS = 4;
        public static final int SCHEDULED_ON_DEMAND = 5;
    }

    /**
     * This field is public and not final, so an assignment would change the constant's value
     * everywhere, and lookups by value as well.
     */
    public int value;

    TimingTypes(int value) {
        this.value = value;
    }
    /**
     * <p>
     *     Compares the given timingValue to the internal timingTypeValue of this timingType.
     * </p>
     * @param timingValue
     * @return True when timingValue matches, otherwise false.
     */
    private boolean compare(long timingValue ) {
        return this.value == timingValue;
    }

    /**
     * An unmatched Core value, including UNRECOGNIZED, becomes ContentTime. No Core value maps
     * back to None.
     */
    public static TimingTypes getCoreTimingTypeAsTimingTypes(Core.TimingType type) {
        switch (type) {
            case TIMING_TYPE_WALLCLOCK_TIME:
                return WallclockTime;
            case TIMING_TYPE_LIVE_EDGE:
                return LiveEdge;
            case TIMING_TYPE_RELATIVE_TIME:
                return RelativeTime;
            case TIMING_TYPE_SEAMLESS:
                return Seamless;
            case TIMING_TYPE_CONTENT_TIME:
                return ContentTime;
            case TIMING_TYPE_SCHEDULED_ON_DEMAND:
                return ScheduledOnDemand;
            default:
                return ContentTime;
        }
    }

    /**
     * <p>
     *     Gets the TimingType enum by its Integer internal value.
     * </p>
     * @param timingValue
     * @return An enum value of type TimingTypes that matches the timingValue, or ContentTime when no match is found
     */
    public static TimingTypes getTimingType(int timingValue) {
        // The scan runs in declaration order, so the first match wins. A number outside 0 to 5
        // returns ContentTime.
        for (TimingTypes timingType : TimingTypes.values()) {
            if (timingType.compare(timingValue)) {
                return timingType;
            }
        }
        return ContentTime;
    }

    public Core.TimingType getAsCoreProtobuf() {
        // None has no case and converts to TIMING_TYPE_CONTENT_TIME through the default.
        switch (this) {
            case ContentTime:
                return Core.TimingType.TIMING_TYPE_CONTENT_TIME;
            case LiveEdge:
                return Core.TimingType.TIMING_TYPE_LIVE_EDGE;
            case WallclockTime:
                return Core.TimingType.TIMING_TYPE_WALLCLOCK_TIME;
            case RelativeTime:
                return Core.TimingType.TIMING_TYPE_RELATIVE_TIME;
            case Seamless:
                return Core.TimingType.TIMING_TYPE_SEAMLESS;
            case ScheduledOnDemand:
                return Core.TimingType.TIMING_TYPE_SCHEDULED_ON_DEMAND;
                default: return Core.TimingType.TIMING_TYPE_CONTENT_TIME;
        }
    }

    public int getValue() {
        return value;
    }
}
