package com.evnono.clearvrdecoder.util;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Ring buffer of frame intervals in nanoseconds. Slots start at zero, and zero slots are skipped
 * by the mean and deviation, so a partly filled buffer still averages only the real samples.
 */
public class IntervalTracker {

    private final int averageNumberOfSamples; // The desired amount of frames used to average out the framerate

    private int tickIndex = 0;
    private long lastFrameTime = -1;
    private float tickSum = 0;
    private boolean isIntervalPassed = true;
    private float framerateAtPreviousInterval = 0;
    private String prettyIntervalAtPreviousInterval = "";
    /**
     * Holds exactly averageNumberOfSamples entries after reset; addTick overwrites slots in place
     * and never grows the list.
     */
    private ArrayList<Long> tickList = new ArrayList<>();

    /**
     * Creates a {@link  IntervalTracker} with the specified amount of samples.
     *
     * @param averageNumberOfSamples the desired amount of samples to average out the interval
     */
    public IntervalTracker(final int averageNumberOfSamples) {
        this.averageNumberOfSamples = averageNumberOfSamples;
        // reset builds the zero-filled list, so the buffer size is fixed by the constructor
        // argument. A value of zero would make addTick fail on its first real sample.
        this.reset();
    }

    /**
     * Adds the time elapsed since this function was last called to the list.
     */
    public void addTick() {
        // -1 tells the overload to measure the interval from the clock instead of taking a caller
        // value.
        this.addTick(-1);
    }

    /**
     * Get the mean and standard deviation of the periodic jumps. Mean will be in position 0 and stddev will be in position 1.
     *
     * @return pair of floats containing the mean (index 0) and standard deviation (index 1).
     */
    public Pair<Float, Float> geMeanAndStddevInMilliseconds() {
        // The mean is computed once and passed in so the deviation uses the same value rather than
        // recomputing it.
        float mean = getMeanInMilliseconds();
        float stddev = getStandardDeviationInMilliseconds(mean);
        return new Pair<>(mean, stddev);
    }

    /**
     * Get the framerate. Every half of the total samples it is flagged as ready. After the get is called, the flag is reset.
     *
     * @return the framerate during the last sample-gathering
     */
    public float getIntervalOnlyIfIntervalHasPassed() {
        // Caches the rate between half-buffer marks so callers polling every frame get a stable
        // value that changes about twice per buffer cycle.
        if (isIntervalPassed) {
            isIntervalPassed = false;
            framerateAtPreviousInterval = getIntervalRate();
        }
        return framerateAtPreviousInterval;
    }

    /**
     * Get both the mean and the standard deviation formatted in a string.
     *
     * @return both the mean and standard deviation formatted in a string. It is formatted as follows: "[mean] +/- [stddev]"
     */
    public String getMeanAndStandardDeviationAsPrettyString() {
        // Computes the mean twice, once directly and once inside the deviation call.
        return String.format("%.02f +/- %.02f", this.getMeanInMilliseconds(), this.getStandardDeviationInMilliseconds());
    }

    /**
     * Get the mean in milliseconds.
     *
     * @return the mean in milliseconds
     */
    public float getMeanInMilliseconds() {
        return getMean(this.tickList) / 1e6f;
    }

    /**
     * Get the mean in nanoseconds.
     *
     * @return the mean in nanoseconds
     */
    public float getMeanInNanoseconds() {
        return getMean(this.tickList);
    }

    /**
     * Get the framerate.
     *
     * @return the framerate
     */
    public String getPrettyPrintInterval() {
        return getPrettyPrintInterval(2);
    }

    /**
     * Get the framerate if the interval has passed.
     *
     * @return the framerate if the interval has passed
     */
    public String getPrettyPrintIntervalOnlyIfIntervalHasPassed() {
        return getPrettyPrintIntervalOnlyIfIntervalHasPassed(2);

    }

