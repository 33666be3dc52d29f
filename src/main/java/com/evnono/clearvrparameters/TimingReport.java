package com.evnono.clearvrparameters;

import com.evnono.clearvrcorewrapper.ClearVRMessage;
import com.evnono.clearvrcorewrapper.Core;
import com.evnono.clearvrenums.ClearVRCoreErrorCodes;
import com.evnono.clearvrenums.ClearVRMessageTypes;
import com.evnono.clearvrenums.TimingTypes;

/**
 * ClearVR SDK wrapper class for Core {@code TimingReport}
 */
public class TimingReport {
    /**
     * Every field is final and set once in the constructor, so a report never changes after it is
     * created.
     */
    private final ClearVRMessage clearVRMessage;
    private final long contentDurationInMilliseconds;
    private final long currentPositionInMilliseconds;
    private final long lowerSeekBoundInMilliseconds;
    private final long upperSeekBoundInMilliseconds;
    private final TimingTypes timingType;

    /**
     * Constructs a new TimingReport object.
     *
     * @param timingType                   One of {@link TimingTypes}
     * @param currentPositionInMilliseconds Current position.
     * @param lowerSeekBoundInMilliseconds  Smallest seekable position.
     * @param upperSeekBoundInMilliseconds  Largest seekable position.
     * @param contentDurationInMilliseconds Duration of the content.
     * @param clearVRMessage {@link ClearVRMessage} with information about the success or failure of this operation.
     */
    public TimingReport(ClearVRMessage clearVRMessage, TimingTypes timingType, long currentPositionInMilliseconds, long lowerSeekBoundInMilliseconds, long upperSeekBoundInMilliseconds, long contentDurationInMilliseconds) {
        this.clearVRMessage = clearVRMessage;
        this.timingType = timingType;
        this.currentPositionInMilliseconds = currentPositionInMilliseconds;
        this.lowerSeekBoundInMilliseconds = lowerSeekBoundInMilliseconds;
        this.upperSeekBoundInMilliseconds = upperSeekBoundInMilliseconds;
        this.contentDurationInMilliseconds = contentDurationInMilliseconds;
    }

    /**
     * Convert a given {@link Core.TimingReport} into an ClearVR wrapper.
     *
     * @param coreTimingReport TimingReport from the core.
     * @return an ClearVR wrapper {@link TimingReport}
     */
    public static TimingReport convertCoreTimingReportIntoTimingReport(Core.TimingReport coreTimingReport) {
        // Create generic success message object
        ClearVRMessage tempClearVRMessage = ClearVRMessage.getGenericOKMessage();
        // Check if an error needs to be sent along
        if (coreTimingReport.getErrorCode() != 0) {
            // there is a warning code in the message, construct warning and use that one
            tempClearVRMessage = new ClearVRMessage(ClearVRMessageTypes.Warning, ClearVRCoreErrorCodes.getClearVRCoreErrorCode(coreTimingReport.getErrorCode()), coreTimingReport.getErrorMessage(), false);
        }
        // Field order differs between the core report and this constructor: the lower and upper
        // bounds come before the duration here, so keep the argument order aligned.
        return new TimingReport(tempClearVRMessage, TimingTypes.getCoreTimingTypeAsTimingTypes(coreTimingReport.getTimingType()), coreTimingReport.getCurrentPosition(), coreTimingReport.getSeekLowerBound(), coreTimingReport.getSeekUpperBound(), coreTimingReport.getContentDuration());
    }


    /**
     * Get a ClearVR wrapper {@link ClearVRMessage} object.
     *
     * @return ClearVR wrapper {@link ClearVRMessage} object.
     */
    public ClearVRMessage getClearVRMessage() {
        return this.clearVRMessage;
    }

    /**
     * Get the duration of the media.
     *
     * @return Length of the stream in milliseconds
     */
    public long getContentDurationInMilliseconds() {
        return contentDurationInMilliseconds;
    }

    /**
     * Get the position of the stream.
     *
     * @return Current position inside the media, in milliseconds.
     */
    public long getCurrentPositionInMilliseconds() {
        return currentPositionInMilliseconds;
    }

    /**
     * Get the distance of the current position from the upper seek bound.
     *
     * @return the distance in milliseconds
     */
    public long getDistanceFromUpperBoundInMilliseconds() {
        // The value is negative if the position is past the upper bound. For example, an upper
        // bound of 60000 and a position of 55000 gives 5000.
        return upperSeekBoundInMilliseconds - currentPositionInMilliseconds;
    }

    /**
     * Check whether the call was successful.
     *
     * @return true if the contained {@link ClearVRMessage} reports success, otherwise false.
     */
    public boolean getIsSuccess() {
        // Success depends only on the message; a warning built from a nonzero error code decides
        // the result, and the numeric fields are filled either way.
        return (clearVRMessage.getIsSuccess());
    }

    /**
     * Get the lower seek bound.
     *
     * @return position in milliseconds.
     */
    public long getLowerSeekBoundInMilliseconds() {
        return lowerSeekBoundInMilliseconds;
    }

    /**
     * Get the {@link TimingTypes}.
     *
     * @return {@link TimingTypes}
     */
    public TimingTypes getTimingType() {
        return timingType;
    }

    /**
     * Get the upper seek bound.
     *
     * @return position in milliseconds.
     */
    public long getUpperSeekBoundInMilliseconds() {
        return upperSeekBoundInMilliseconds;
    }

    /**
     * No locale is given, so the default locale formats the numbers.
     */
    @Override
    public String toString() {
        return String.format("TimingType: %s, position: %d, bounds: [%d, %d], duration %d, message: %s",
                timingType,
                currentPositionInMilliseconds,
                lowerSeekBoundInMilliseconds,
                upperSeekBoundInMilliseconds,
                contentDurationInMilliseconds,
                clearVRMessage
        );
    }
}
