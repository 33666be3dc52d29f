/*
 * The parameters a job host hands to each of its jobs and dependencies; here the time the host
 * instance started, from which a job measures its seconds since start.
 */
package com.kochava.core.job.internal;

import androidx.annotation.AnyThread;

@AnyThread
public class JobHostParameters
{
    public final long startTimeMillis;

    public JobHostParameters(final long startTimeMillis)
    {
        this.startTimeMillis = startTimeMillis;
    }
}
