/*
 * Contract for one job as its owner sees it: an ordering ID, a type, state queries, and
 * worker-thread entry points that start the job or resume it once its dependencies are met.
 */
package com.kochava.core.job.job.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import java.util.List;

import com.kochava.core.job.internal.JobItemApi;

@AnyThread
public interface JobApi<JobHostParametersType> extends JobItemApi<JobHostParametersType>
{
    @NonNull
    String getOrderId();

    @NonNull
    JobType getType();

    @WorkerThread
    boolean isPending();

    boolean isDelay();

    boolean isAsync();

    boolean isRunning();

    boolean isWaitingForDependencies();

    @WorkerThread
    void start();

    @WorkerThread
    void resumeFromWaitForDependencies();

    @NonNull
    List<String> getDependencies();

    boolean isComplete();

    @WorkerThread
    boolean resetIfActionIncomplete();
}
