/*
 * Holds the queued jobs and dependencies and starts each job once the ids it depends on are met.
 */
package com.kochava.core.job.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.job.dependency.internal.DependencyApi;
import com.kochava.core.job.job.internal.JobApi;

@AnyThread
public interface JobManagerApi<JobHostParametersType>
{
    void queueDependency(@NonNull DependencyApi<JobHostParametersType> dependency);

    void queueJob(@NonNull JobApi<JobHostParametersType> job);

    void start();

    void update();

    void shutdown();
}
