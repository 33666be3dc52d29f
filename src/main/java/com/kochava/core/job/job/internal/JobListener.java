package com.kochava.core.job.job.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

/**
 * Represents the owner of a job.
 */
@AnyThread
public interface JobListener<JobHostParametersType>
{
    /**
     * Called when a job has completed.
     *
     * @param job The job that has completed.
     */
    @WorkerThread
    void onJobCompleted(@NonNull JobApi<JobHostParametersType> job);

    /**
     * Used to forward scheduled jobs to the job owner.
     *
     * @param job The job to be scheduled.
     */
    void queueJob(@NonNull JobApi<JobHostParametersType> job);

    /**
     * Inform the job owner it should update its queue.
     */
    void update();

    /**
     * Cancels a job that exists in the queue.
     *
     * @param jobId The ID of the job to cancel.
     */
    void cancelJobById(@NonNull final String jobId);

    /**
     * Checks to see if the jobs dependencies have been met or not.
     *
     * @param job The job to check.
     */
    boolean isDependenciesMet(@NonNull final JobApi<JobHostParametersType> job);
}
