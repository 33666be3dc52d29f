/*
 * Groups the asynchronous data-point gathering jobs under one job group id, so the group id can
 * stand for all of them together. The class holds only the group id, the member job ids and a
 * logger; the JobGroup base class carries the grouping behaviour.
 */
package com.kochava.tracker.datapoint.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.tracker.job.internal.JobApi;
import com.kochava.tracker.job.internal.JobGroup;
import com.kochava.tracker.job.internal.Jobs;
import com.kochava.tracker.log.internal.Logger;

import java.util.Arrays;

import org.jetbrains.annotations.Contract;

/**
 * This {@link JobGroup} groups the jobs that gather the Async DataPoints.
 */
@AnyThread
public final class JobGroupAsyncDatapointsGathered
        extends JobGroup
{
    public static final @NonNull String id = Jobs.JobGroupAsyncDatapointsGathered;
    public static final ClassLoggerApi logger = Logger.getInstance().buildClassLogger("Tracker", id);

    /**
     * Private so instances come only from build(), which makes a fresh group on every call.
     */
    private JobGroupAsyncDatapointsGathered() {
        // Members are the advertising id, app set id and referrer jobs for several platforms; a
        // new asynchronous gathering job is included in the group only once its id is added to
        // this list.
        super(
                id,
                Arrays.asList(
                        Jobs.JobAmazonAdvertisingId,
                        Jobs.JobGoogleAdvertisingId,
                        Jobs.JobGoogleAppSetId,
                        Jobs.JobGoogleReferrer,
                        Jobs.JobHuaweiAdvertisingId,
                        Jobs.JobHuaweiReferrer,
                        Jobs.JobSamsungReferrer,
                        Jobs.JobMetaAttributionId,
                        Jobs.JobMetaReferrer),
                logger);
    }

    @Contract("-> new")
    public static @NonNull JobApi build() {
        return new JobGroupAsyncDatapointsGathered();
    }
}
