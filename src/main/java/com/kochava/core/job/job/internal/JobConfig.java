/*
 * Holds a job's timeout in milliseconds, where a negative value means no limit.
 */
package com.kochava.core.job.job.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

/**
 * Configuration of a job's timeout.
 */
@AnyThread
public final class JobConfig
        implements JobConfigApi
{
    /**
     * Negative means no timeout. build() stores -1, while buildWithTimeout clamps its input, so
     * buildWithTimeout(-5) stores 0, a zero timeout rather than none.
     */
    public final long timeoutMillis;

    /**
     * @param timeoutMillis Any negative value indicates no timeout.
     */
    public JobConfig(final long timeoutMillis) { this.timeoutMillis = timeoutMillis; }

    /**
     * Build a job config that has no timeout limit.
     */
    @NonNull
    public static JobConfigApi build() { return new JobConfig(-1); }

    /**
     * Build a job config that has a timeout.
     *
     * @param timeoutMillis Any negative value is treated as 0.
     */
    @NonNull
    public static JobConfigApi buildWithTimeout(final long timeoutMillis) { return new JobConfig(Math.max(0, timeoutMillis)); }

    @Override
    public long getTimeoutMillis() { return timeoutMillis; }
}
