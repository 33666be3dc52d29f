/*
 * Registers one identity link (a name and the host's id for the user). Before the install is sent it is stored and goes with the install; afterwards a changed link is queued as an identity link payload. A denied name is dropped.
 */
package com.kochava.tracker.install.internal;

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
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.util.internal.TimeUtil;
import com.kochava.tracker.payload.internal.Payload;
import com.kochava.tracker.payload.internal.PayloadApi;
import com.kochava.tracker.payload.internal.PayloadType;

import org.jetbrains.annotations.Contract;

import java.util.Arrays;

/**
 * A one-shot job for one name and optional value, which updates the stored identity link and may
 * also queue a payload.
 */
@AnyThread
public final class JobRegisterIdentityLink
        extends Job<Void>
{
    @NonNull
    public static final String id = Jobs.JobRegisterIdentityLink;
    @NonNull
    public static final ClassLoggerApi logger = Logger.getInstance().buildClassLogger("Tracker", id);

    @NonNull
    private final String name;
    /**
     * A null value clears the name; it never produces a queued payload.
     */
    @Nullable
    private final String value;

    private JobRegisterIdentityLink(@NonNull final String name, @Nullable final String value)
    {
        // Has no dependencies and is OneShot on the Worker queue, so it runs once as soon as it is
        // scheduled.
        super(id, Arrays.asList(), JobType.OneShot, TaskQueue.Worker, logger);
        this.name = name;
        this.value = value;
    }

    @NonNull
    @Contract("_, _ -> new")
    public static JobApi build(@NonNull final String name, @Nullable final String value)
    {
        return new JobRegisterIdentityLink(name, value);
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
        // Always false, so doAction decides everything on each run.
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
        // A denied name changes nothing: neither the profile, the data point nor the queue.
        if (!params.dataPointManager.isIdentityLinkAllowed(name)) {
            logger.trace("Identity link " + name + " is denied, ignoring");
            return JobResult.buildComplete();
        }
        final JsonObjectApi identityLink = params.profile.install().getIdentityLink().copy();
        // The old value is read before the change, with null when the name was absent. A
        // first-time set after the install therefore counts as a change.
        final String oldValue = identityLink.getString(name, null);
        if (value == null) {
            identityLink.remove(name);
        } else {
            identityLink.setString(name, value);
        }
        // The profile and the instance data point get the same updated object before the queueing
        // decision, so they change even when nothing is queued.
        params.profile.install().setIdentityLink(identityLink);
        params.dataPointManager.getDataPointInstance().setIdentityLink(identityLink);
        // No payload is queued when the install is unsent, when the value is null, or when it is
        // unchanged. Example: an old "u1" and a new "u1" return here, while a new "u2" goes on to
        // be queued.
        if (!params.profile.install().isSent() || value == null || value.equals(oldValue)) {
            return JobResult.buildComplete();
        }
        // Built with the same start, time and session fields that the install payload uses.
        final PayloadApi payload = Payload.buildPost(PayloadType.IdentityLink, params.instanceState.getStartTimeMillis(),
                params.profile.main().getStartCount(), TimeUtil.currentTimeMillis(), params.sessionManager.getUptimeMillis(),
                params.sessionManager.isStateActive(), params.sessionManager.getStateActiveCount());
        // The payload carries only this one link under "identity_link", not the whole stored
        // object; for example, with name "n" and value "u2" its data holds {"n":"u2"}.
        final JsonObjectApi link = JsonObject.build();
        link.setString(name, value);
        payload.getData().setJsonObject("identity_link", link);
        // Adding to this queue calls JobPayloadQueueIdentityLinks through its queue listener,
        // which then sends the payload.
        params.profile.identityLinkQueue().add(payload);
        return JobResult.buildComplete();
    }

    @Override
    @WorkerThread
    public void doPostAction(@NonNull final JobParams params, @Nullable final Void postData, final boolean actionComplete, final boolean abort)
    {
    }
}
