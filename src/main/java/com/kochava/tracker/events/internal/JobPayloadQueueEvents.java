/*
 * Sends the queued event payloads once the install is sent and its tracking wait is over.
 */
package com.kochava.tracker.events.internal;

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
import com.kochava.core.storage.queue.internal.StorageQueueChangedAction;
import com.kochava.tracker.payload.internal.JobPayloadQueueUtil;
import com.kochava.tracker.payload.internal.PayloadQueueApi;
import com.kochava.tracker.payload.internal.PayloadQueueChangedListener;

import android.util.Pair;

import org.jetbrains.annotations.Contract;

import java.util.Arrays;

/**
 * A persistent job on the IO queue that depends on the install tracking wait and the payload queue
 * base group. Each doAction sends one queued event payload through
 * JobPayloadQueueUtil.sendPayload, and the job counts as complete once the event queue is empty.
 * It listens to the queue so that new events wake it again.
 */
@AnyThread
public final class JobPayloadQueueEvents
        extends Job<Void>
        implements PayloadQueueChangedListener
{
    @NonNull
    public static final String id = Jobs.JobPayloadQueueEvents;
    @NonNull
    public static final ClassLoggerApi logger = Logger.getInstance().buildClassLogger("Tracker", id);

    /**
     * Passed to sendPayload on each call. It is raised by one when sendPayload returns true in
     * first, and reset to 1 in doPreAction.
     */
    public int attemptCount = 1;

    private JobPayloadQueueEvents()
    {
        super(id, Arrays.asList(Jobs.DependencyInstallTrackingWait, Jobs.JobGroupPayloadQueueBase), JobType.Persistent, TaskQueue.IO, logger);
    }

    @NonNull
    @Contract(" -> new")
    public static JobApi build()
    {
        return new JobPayloadQueueEvents();
    }

    @NonNull
    @Override
    @WorkerThread
    public JobConfigApi initialize(@NonNull final JobParams params)
    {
        // Registers this job as the queue's listener, so onPayloadQueueChanged is called for later
        // changes to the event queue.
        params.profile.eventQueue().addQueueChangedListener(this);
        return JobConfig.build();
    }

    @Override
    @WorkerThread
    public boolean isActionComplete(@NonNull final JobParams params)
    {
        // An empty event queue means nothing is left to send. Any queued payload keeps the job
        // active.
        return params.profile.eventQueue().length() == 0;
    }

    @Override
    @WorkerThread
    public void doPreAction(@NonNull final JobParams params)
    {
        // Each new round of sending starts again from attempt 1.
        attemptCount = 1;
    }

    @NonNull
    @Override
    @WorkerThread
    public JobResultApi<Void> doAction(@NonNull final JobParams params, @NonNull final JobAction jobAction)
    {
        final Pair<Boolean, JobResultApi<Void>> result = JobPayloadQueueUtil.sendPayload(logger, attemptCount, params, params.profile.eventQueue());
        // For example, two calls in a row that return true in first raise the count passed on the
        // third call to 3.
        if (result.first) {
            attemptCount++;
        }
        return result.second;
    }

    @Override
    @WorkerThread
    public void doPostAction(@NonNull final JobParams params, @Nullable final Void postData, final boolean actionComplete, final boolean abort)
    {
    }

    @Override
    @WorkerThread
    public void onPayloadQueueChanged(@NonNull final PayloadQueueApi queue, @NonNull final StorageQueueChangedAction action)
    {
        // Only additions call updateAll. Removals are ignored, including those made when payloads
        // are sent.
        if (action != StorageQueueChangedAction.Add) {
            return;
        }
        updateAll();
    }
}
