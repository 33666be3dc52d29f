/*
 * A condition that jobs can name in their dependency lists. The job manager asks it to update on
 * every pass and keeps the last result.
 */
package com.kochava.core.job.dependency.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.WorkerThread;

import com.kochava.core.job.internal.JobItemApi;

@AnyThread
public interface DependencyApi<JobHostParametersType>
        extends JobItemApi<JobHostParametersType>
{
    boolean isMet();

    /**
     * Updates the met state unless a delay asked for by the last result is still running.
     */
    @WorkerThread
    void evaluate();
}
