/*
 * Records the Huawei install referrer with the install (when the init response enables it).
 */
package com.kochava.tracker.store.huawei.referrer.internal;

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
 * Persistent job on the IO task queue that stores the Huawei install referrer result in the
 * install profile and in the data point identifiers.
 */
@AnyThread
public final class JobHuaweiReferrer
        extends Job<HuaweiReferrerApi>
{
    @NonNull
    public static final String id = Jobs.JobHuaweiReferrer;
    @NonNull
    public static final ClassLoggerApi logger = Logger.getInstance().buildClassLogger("Tracker", id);

    private JobHuaweiReferrer()
    {
        super(id, Arrays.asList(Jobs.JobInit, Jobs.JobGroupSleep), JobType.Persistent, TaskQueue.IO, logger);
    }

    @NonNull
    @Contract(" -> new")
    public static JobApi build()
    {
        return new JobHuaweiReferrer();
    }

    @NonNull
    @Override
    @WorkerThread
    public JobConfigApi initialize(@NonNull final JobParams params)
    {
        // A default configuration; the job needs no settings of its own.
        return JobConfig.build();
    }

    @Override
    @WorkerThread
    public boolean isActionComplete(@NonNull final JobParams params)
    {
        // When the init response disables the Huawei referrer, the job reports complete without
        // gathering anything.
        if (!params.profile.init().getResponse().getHuaweiReferrer().isEnabled()) {
            return true;
        }
        // When enabled, the job is complete only once the install profile holds a referrer whose
        // isGathered is true. A null stored referrer means the action is still due.
        final HuaweiReferrerApi referrer = params.profile.install().getHuaweiReferrer();
        return referrer != null && referrer.isGathered();
    }

    @Override
    @WorkerThread
    public void doPreAction(@NonNull final JobParams params)
    {
    }

    /**
     * Each call returns a complete result carrying HuaweiReferrer.buildFailure(); nothing is read
     * from the device here.
     */
    @NonNull
    @Override
    @WorkerThread
    public JobResultApi<HuaweiReferrerApi> doAction(@NonNull final JobParams params, @NonNull final JobAction jobAction)
    {
        // The Huawei install referrer client is not linked into this build, so the referrer
        // is recorded as missing its dependency.
        return JobResult.buildCompleteWithData(HuaweiReferrer.buildFailure());
    }

    @Override
    @WorkerThread
    public void doPostAction(@NonNull final JobParams params, @Nullable final HuaweiReferrerApi postData, final boolean actionComplete, final boolean abort)
    {
        // A null result leaves the stored referrer and the identifiers as they were.
        if (postData == null) {
            return;
        }
        // Storing the value in the install profile is what lets isActionComplete return true
        // later, provided the value reports isGathered. The same value is also given to the data
        // point identifiers.
        params.profile.install().setHuaweiReferrer(postData);
        params.dataPointManager.getDataPointIdentifiers().setHuaweiReferrer(postData);
    }
}
