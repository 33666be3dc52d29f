/*
 * Provides a base for jobs that do no work of their own. The lifecycle methods are final no-ops,
 * so a subclass supplies only an id, a dependency list and a logger. Each group returns a default
 * config, reports its action as already complete and returns a completed result with no post data.
 */
package com.kochava.tracker.job.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.kochava.core.job.job.internal.JobAction;
import com.kochava.core.job.job.internal.JobConfig;
import com.kochava.core.job.job.internal.JobConfigApi;
import com.kochava.core.job.job.internal.JobResult;
import com.kochava.core.job.job.internal.JobResultApi;
import com.kochava.core.job.job.internal.JobType;
import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.core.task.internal.TaskQueue;

import java.util.List;

@AnyThread
public abstract class JobGroup
        extends Job<Void>
{
    public JobGroup(
            @NonNull final String id,
            @NonNull final List<String> dependencies,
            @NonNull final ClassLoggerApi logger)
    {
        // Every group is persistent and runs on the IO task queue, and subclasses cannot choose
        // otherwise.
        super(
                id,
                dependencies,
                JobType.Persistent,
                TaskQueue.IO,
                logger
        );
    }

    @NonNull
    @Override
    @WorkerThread
    public final JobConfigApi initialize(@NonNull final JobParams param)
    {
        return JobConfig.build();
    }

    @Override
    @WorkerThread
    public final boolean isActionComplete(@NonNull final JobParams param)
    {
        // Always true, and the state in param is never read.
        return true;
    }

    @Override
    @WorkerThread
    public final void doPreAction(@NonNull final JobParams param) {}

    @NonNull
    @Override
    @WorkerThread
    public final JobResultApi<Void> doAction(@NonNull final JobParams param, @NonNull final JobAction jobAction)
    {
        // Completes with no post data, which is why the type argument is Void.
        return JobResult.buildComplete();
    }

    @Override
    @WorkerThread
    public final void doPostAction(
            @NonNull final JobParams param,
            @Nullable final Void postData,
            final boolean actionComplete,
            final boolean abort) {}
}
