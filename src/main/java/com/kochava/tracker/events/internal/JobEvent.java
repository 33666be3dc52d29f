/*
 * Queues one event sent by the host as an event payload (its name and data); the events queue job sends it after the install.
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
import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.util.internal.TimeUtil;
import com.kochava.tracker.payload.internal.Payload;
import com.kochava.tracker.payload.internal.PayloadApi;
import com.kochava.tracker.payload.internal.PayloadType;

import org.json.JSONObject;

import org.jetbrains.annotations.Contract;

import java.util.Arrays;

/**
 * A one-shot job on the worker queue. doAction turns the event name and data into an event payload
 * and adds it to the profile's event queue; JobPayloadQueueEvents then transmits the entries of
 * that queue.
 */
@AnyThread
public final class JobEvent
        extends Job<Void>
{
    @NonNull
    public static final String id = Jobs.JobBuildEvent;
    @NonNull
    public static final ClassLoggerApi logger = Logger.getInstance().buildClassLogger("Tracker", id);

    @NonNull
    private final String eventName;
    @NonNull
    private final JSONObject eventData;

    private JobEvent(@NonNull final String eventName, @NonNull final JSONObject eventData)
    {
        // The empty dependency list lets the event be recorded as soon as the job runs. Only the
        // sending, in JobPayloadQueueEvents, waits for the install.
        super(id, Arrays.asList(), JobType.OneShot, TaskQueue.Worker, logger);
        this.eventName = eventName;
        this.eventData = eventData;
    }

    @NonNull
    @Contract("_, _ -> new")
    public static JobApi build(@NonNull final String eventName, @NonNull final JSONObject eventData)
    {
        return new JobEvent(eventName, eventData);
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
        // Always false, so doAction runs whenever the job is run.
        return false;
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
        // The creation time is read when the job runs, not when the host sent the event. The start
        // time, start count, uptime and active state are also those current at that moment.
        final PayloadApi payload = Payload.buildPost(PayloadType.Event, params.instanceState.getStartTimeMillis(),
                params.profile.main().getStartCount(), TimeUtil.currentTimeMillis(), params.sessionManager.getUptimeMillis(),
                params.sessionManager.isStateActive(), params.sessionManager.getStateActiveCount());
        payload.getData().setString("event_name", eventName);
        // Wraps the host's JSONObject in the core JsonObject type under event_data.
        payload.getData().setJsonObject("event_data", JsonObject.buildWithJSONObject(eventData));
        // add reports false when the payload could not be queued. The event is then lost, and the
        // job still completes, so it is not retried.
        if (!params.profile.eventQueue().add(payload)) {
            logger.warn("The event queue is full, the event " + eventName + " is dropped");
        }
        return JobResult.buildComplete();
    }

    @Override
    @WorkerThread
    public void doPostAction(@NonNull final JobParams params, @Nullable final Void postData, final boolean actionComplete, final boolean abort)
    {
    }
}
