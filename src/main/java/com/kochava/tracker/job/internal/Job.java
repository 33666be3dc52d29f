/*
 * Specializes the core job base to JobParams and marks every tracker job as a JobApi. The type
 * argument is the data that a job's doAction result hands to doPostAction, which JobGroup sets to
 * Void. Both constructors pass their arguments unchanged to the core base.
 */
package com.kochava.tracker.job.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.job.job.internal.JobType;
import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.core.task.internal.TaskQueue;

import java.util.List;

@AnyThread
public abstract class Job<JobHostPostDataType>
        extends com.kochava.core.job.job.internal.Job<JobParams, JobHostPostDataType>
        implements JobApi
{
    public Job(
            @NonNull final String id,
            @NonNull final List<String> dependencies,
            @NonNull final JobType jobType,
            @NonNull final TaskQueue workerTaskQueue,
            @NonNull final ClassLoggerApi logger)
    {
        // Without an explicit name, the job passes an empty string as its name.
        super(id, "", dependencies, jobType, workerTaskQueue, logger);
    }

    public Job(
            @NonNull final String id,
            @NonNull final String name,
            @NonNull final List<String> dependencies,
            @NonNull final JobType jobType,
            @NonNull final TaskQueue workerTaskQueue,
            @NonNull final ClassLoggerApi logger)
    {
        super(id, name, dependencies, jobType, workerTaskQueue, logger);
    }
}
