/*
 * Once init is done, fills the payloads that were queued before it (with the data points init allows), so that none goes out without them.
 */
package com.kochava.tracker.payload.internal;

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
 * Persistent job on the IO queue that depends on init. It fills the payloads waiting in five
 * queues.
 */
@AnyThread
public final class JobBackFillPayloads
        extends Job<Void>
{
    @NonNull
    public static final String id = Jobs.JobBackFillPayloads;
    @NonNull
    public static final ClassLoggerApi logger = Logger.getInstance().buildClassLogger("Tracker", id);

    /**
     * Held in memory for this instance only. A new instance back-fills again, but fill skips
     * payloads that are already filled.
     */
    private boolean backFilled = false;

    private JobBackFillPayloads()
    {
        super(id, Arrays.asList(Jobs.JobInit), JobType.Persistent, TaskQueue.IO, logger);
    }

    @NonNull
    @Contract(" -> new")
    public static JobApi build()
    {
        return new JobBackFillPayloads();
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
        // Reports done while init isn't ready, so doAction does not fill payloads before init
        // allows its data points. It also reports done once this instance has filled them.
        return backFilled || !params.profile.init().isReady();
    }

    @Override
    @WorkerThread
    public void doPreAction(@NonNull final JobParams params)
    {
    }

    @NonNull
    @Override
    @WorkerThread
    public JobResultApi<Void> doAction(@NonNull final JobParams params, @NonNull final JobAction jobAction)
    {
        // Fills the payload in place and returns it so updateAll stores it back. Payloads that are
        // already filled, such as GET payloads, come back unchanged.
        final PayloadQueueUpdateListener fillListener = payload -> {
            payload.fill(params.instanceState.getContext(), params.dataPointManager);
            return payload;
        };
        // Covers the event, update, identity link, token and session queues.
        params.profile.eventQueue().updateAll(fillListener);
        params.profile.updateQueue().updateAll(fillListener);
        params.profile.identityLinkQueue().updateAll(fillListener);
        params.profile.tokenQueue().updateAll(fillListener);
        params.profile.sessionQueue().updateAll(fillListener);
        // Set only after all five queues are updated.
        backFilled = true;
        return JobResult.buildComplete();
    }

    @Override
    @WorkerThread
    public void doPostAction(@NonNull final JobParams params, @Nullable final Void postData, final boolean actionComplete, final boolean abort)
    {
    }
}
