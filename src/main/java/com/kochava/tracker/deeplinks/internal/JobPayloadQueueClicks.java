/*
 * Persistent job on the IO task queue that sends payloads from the click queue until that queue is
 * empty. During initialization it registers itself as a listener on the click queue, so that an
 * added payload calls updateAll(). Completion is judged only by the queue length. Each action
 * passes an attempt counter to JobPayloadQueueUtil.sendPayload; that counter is reset before each
 * round of sends and advances as the util's result directs.
 */
package com.kochava.tracker.deeplinks.internal;

import android.util.Pair;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import com.kochava.core.job.job.internal.JobAction;
import com.kochava.core.job.job.internal.JobConfig;
import com.kochava.core.job.job.internal.JobConfigApi;
import com.kochava.core.job.job.internal.JobResultApi;
import com.kochava.core.job.job.internal.JobType;
import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.core.storage.queue.internal.StorageQueueChangedAction;
import com.kochava.core.task.internal.TaskQueue;
import com.kochava.tracker.job.internal.Job;
import com.kochava.tracker.job.internal.JobApi;
import com.kochava.tracker.job.internal.JobParams;
import com.kochava.tracker.job.internal.Jobs;
import com.kochava.tracker.log.internal.Logger;
import com.kochava.tracker.payload.internal.JobPayloadQueueUtil;
import com.kochava.tracker.payload.internal.PayloadQueueApi;
import com.kochava.tracker.payload.internal.PayloadQueueChangedListener;

import java.util.Arrays;

import org.jetbrains.annotations.Contract;

/**
 * This sends all current click payloads in the click queue.
 */
@AnyThread
public final class JobPayloadQueueClicks
        extends Job<Void>
        implements PayloadQueueChangedListener
{
    public static final @NonNull String id = Jobs.JobPayloadQueueClicks;
    public static final ClassLoggerApi logger = Logger.getInstance().buildClassLogger("Tracker", id);

    /**
     * Attempt number handed to sendPayload, starting at 1; it advances only when sendPayload's
     * first result is true and is reset to 1 in doPreAction.
     */
    @VisibleForTesting public int attemptCount = 1;

    private JobPayloadQueueClicks() {
        super(
                id,
                Arrays.asList(Jobs.JobProcessStandardDeeplink, Jobs.JobGroupPayloadQueueBase),
                JobType.Persistent,
                TaskQueue.IO,
                logger);
    }

    @Contract("-> new")
    public static @NonNull JobApi build() {
        return new JobPayloadQueueClicks();
    }

    @Override
    @WorkerThread
    public @NonNull JobConfigApi initialize(@NonNull JobParams params) {
        // Register for click queue changes so the job is updated when a payload is added.
        params.profile.clickQueue().addQueueChangedListener(this);

        return JobConfig.build();
    }

    @Override
    @WorkerThread
    public void onPayloadQueueChanged(@NonNull PayloadQueueApi payloadQueue, @NonNull StorageQueueChangedAction action) {
        // Removals and other changes are ignored; only an add can give new work to a job whose
        // completion means an empty queue.
        if (action != StorageQueueChangedAction.Add) {
            return;
        }

        updateAll();
    }

    @Override
    @WorkerThread
    public boolean isActionComplete(@NonNull JobParams params) {
        // If the length of the click queue is 0 then we're complete.
        return params.profile.clickQueue().length() == 0;
    }

    @Override
    @WorkerThread
    public void doPreAction(@NonNull JobParams params) {
        // Reset the attempt counter at the start of all sends.
        attemptCount = 1;
    }

    @Override
    @WorkerThread
    public @NonNull JobResultApi<Void> doAction(@NonNull JobParams params, @NonNull JobAction action) {
        final Pair<Boolean, JobResultApi<Void>> result = JobPayloadQueueUtil.sendPayload(logger, attemptCount, params, params.profile.clickQueue());

        // The first value of the pair decides whether the counter advances; for example, after two
        // true results the next doAction passes attempt 3.
        if (result.first) {
            attemptCount++;
        }

        // The second value is returned unchanged, so JobPayloadQueueUtil decides the outcome of
        // this action.
        return result.second;
    }

    @Override
    @WorkerThread
    public void doPostAction(@NonNull JobParams params, @Nullable Void obj, boolean didComplete, boolean didPreviouslyComplete) {
        // Do nothing.
    }
}