    /**
     * Get the standard deviation in milliseconds.
     *
     * @return the standard deviation in milliseconds
     */
    public float getStandardDeviationInMilliseconds() {
        return getStandardDeviation(this.tickList) / 1e6f;
    }

    /**
     * Get the standard deviation in nanoseconds.
     *
     * @return the standard deviation in nanoseconds
     */
    public float getStandardDeviationInNanoseconds() {
        return getStandardDeviation(this.tickList);
    }

    /**
     * Reset the {@link  IntervalTracker}.
     */
    public void reset() {
        tickIndex = 0;
        lastFrameTime = -1;
        tickSum = 0;
        isIntervalPassed = true;
        framerateAtPreviousInterval = 0;
        prettyIntervalAtPreviousInterval = "";
        // A fresh list is needed rather than clearing, because tickSum and every slot must return
        // to zero together or the running sum drifts.
        tickList = new ArrayList<>(Collections.nCopies(this.averageNumberOfSamples, 0L));
    }

    private float getIntervalRate() {
        // Dividing the long before converting to float gives whole milliseconds. Example:
        // 1,999,999 ns becomes 1 ms. Before the first tick, lastFrameTime is -1, so this yields a
        // large value and the ratio becomes 0.
        float timeSinceLastTick = (System.nanoTime() - this.lastFrameTime) / 1_000_000L;
        float framerateInNanoseconds;
        float secondDeviationThreshold = 1.0f;
        float secondsPassedRatio; // 0 means the time since the last tick is two seconds or more. 1 means it is 0 milliseconds.

        // Decays linearly from 1 to 0 over two seconds.
        secondsPassedRatio = Math.max(0, (2000 - timeSinceLastTick) / 2000);

        // Any gap under 200 ms counts as no pause. Example: a 150 ms gap gives ratio 0.925, which
        // is at least 0.9, so it becomes 1.
        if (secondsPassedRatio >= secondDeviationThreshold * 0.9) {
            // Set this to 1 if it's in the 10% range
            secondsPassedRatio = 1;
        }

        // Count the samples with zero nanoseconds.
        // When a pause happens, or frames are simply not processed for a bit, this must be corrected for.
        // We calculate the difference between tickList.size() and the number of recent frames with a processing time of 0, such that we get a correct rate.
        int numberOfZeros = 0;

        // Zero slots are either unfilled or cleared by a reset, so they are excluded from the
        // sample count.
        for (Long tick : this.tickList) {
            if (tick == 0) {
                numberOfZeros++;
            }
        }

        // tickSum is a float running total, so it can accumulate rounding error over long runs; it
        // is only checked against exactly zero here.
        if (this.tickSum != 0) {
            // This calculates the common per-nanosecond average, and subsequently turns it into framerate by multiplying with 1e9
            // It also scales the value sum with the number of frames we have actual frame times available for. If a pause happens, the old contents of the list are replaced by zero frame times.
            framerateInNanoseconds = (this.averageNumberOfSamples - numberOfZeros) / this.tickSum * 1e9f;
        } else {
            framerateInNanoseconds = 0;
        }


        // Reset the tracker once too much time has passed since the last tick.
        if (secondsPassedRatio == 0f && this.tickSum != 0) {
            this.reset();
        }
        return framerateInNanoseconds;
    }

    /**
     * Adds the diff ticks to the {@link  IntervalTracker}'s list.
     *
     * @param diffTicks the ticks that will be added to the {@link  IntervalTracker}'s list
     */
    public void addTick(long diffTicks) {
        long curTime = System.nanoTime();
        // The first call only sets the reference time. No sample is stored, because there is no
        // previous tick to measure from.
        if (this.lastFrameTime == -1) {
            this.lastFrameTime = curTime;
            return;
        }
        if (diffTicks == -1) {
            // A caller-supplied interval is stored as given. The clock reference still advances,
            // so a later automatic tick measures from this call.
            diffTicks = curTime - this.lastFrameTime;
        }
        this.lastFrameTime = curTime;
        // The running sum is kept in O(1) by subtracting the overwritten slot before adding the
        // new value. This must happen before the set below.
        this.tickSum = this.tickSum - this.tickList.get(this.tickIndex) + diffTicks;
        this.tickList.set(this.tickIndex, diffTicks);
        this.tickIndex++;
        if (this.tickIndex >= this.averageNumberOfSamples) {
            this.tickIndex = 0;
        }
        // Raises the ready flag each time the write index wraps past the middle. Example: with 10
        // samples it fires when tickIndex becomes 5, so once per full cycle.
        if (this.tickIndex == (int) ((float) this.averageNumberOfSamples / 2f)) {
            this.isIntervalPassed = true;
        }
    }

