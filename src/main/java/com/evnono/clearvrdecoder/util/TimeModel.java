package com.evnono.clearvrdecoder.util;

import com.evnono.clearvrcorewrapper.ClearVRCoreWrapperStatistics;

/**
 * Maps presentation times onto a monotonic nanoTime clock that starts at baseTime.
 */
public class TimeModel {

    private static final String TAG = "TimeModel";

    private final ClearVRCoreWrapperStatistics clearVRCoreWrapperStatistics;
    /**
     * -1 means updateBaseTime has not yet been called, so running time is not meaningful until it
     * is.
     */
    private long baseTime = -1;
    /**
     * -1 means no latency is known, and presentation times are then used without adjustment.
     */
    private long pipelineLatencyInNanoseconds = -1;

    /**
     * Creates a {@link TimeModel} with no {@link ClearVRCoreWrapperStatistics}.
     */
    public TimeModel() {
        this(null);
    }

    /**
     * Creates a {@link TimeModel} with a {@link ClearVRCoreWrapperStatistics}.
     *
     * @param clearVRCoreWrapperStatistics set a {@link ClearVRCoreWrapperStatistics}. Can be null for no {@link ClearVRCoreWrapperStatistics}.
     */
    public TimeModel(ClearVRCoreWrapperStatistics clearVRCoreWrapperStatistics) {
        this.clearVRCoreWrapperStatistics = clearVRCoreWrapperStatistics;
    }

    private long getCurrentClockTime() {
        return System.nanoTime();
    }

    /**
     * Get if frame release is required.
     *
     * @param msecAudioPos audio position (not used in the calculation)
     * @param mSegmentStart presentation time of the frame in nanoseconds
     * @param targetStream the stream we want to add data to
     * @return number of nanoseconds to delay frame rendering, or -1 for an unknown stream type
     */
    public long getIsFrameReleaseRequired(long msecAudioPos, long mSegmentStart, Stream targetStream) {
        return getIsFrameReleaseRequired(msecAudioPos, mSegmentStart, targetStream, -1);
    }

    /**
     * Get the stored pipelineLatencyInNanoseconds.
     *
     * @return the stored pipelineLatencyInNanoseconds
     */
    public long getPipelineLatencyInNanoseconds() {
        return pipelineLatencyInNanoseconds;
    }

    /**
     * Get the runningTime in nanoseconds.
     *
     * @return the runningTime in nanoseconds
     */
    public long getRunningTimeInNanoseconds() {
        // Uses nanoTime rather than wall-clock time, so clock changes do not shift the result.
        return getCurrentClockTime() - this.baseTime;
    }

    /**
     * Stores a pipelineLatencyInNanoseconds into this {@link TimeModel}.
     *
     * @param pipelineLatencyInNanoseconds the pipeline latency in nanoseconds that needs to be set
     */
    public void setPipelineLatencyInNanoseconds(long pipelineLatencyInNanoseconds) {
        this.pipelineLatencyInNanoseconds = pipelineLatencyInNanoseconds;

        // Update stats if present
        if (this.clearVRCoreWrapperStatistics != null) {
            // Mirrors the value into the shared statistics object so it can be reported.
            this.clearVRCoreWrapperStatistics.pipelineLatencyInNanoseconds = pipelineLatencyInNanoseconds;
        }
    }

    /**
     * Update the Base time.
     */
    public void updateBaseTime() {
        this.baseTime = getCurrentClockTime();
    }

    /**
     * Get if frame release is required.
     *
     * @param msecAudioPos audio position (not used in the calculation)
     * @param mSegmentStart presentation time of the frame in nanoseconds
     * @param targetStream the stream we want to add data to
     * @param targetTime the running time to check against, or -1 to use the current running time
     * @return number of nanoseconds to delay frame rendering, or -1 for an unknown stream type
     */
    public long getIsFrameReleaseRequired(long msecAudioPos, long mSegmentStart, Stream targetStream, long targetTime) {
        long delay = -1;
        long frameTimeInNanoseconds;
        long runningTime;

        // -1 is a marker, so a caller cannot ask about a running time of exactly -1.
        if (targetTime == -1) {
            runningTime = getRunningTimeInNanoseconds();
        } else {
            runningTime = targetTime;
        }

        if (this.pipelineLatencyInNanoseconds != -1) {
            // Add the stored pipeline latency
            frameTimeInNanoseconds = mSegmentStart + this.pipelineLatencyInNanoseconds;
        } else {
            frameTimeInNanoseconds = mSegmentStart;
        }

        switch (targetStream.streamType) {
            case VIDEO:
            case AUDIO:
                // Positive means wait that many nanoseconds; zero or negative means the frame is
                // already due or late. Audio and video use the same rule.
                delay = frameTimeInNanoseconds - runningTime;
                break;
            default:
                break;
        }

        return delay;
    }
}
