/*
 * Sets the app's limit ad tracking flag: stored with the install, sent as a data point, and it turns the "_alat" privacy profile on or off.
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
import com.kochava.core.util.internal.TimeUtil;

import org.jetbrains.annotations.Contract;

import java.util.Arrays;

/**
 * One-shot job on the worker queue with no dependencies. The flag is fixed when build is called,
 * so each call to build carries one value to apply.
 */
@AnyThread
public final class JobSetAppLimitAdTracking
        extends Job<Void>
{
    @NonNull
    public static final String id = Jobs.JobSetAppLimitAdTracking;
    @NonNull
    public static final ClassLoggerApi logger = Logger.getInstance().buildClassLogger("Tracker", id);

    /**
     * The value that doAction writes to the install profile, the data point identifiers and the
     * privacy profile.
     */
    private final boolean limitAdTracking;

    private JobSetAppLimitAdTracking(final boolean limitAdTracking)
    {
        super(id, Arrays.asList(), JobType.OneShot, TaskQueue.Worker, logger);
        this.limitAdTracking = limitAdTracking;
    }

    @NonNull
    @Contract("_ -> new")
    public static JobApi build(final boolean limitAdTracking)
    {
        return new JobSetAppLimitAdTracking(limitAdTracking);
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
        // Never reports the action as already done. The stored flag is not checked here, so
        // doAction is reached even when it already matches.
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
        // The stored flag and its updated time change only on a real change. Setting the same
        // value again keeps the old timestamp.
        if (params.profile.install().isAppLimitAdTracking() != limitAdTracking) {
            params.profile.install().setAppLimitAdTracking(limitAdTracking);
            params.profile.install().setAppLimitAdTrackingUpdatedTimeMillis(TimeUtil.currentTimeMillis());
        }
        // The data point and the privacy profile are set whether or not the stored flag changed,
        // so they follow the value even when the profile already held it.
        params.dataPointManager.getDataPointIdentifiers().setAppLimitAdTracking(limitAdTracking);
        // A true value enables the "_alat" profile and a false value disables it.
        params.privacyProfileManager.setProfileEnabled("_alat", limitAdTracking);
        return JobResult.buildComplete();
    }

    @Override
    @WorkerThread
    public void doPostAction(@NonNull final JobParams params, @Nullable final Void postData, final boolean actionComplete, final boolean abort)
    {
    }
}
