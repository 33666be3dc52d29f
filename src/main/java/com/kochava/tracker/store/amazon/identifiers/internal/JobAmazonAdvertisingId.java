/*
 * Reads the Amazon advertising id and its limit ad tracking setting from Fire OS's secure settings once per launch.
 */
package com.kochava.tracker.store.amazon.identifiers.internal;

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
 * Job whose result is an (advertising id, limit ad tracking) pair. doAction produces the pair, or
 * null when no id is found or reading fails, and doPostAction records it and sets the gathered
 * flag that isActionComplete reports.
 */
@AnyThread
public final class JobAmazonAdvertisingId
        extends Job<android.util.Pair<String, Boolean>>
{
    /**
     * Job key taken from Jobs; it is also the class name given to the logger below and the id
     * passed to the Job constructor.
     */
    @NonNull
    public static final String id = Jobs.JobAmazonAdvertisingId;
    @NonNull
    public static final ClassLoggerApi logger = Logger.getInstance().buildClassLogger("Tracker", id);

    /**
     * Starts false on each new instance; only doPostAction sets it, and nothing here clears it.
     */
    private boolean gathered = false;

    private JobAmazonAdvertisingId()
    {
        // Arrays.asList() with no arguments is an empty list, so the job has no dependencies; it
        // is a Persistent job run on the IO task queue.
        super(id, Arrays.asList(), JobType.Persistent, TaskQueue.IO, logger);
    }

    @NonNull
    @Contract(" -> new")
    public static JobApi build()
    {
        // The constructor is private, so this is the only way to get an instance, and each call
        // starts with gathered false.
        return new JobAmazonAdvertisingId();
    }

    @NonNull
    @Override
    @WorkerThread
    public JobConfigApi initialize(@NonNull final JobParams params)
    {
        // Uses the default job config; params is not read.
        return JobConfig.build();
    }

    @Override
    @WorkerThread
    public boolean isActionComplete(@NonNull final JobParams params)
    {
        // True once doPostAction has run, even when it received null, so a device with no id is
        // not left unfinished.
        return gathered;
    }

    @Override
    @WorkerThread
    public void doPreAction(@NonNull final JobParams params)
    {
    }

    @NonNull
    @Override
    @WorkerThread
    public JobResultApi<android.util.Pair<String, Boolean>> doAction(@NonNull final JobParams params, @NonNull final JobAction jobAction)
    {
        // Stays null unless the secure setting holds an id; a null result is still returned as
        // complete data.
        android.util.Pair<String, Boolean> result = null;
        // Any Throwable, such as a failure from the content resolver, is only logged at trace
        // level, and the job still completes with null data.
        try {
            final android.content.ContentResolver resolver = params.instanceState.getContext().getContentResolver();
            final String adId = android.provider.Settings.Secure.getString(resolver, "advertising_id");
            if (adId != null) {
                // The flag comes from the integer "limit_ad_tracking" setting, with 0 used when it
                // is absent. Any nonzero value means limited, so 1 gives true and a missing
                // setting gives false.
                result = new android.util.Pair<>(adId, android.provider.Settings.Secure.getInt(resolver, "limit_ad_tracking", 0) != 0);
            }
        } catch (final Throwable ex) {
            logger.trace("Unable to read the advertising id: " + ex.getMessage());
        }
        return JobResult.buildCompleteWithData(result);
    }

    @Override
    @WorkerThread
    public void doPostAction(@NonNull final JobParams params, @Nullable final android.util.Pair<String, Boolean> postData, final boolean actionComplete, final boolean abort)
    {
        // Set before the null check so that a run that found no id also counts as complete.
        gathered = true;
        if (postData != null) {
            // Stored under the "fire_adid" key together with its limit flag.
            params.dataPointManager.getDataPointIdentifiers().setAdvertisingId("fire_adid", postData.first, postData.second);
            // The "_dlat" profile's enabled state comes from isDeviceLimitAdTracking, read back
            // from the identifiers after the id was stored, rather than straight from
            // postData.second.
            params.privacyProfileManager.setProfileEnabled("_dlat", params.dataPointManager.getDataPointIdentifiers().isDeviceLimitAdTracking());
        }
    }
}