    /**
     * Get the framerate with a specified amount of floating points.
     *
     * @param decimalPlaces specified amount of floating points
     * @return the framerate with a specified amount of floating points
     */
    public String getPrettyPrintInterval(final int decimalPlaces) {
        // Calling this can reset the tracker as a side effect of getIntervalRate.
        return String.format("%." + decimalPlaces + "f", this.getIntervalRate());
    }

    /**
     * Get the framerate with a specified amount of floating points if the interval has passed.
     *
     * @param decimalPlaces specified amount of floating points
     * @return the framerate with a specified amount of floating points
     */
    public String getPrettyPrintIntervalOnlyIfIntervalHasPassed(final int decimalPlaces) {
        // The empty-string check makes the first call after construction or reset always compute a
        // value instead of returning "".
        if (this.isIntervalPassed || this.prettyIntervalAtPreviousInterval.equals("")) {
            this.isIntervalPassed = false;
            this.prettyIntervalAtPreviousInterval = this.getPrettyPrintInterval(decimalPlaces);
        }
        return this.prettyIntervalAtPreviousInterval;
    }

    private static float getMean(ArrayList<Long> list) {
        if (list.size() == 0) return 0;
        long sum = 0;
        int numberNotZero = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != 0) {
                sum += list.get(i);
                numberNotZero++;
            }
        }
        if (numberNotZero == 0) {
            return 0;
        }
        // Averages only the non-zero slots. Example: slots {0, 10, 20} give a mean of 15, not 10.
        return sum / (float) numberNotZero;
    }

    private static float getStandardDeviation(ArrayList<Long> list) {
        return getStandardDeviation(list, -1);
    }

    /**
     * Get the standard deviation in milliseconds with a given mean.
     *
     * @param mean given mean
     * @return the standard deviation in milliseconds with a given mean
     */
    public float getStandardDeviationInMilliseconds(float mean) {

        // The mean is passed in milliseconds and scaled to nanoseconds to match the stored ticks.
        return getStandardDeviation(this.tickList, mean * 1e6f) / 1e6f;
    }

    /**
     * Get the standard deviation in nanoseconds with a given mean.
     *
     * @param mean given mean
     * @return the standard deviation in nanoseconds with a given mean
     */
    public float getStandardDeviationInNanoseconds(float mean) {

        return getStandardDeviation(this.tickList, mean);
    }

    /**
     * A real mean of exactly -1 cannot be passed through, since it is taken as the "compute it"
     * marker.
     */
    private static float getStandardDeviation(ArrayList<Long> list, float mean) { // A mean of -1 means it is computed from the list.
        float variance;
        float varianceTotal = 0;
        if (list.size() == 0) return 0;
        if (mean == -1) {
            mean = getMean(list);
        }
        int numberNotZero = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != 0) {
                // Zero slots are skipped, matching getMean, so both statistics use the same
                // population.
                varianceTotal += Math.pow(list.get(i) - mean, 2);
                numberNotZero++;
            }
        }
        if (numberNotZero != 0) {
            variance = varianceTotal / numberNotZero;
        } else {
            variance = 0;
        }
        if (variance == 0) {
            return 0;
        } else {
            return (float) Math.sqrt(variance);
        }
    }
}
