/*
 * Binds the core job interface to JobParams for every tracker job.
 */
package com.kochava.tracker.job.internal;

import androidx.annotation.AnyThread;

@AnyThread
public interface JobApi
        extends com.kochava.core.job.job.internal.JobApi<JobParams>
{
}
