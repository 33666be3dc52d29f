/*
 * Collects an attribution id from the platform context and stores it on the data point
 * identifiers, as a persistent job on the IO queue that depends on JobInit and JobGroupSleep.
 * doAction reads the value only when the install payload allows the key "fb_attribution_id".
 * doPostAction records the time of that collection in attributionTimeMillis and stores the value.
 * isActionComplete compares that time with the init response time and the active session start, so
 * a collection older than either reports the job as incomplete.
 */
package com.kochava.tracker.store.meta.identifiers.internal;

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
import com.kochava.core.util.internal.TimeUtil;
import com.kochava.tracker.job.internal.Job;
import com.kochava.tracker.job.internal.JobApi;
import com.kochava.tracker.job.internal.JobParams;
import com.kochava.tracker.job.internal.Jobs;
import com.kochava.tracker.log.internal.Logger;
import com.kochava.tracker.payload.internal.PayloadType;
import com.kochava.tracker.store.meta.internal.MetaUtil;

import java.util.Arrays;

import org.jetbrains.annotations.Contract;

@AnyThread
public final class JobMetaAttributionId
        extends Job<String>
{
    @NonNull
    public static final String id = Jobs.JobMetaAttributionId;

    public static final ClassLoggerApi classLogger = Logger.getInstance()
                                                           .buildClassLogger("Tracker",
                                                                   id);
    /**
     * Set only in doPostAction; starting at 0, it keeps isActionComplete false while the init
     * received time or the session start time is positive.
     */
    public long attributionTimeMillis = 0;

    private JobMetaAttributionId() {
        super(
                id,
                Arrays.asList(Jobs.JobInit, Jobs.JobGroupSleep),
                JobType.Persistent,
                TaskQueue.IO,
                classLogger
        );
    }

    /**
     * @return A newly created instance.
     */
    @NonNull
    @Contract("-> new")
    public static JobApi build() {
        return new JobMetaAttributionId();
    }

    @Override
    @WorkerThread
    public void doPreAction(@NonNull final JobParams jobParams) {
    }

    @Override
    @WorkerThread
    @NonNull
    public JobResultApi<String> doAction(@NonNull final JobParams jobParams,
                                         @NonNull final JobAction action) {
        // Stays null when the key is denied or collection throws, so the job completes with null
        // data in both cases.
        String attributionId = null;

        try {
            if (jobParams.dataPointManager.isKeyAllowed(PayloadType.Install,
                    "fb_attribution_id")) {
                attributionId = MetaUtil.getAttributionId(jobParams.instanceState.getContext());
                classLogger.debug("Collection of fb_attribution_id succeeded");
            } else {
                classLogger.debug("Collection of fb_attribution_id denied");
            }
        } catch (final Throwable ex) {
            classLogger.debug("Collection of fb_attribution_id failed");
            classLogger.trace(ex.getMessage());
        }

        // Always a complete result, so doPostAction always stores resultData, even when it is
        // null.
        return JobResult.buildCompleteWithData(attributionId);
    }

    @Override
    @WorkerThread
    public void doPostAction(@NonNull final JobParams jobParams,
                             @Nullable final String resultData,
                             final boolean isComplete,
                             final boolean isTerminal) {

        // Only update if we were successful.
        if (!isComplete) {
            return;
        }

        // The timestamp is taken at store time: with init received at 1000 and the session started
        // at 2000, a value of 2500 makes isActionComplete true, while 1500 makes it false.
        attributionTimeMillis = TimeUtil.currentTimeMillis();
        jobParams.dataPointManager.getDataPointIdentifiers()
                                  .setMetaAttributionId(resultData);
    }

    @Override
    @WorkerThread
    @NonNull
    public JobConfigApi initialize(@NonNull final JobParams jobParams) {
        return JobConfig.build();
    }

    @Override
    @WorkerThread
    public boolean isActionComplete(@NonNull final JobParams jobParams) {
        // Both times are read fresh on every check, so a newer init response or session start can
        // make a finished collection incomplete again.
        final long installSent = jobParams.profile.init().getReceivedTimeMillis();
        final long activeSessionStarted = jobParams.sessionManager.getStateActiveStartTimeMillis();

        // Complete only if collected after both the init response and the active session start.
        return (
                this.attributionTimeMillis >= installSent &&
                        this.attributionTimeMillis >= activeSessionStarted
        );
    }
}
