/*
 * DependencyResultApi: met, not met, or not met until a delay has passed.
 */
package com.kochava.core.job.dependency.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import org.jetbrains.annotations.Contract;

@AnyThread
public final class DependencyResult
        implements DependencyResultApi
{
    public final boolean met;
    /**
     * A negative value means no retry: Dependency.evaluate schedules a later update only for a not
     * met result whose delay is zero or more.
     */
    public final long delayMillis;

    public DependencyResult(final boolean met, final long delayMillis)
    {
        this.met = met;
        this.delayMillis = delayMillis;
    }

    @NonNull
    @Contract(" -> new")
    public static DependencyResultApi buildMet()
    {
        // -1 marks no delay; a met result never schedules a retry in any case.
        return new DependencyResult(true, -1);
    }

    @NonNull
    @Contract(" -> new")
    public static DependencyResultApi buildNotMet()
    {
        return new DependencyResult(false, -1);
    }

    @NonNull
    @Contract("_ -> new")
    public static DependencyResultApi buildNotMetWithDelay(final long delayMillis)
    {
        // Clamped so that a negative request still gives a retry: -5 becomes 0, which
        // Dependency.evaluate posts with no wait, while 2000 makes it skip updates for 2000 ms and
        // then ask for a new pass.
        return new DependencyResult(false, Math.max(0, delayMillis));
    }

    @Override
    public boolean isMet()
    {
        return met;
    }

    @Override
    public long getDelayMillis()
    {
        return delayMillis;
    }
}
