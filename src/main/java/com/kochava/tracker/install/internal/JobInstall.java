/*
 * Sends the install once per install of the app: after init, with the host and privacy sleep
 * over (consent answered where it is required), the public setters applied and the asynchronous
 * data points (referrers, advertising ids) gathered. The install payload is built and filled once
 * and kept in the install profile until it is sent, so a retry sends the same payload; a failed
 * request is tried again after the retry waterfall's delay. Once sent, the time, count and the
 * last install info are recorded.
 */
package com.kochava.tracker.install.internal;

import android.content.pm.PackageInfo;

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
import com.kochava.core.network.internal.NetworkResponseApi;
import com.kochava.core.task.internal.TaskQueue;
import com.kochava.core.util.internal.TimeUtil;
import com.kochava.tracker.job.internal.Job;
import com.kochava.tracker.job.internal.JobApi;
import com.kochava.tracker.job.internal.JobParams;
import com.kochava.tracker.job.internal.Jobs;
import com.kochava.tracker.log.internal.Logger;
import com.kochava.tracker.payload.internal.Payload;
import com.kochava.tracker.payload.internal.PayloadApi;
import com.kochava.tracker.payload.internal.PayloadType;

import org.jetbrains.annotations.Contract;

import java.util.Arrays;

@AnyThread
public final class JobInstall
        extends Job<Void>
{
    @NonNull
    public static final String id = Jobs.JobInstall;
    @NonNull
    public static final ClassLoggerApi logger = Logger.getInstance().buildClassLogger("Tracker", id);

    /**
     * Attempt number handed to transmit together with the retry waterfall. It starts at 1, is
     * reset in doPreAction and grows by one per failed send, so the first failure makes the next
     * try attempt 2.
     */
    public int attemptCount = 1;

    private JobInstall()
    {
        // Runs only after the listed jobs, groups and dependencies, including the rate limit. It
        // is Persistent and runs on the IO queue.
        super(id, Arrays.asList(
                Jobs.JobInit,
                Jobs.JobGroupPublicApiSetters,
                Jobs.JobGroupAsyncDatapointsGathered,
                Jobs.DependencyInstantAppDeeplinkProcessed,
                Jobs.JobGroupSleep,
                Jobs.DependencyRateLimit
        ), JobType.Persistent, TaskQueue.IO, logger);
    }

    @NonNull
    @Contract(" -> new")
    public static JobApi build()
    {
        return new JobInstall();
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
        // True once the install is sent, or while the init response disables the SDK; either way
        // the action does not run again.
        return params.profile.install().isSent() || params.profile.init().getResponse().getGeneral().isSdkDisabled();
    }

    @Override
    @WorkerThread
    public void doPreAction(@NonNull final JobParams params)
    {
        attemptCount = 1;
    }

    @NonNull
    @Override
    @WorkerThread
    public JobResultApi<Void> doAction(@NonNull final JobParams params, @NonNull final JobAction jobAction)
    {
        // Returns complete without building, sending or recording anything, so the sent flags stay
        // false.
        if (params.profile.init().getResponse().getGeneral().isSdkDisabled()) {
            logger.trace("SDK disabled, not sending the install");
            return JobResult.buildComplete();
        }

        PayloadApi payload = params.profile.install().getPayload();
        // A payload is built only when none is stored. A stored one is reused as is, so its start
        // count, timestamps and session values stay those of the first attempt.
        if (payload == null) {
            payload = Payload.buildPost(PayloadType.Install, params.instanceState.getStartTimeMillis(),
                    params.profile.main().getStartCount(), TimeUtil.currentTimeMillis(), params.sessionManager.getUptimeMillis(),
                    params.sessionManager.isStateActive(), params.sessionManager.getStateActiveCount());
            // The payload is filled before it is stored, so the stored copy already carries the
            // gathered data points.
            payload.fill(params.instanceState.getContext(), params.dataPointManager);
            params.profile.install().setPayload(payload);
        }

        // Counted against the rate limit before every transmit, retries included.
        params.rateLimit.attempt();
        final NetworkResponseApi response = payload.transmit(params.instanceState.getContext(), attemptCount,
                params.profile.init().getResponse().getNetworking().getRetryWaterfallMillisAsArray());
        if (!response.isSuccess()) {
            // On failure the sent state is left untouched and the stored payload is kept for the
            // next try.
            logger.debug("Install failed, retrying in " + response.getRetryDelayMillis() + "ms");
            attemptCount++;
            // Advances the install type's rotation URL index, so the next attempt may go to a
            // different URL.
            PayloadType.Install.incrementRotationUrlIndex();
            return JobResult.buildGoDelay(response.getRetryDelayMillis());
        }

        // A single timestamp serves both the profile's sent time and the last install info, so the
        // two always match.
        final long sentTimeMillis = TimeUtil.currentTimeMillis();
        params.profile.install().setSentTimeMillis(sentTimeMillis);
        params.profile.install().setSentCount(params.profile.install().getSentCount() + 1);
        params.profile.install().setSentLocally(true);
        // Clearing the stored payload after success means a later run cannot resend it;
        // isActionComplete is now true as well.
        params.profile.install().setPayload(null);
        final LastInstallApi lastInstall = LastInstall.build(getAppVersion(params), params.profile.main().getResolvedDeviceId(), sentTimeMillis);
        params.profile.install().setLastInstallInfo(lastInstall);
        // The data point instance gets the same LastInstall object that was saved to the profile.
        params.dataPointManager.getDataPointInstance().setLastInstall(lastInstall);
        // The sent count was just incremented, so a value of 1 means this was the first install; 2
        // or more is logged as a reinstall.
        Logger.debugDiagnostic(logger, "Completed install, " + (params.profile.install().getSentCount() == 1 ? "first install" : "reinstall"));
        return JobResult.buildComplete();
    }

    @NonNull
    private static String getAppVersion(@NonNull final JobParams params)
    {
        try {
            final PackageInfo info = params.instanceState.getContext().getPackageManager()
                    .getPackageInfo(params.instanceState.getContext().getPackageName(), 0);
            // A null versionName becomes an empty string.
            return info.versionName != null ? info.versionName : "";
        } catch (final Throwable ignored) {
            // Any failure in the package lookup also yields an empty string rather than failing
            // the install.
            return "";
        }
    }

    @Override
    @WorkerThread
    public void doPostAction(@NonNull final JobParams params, @Nullable final Void postData, final boolean actionComplete, final boolean abort)
    {
        if (actionComplete) {
            // Runs only when the action completed. Dependencies in this document, such as
            // DependencyPostInstallReady, read isSent, which has just changed.
            updateAll();
        }
    }
}
