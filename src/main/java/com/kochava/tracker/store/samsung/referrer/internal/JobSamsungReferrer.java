/*
 * Records the Samsung install referrer with the install (when the init response enables it).
 */
package com.kochava.tracker.store.samsung.referrer.internal;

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
 * Persistent job on the IO task queue that stores the Samsung install referrer result in the
 * install profile and in the data point identifiers.
 */
@AnyThread
public final class JobSamsungReferrer
        extends Job<SamsungReferrerApi>
{
    @NonNull
    public static final String id = Jobs.JobSamsungReferrer;
    @NonNull
    public static final ClassLoggerApi logger = Logger.getInstance().buildClassLogger("Tracker", id);

    private JobSamsungReferrer()
    {
        super(id, Arrays.asList(Jobs.JobInit, Jobs.JobGroupSleep), JobType.Persistent, TaskQueue.IO, logger);
    }

    @NonNull
    @Contract(" -> new")
    public static JobApi build()
    {
        return new JobSamsungReferrer();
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
        // When the init response disables the Samsung referrer, the job is complete without
        // gathering.
        if (!params.profile.init().getResponse().getSamsungReferrer().isEnabled()) {
            return true;
        }
        // Otherwise the job is complete once a stored referrer reports isGathered. The
        // missing_dependency value built by doAction does report it, so after one run is stored
        // this returns true; before that, the stored value is null and this returns false.
        final SamsungReferrerApi referrer = params.profile.install().getSamsungReferrer();
        return referrer != null && referrer.isGathered();
    }

    @Override
    @WorkerThread
    public void doPreAction(@NonNull final JobParams params)
    {
    }

    /**
     * Each call returns a complete result carrying a SamsungReferrer with status
     * missing_dependency, isSupported false and click time -1.
     */
    @NonNull
    @Override
    @WorkerThread
    public JobResultApi<SamsungReferrerApi> doAction(@NonNull final JobParams params, @NonNull final JobAction jobAction)
    {
        // The Samsung install referrer client is not linked into this build, so the referrer
        // is recorded as missing its dependency.
        return JobResult.buildCompleteWithData(SamsungReferrer.buildFailure());
    }

    @Override
    @WorkerThread
    public void doPostAction(@NonNull final JobParams params, @Nullable final SamsungReferrerApi postData, final boolean actionComplete, final boolean abort)
    {
        // A null result changes nothing that is stored.
        if (postData == null) {
            return;
        }
        // The install profile copy is what isActionComplete reads; the identifiers copy is given
        // the same value.
        params.profile.install().setSamsungReferrer(postData);
        params.dataPointManager.getDataPointIdentifiers().setSamsungReferrer(postData);
    }
}
