/*
 * Stores or clears (null value) one custom device identifier; those the init response allows go into the payloads.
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
import com.kochava.core.json.internal.JsonElementApi;
import com.kochava.core.json.internal.JsonObjectApi;

import org.jetbrains.annotations.Contract;

import java.util.Arrays;

/**
 * A one-shot job built with a single name and value, which it applies to the stored custom device
 * identifiers.
 */
@AnyThread
public final class JobRegisterCustomIdentifier
        extends Job<Void>
{
    @NonNull
    public static final String id = Jobs.JobRegisterCustomIdentifier;
    @NonNull
    public static final ClassLoggerApi logger = Logger.getInstance().buildClassLogger("Tracker", id);

    /**
     * Key under which the value is set or removed.
     */
    @NonNull
    private final String name;
    /**
     * A null value removes the key instead of setting it.
     */
    @Nullable
    private final JsonElementApi value;

    private JobRegisterCustomIdentifier(@NonNull final String name, @Nullable final JsonElementApi value)
    {
        // Has no dependencies and is OneShot on the Worker queue, so it runs once as soon as it is
        // scheduled.
        super(id, Arrays.asList(), JobType.OneShot, TaskQueue.Worker, logger);
        this.name = name;
        this.value = value;
    }

    @NonNull
    @Contract("_, _ -> new")
    public static JobApi build(@NonNull final String name, @Nullable final JsonElementApi value)
    {
        return new JobRegisterCustomIdentifier(name, value);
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
        // Always false, so doAction runs every time the job is scheduled.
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
        // Works on the result of copy() and writes it back through the setter, so the profile
        // changes only through setCustomDeviceIdentifiers.
        final JsonObjectApi identifiers = params.profile.install().getCustomDeviceIdentifiers().copy();
        // Example: with {"a":1}, name "b" and value 2 give {"a":1,"b":2}; name "a" with a null
        // value gives {}.
        if (value == null) {
            identifiers.remove(name);
        } else {
            identifiers.setJsonElement(name, value);
        }
        // The same object goes to the profile and to the data point identifiers, so the two hold
        // the same set.
        params.profile.install().setCustomDeviceIdentifiers(identifiers);
        params.dataPointManager.getDataPointIdentifiers().setCustomDeviceIdentifiers(identifiers);
        // Always returns complete; there is no path that retries.
        return JobResult.buildComplete();
    }

    @Override
    @WorkerThread
    public void doPostAction(@NonNull final JobParams params, @Nullable final Void postData, final boolean actionComplete, final boolean abort)
    {
    }
}
