/*
 * Maps linearly between a time range [start, end] and a value range [startValue, endValue], in
 * both directions.
 */
package com.renrovo.playback.bootstrap;

import com.renrovo.playback.interfaces.IDivaPlayerTimeValueResolver;

import org.joda.time.Duration;
import org.joda.time.Instant;

public class DefaultTimeValueResolver implements IDivaPlayerTimeValueResolver<Instant> {

    @Override
    public float getValueFromTime(Instant time, Instant start, Instant end, float startValue, float endValue) {
        // Example: start 0 ms, end 1000 ms, values 0 to 1, time 250 ms gives 0 + (1/1000)*250 =
        // 0.25; equal start and end return startValue instead of dividing by zero.
        return start.equals(end)
                ? startValue
                : startValue + (((endValue - startValue)/(end.getMillis() - start.getMillis())) * (time.getMillis() - start.getMillis()));
    }

    @Override
    public Instant getTimeFromValue(float value, Instant start, Instant end, float startValue, float endValue) {
        // The inverse of getValueFromTime: with the same ranges, millisPerValue is 1000 and value
        // 0.25 gives start plus 250 ms; equal values return start itself.
        if (startValue != endValue) {
            float millisPerValue = (end.getMillis() - start.getMillis()) / (endValue - startValue);
            start = start.plus(new Duration((long) (millisPerValue * (value - startValue))));
        }
        return start;
    }

}
