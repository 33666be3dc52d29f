/*
 * Reads the Google app set id (through the Play services app set client, present only when the app links it) once per launch.
 */
package com.kochava.tracker.store.google.identifiers.internal;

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
import com.kochava.tracker.job.internal.Job;
import com.kochava.tracker.job.internal.JobApi;
import com.kochava.tracker.job.internal.JobParams;
import com.kochava.tracker.job.internal.Jobs;
import com.kochava.tracker.log.internal.Logger;

import org.jetbrains.annotations.Contract;

import java.util.Arrays;

/**
 * Job whose result is the app set id string, read through reflection in three steps: get the
 * AppSet client, ask it for the id info task, then block on Tasks.await until that task finishes.
 */
@AnyThread
public final class JobGoogleAppSetId
        extends Job<String>
{
    @NonNull
    public static final String id = Jobs.JobGoogleAppSetId;
    @NonNull
    public static final ClassLoggerApi logger = Logger.getInstance().buildClassLogger("Tracker", id);

    /**
     * False on each new instance; set by doPostAction and never cleared here.
     */
    private boolean gathered = false;

    private JobGoogleAppSetId()
    {
        // No dependencies, Persistent type, run on the IO task queue.
        super(id, Arrays.asList(), JobType.Persistent, TaskQueue.IO, logger);
    }

    @NonNull
    @Contract(" -> new")
    public static JobApi build()
    {
        return new JobGoogleAppSetId();
    }

    @NonNull
    @Override
    @WorkerThread
    public JobConfigApi initialize(@NonNull final JobParams params)
    {
        return JobConfig.build();
    }

    @Override
    @WorkerThread
    public boolean isActionComplete(@NonNull final JobParams params)
    {
        // True after the first doPostAction, whether or not an id was read.
        return gathered;
    }

    @Override
    @WorkerThread
    public void doPreAction(@NonNull final JobParams params)
    {
    }

    @NonNull
    @Override
    @WorkerThread
    public JobResultApi<String> doAction(@NonNull final JobParams params, @NonNull final JobAction jobAction)
    {
        // Stays null if any reflective step fails.
        String appSetId = null;
        try {
            // Static getClient(Context) is called with a null receiver, and a
            // ClassNotFoundException when the library is absent is caught below. If it returned
            // null, the next line would throw NullPointerException, which is caught too.
            final Object client = Class.forName("com.google.android.gms.appset.AppSet")
                    .getMethod("getClient", android.content.Context.class).invoke(null, params.instanceState.getContext());
            // Returns a task, not the id; getAppSetIdInfo is looked up on the client's runtime
            // class.
            final Object task = client.getClass().getMethod("getAppSetIdInfo").invoke(client);
            // Tasks.await(Task) blocks the calling thread until the task finishes, and a failed
            // task surfaces as an exception that the catch below logs.
            final Object info = Class.forName("com.google.android.gms.tasks.Tasks")
                    .getMethod("await", Class.forName("com.google.android.gms.tasks.Task")).invoke(null, task);
            appSetId = (String) info.getClass().getMethod("getId").invoke(info);
        } catch (final Throwable ex) {
            // Trace only; the job completes with null data.
            logger.trace("Unable to read the app set id: " + ex.getMessage());
        }
        return JobResult.buildCompleteWithData(appSetId);
    }

    @Override
    @WorkerThread
    public void doPostAction(@NonNull final JobParams params, @Nullable final String postData, final boolean actionComplete, final boolean abort)
    {
        // Set first, so a null result also counts as complete.
        gathered = true;
        // Unlike the advertising id jobs, the value is passed on even when it is null.
        params.dataPointManager.getDataPointIdentifiers().setAppSetId(postData);
    }
}
