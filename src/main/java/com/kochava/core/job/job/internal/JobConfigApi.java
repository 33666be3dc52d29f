/*
 * Single-method contract for reading a job's timeout without depending on JobConfig.
 */
package com.kochava.core.job.job.internal;

import androidx.annotation.AnyThread;

@AnyThread
public interface JobConfigApi
{
    /**
     * The time the job is allowed before it times out.
     * Any negative value indicates no timeout.
     */
    long getTimeoutMillis();
}
