/*
 * Wall clock and uptime readings, second/millisecond conversions, ISO 8601 formatting and a
 * sleep that gives up quietly when interrupted.
 */
package com.kochava.core.util.internal;

import android.os.SystemClock;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

@AnyThread
public final class TimeUtil
{
    private TimeUtil() {}

    /**
     * Wall-clock time, which moves if the device clock is changed; use realtimeMillis for
     * measuring intervals.
     */
    public static long currentTimeMillis()
    {
        return System.currentTimeMillis();
    }

    /**
     * Milliseconds since boot, counting deep sleep, and never set back, so differences between two
     * readings are safe to use as durations.
     */
    public static long realtimeMillis()
    {
        return SystemClock.elapsedRealtime();
    }

    /**
     * Integer division truncates toward zero: 1999 ms gives 1 and -1500 ms gives -1.
     */
    public static long millisToSeconds(final long millis)
    {
        return millis / 1000L;
    }

    public static double millisToSecondsDecimal(final long millis)
    {
        return millis / 1000.0d;
    }

    public static long secondsDecimalToMillis(final double seconds)
    {
        // Rounds rather than truncates: 1.2345 s gives 1234.5, which Math.round turns into 1235
        // ms.
        return Math.round(seconds * 1000.0d);
    }

    @NonNull
    public static String formatDateIso8601(@NonNull final Date date)
    {
        // A new formatter is built on every call because SimpleDateFormat is not thread-safe and
        // this class may be used from any thread.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        // The pattern writes a literal Z, so the text is only correct because the zone is forced
        // to UTC here.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    public static void sleepMillis(final long millis)
    {
        try {
            Thread.sleep(millis);
        } catch (final InterruptedException ignored) {
            // Restores the interrupt flag the exception cleared, so the caller can still see it;
            // the sleep simply ends early.
            Thread.currentThread().interrupt();
        }
    }
}
