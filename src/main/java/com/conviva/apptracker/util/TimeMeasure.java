/*
 * Holds a duration as a raw count plus its TimeUnit and converts it to other units on demand.
 * Equality and hashing both work on the length converted to milliseconds, so measures given in
 * different units can still match.
 */
package com.conviva.apptracker.util;

import java.io.Serializable;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/** Class to represent a time-measure atomically, in case you need a duration irrespective of units*/
public class TimeMeasure implements Serializable {
    public final long value;
    public final TimeUnit unit;

    public TimeMeasure(final long value, final TimeUnit unit) {
        Objects.requireNonNull(unit);
        this.value = value;
        this.unit = unit;
    }

    public long convert(final TimeUnit destinationUnit) {
        return destinationUnit.convert(value, unit);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final TimeMeasure other = (TimeMeasure) o;
        // TimeUnit.convert truncates, so 1500 microseconds and 1 millisecond both become 1 and
        // compare equal.
        return convert(TimeUnit.MILLISECONDS) == other.convert(TimeUnit.MILLISECONDS);
    }

    @Override
    public int hashCode() {
        long value = convert(TimeUnit.MILLISECONDS);
        return (int) (value ^ (value >>> 32));
    }

    @Override
    public String toString() {
        return "TimeMeasure{" + "value=" + value + ", unit=" + unit + '}';
    }
}
