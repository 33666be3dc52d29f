/*
 * Fetches the Play install referrer through InstallReferrerClient and hands the result to the job
 * framework. doAction opens a client and goes async. The state listener then completes the job
 * with a success or failure record, while a timeout re-enters doAction to close the client and
 * retry until the configured count is used up. The client field and the static lock are shared by
 * doAction, closeClient and the listener. doPreAction resets the attempt counter, and
 * isActionComplete skips the work when the feature is disabled or a gathered result is already
 * stored.
 */
package com.kochava.tracker.store.google.referrer.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.kochava.core.job.job.internal.JobAction;
import com.kochava.core.job.job.internal.JobConfig;
import com.kochava.core.job.job.internal.JobConfigApi;
import com.kochava.core.job.job.internal.JobResult;
import com.kochava.core.job.job.internal.JobResultApi;
import com.kochava.core.job.job.internal.JobType;
import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.core.task.internal.TaskQueue;
import com.kochava.tracker.datapoint.internal.SdkTimingAction;
import com.kochava.tracker.init.internal.InitResponseGoogleReferrerApi;
import com.kochava.tracker.job.internal.Job;
import com.kochava.tracker.job.internal.JobApi;
import com.kochava.tracker.job.internal.JobParams;
import com.kochava.tracker.job.internal.Jobs;
import com.kochava.tracker.log.internal.Logger;

import java.util.Arrays;

import org.jetbrains.annotations.Contract;

/**
 * Job that tries to get the user's GooglePlay referrer using the InstallReferrerClient.
 */
@AnyThread
public final class JobGoogleReferrer
        extends Job<GoogleReferrerApi>
{
    @NonNull
    public static final  String              id     = Jobs.JobGoogleReferrer;
    public static final  ClassLoggerApi      logger = Logger.getInstance().buildClassLogger("Tracker", id);
    /**
     * Static, so one lock is shared by every instance; it guards opening and closing the client.
     */
    public static final  Object              lock   = new Object();
    /**
     * Attempt number, starting at 1 and reset by doPreAction; it is recorded in every success or
     * failure result.
     */
    public               int                 retries        = 1;
    @Nullable
    public               InstallReferrerClient referrerClient = null;

    private JobGoogleReferrer()
    {
        // Runs after the init and group-sleep jobs, as a persistent job on the IO queue.
        super(
                id,
                Arrays.asList(
                        Jobs.JobInit,
                        Jobs.JobGroupSleep),
                JobType.Persistent,
                TaskQueue.IO, logger);
    }

    @NonNull
    @Contract(" -> new")
    public static JobApi build()
    {
        return new JobGoogleReferrer();
    }

    public final InstallReferrerStateListener createStateListener(final JobParams params)
    {
        return new InstallReferrerStateListener()
        {
            @Override
            public void onInstallReferrerSetupFinished(final int responseCode)
            {
                if (referrerClient == null) {
                    // The client has been closed and the Job has timed out internally.
                    return;
                }
                // Codes not listed below complete nothing here, so the job waits for its async
                // timeout, which re-enters doAction to retry.
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        // getInstallReferrer can still throw after an OK setup; any Throwable is
                        // reported as MissingDependency instead of a success.
                        try {
                            final ReferrerDetails response = referrerClient.getInstallReferrer();
                            completeJob(params, GoogleReferrer.buildResponse(retries, getSecondsDecimalSinceStart(), response), false);
                        }
                        catch (Throwable e) {
                            logger.trace("Unable to use referrer client: " + e.getMessage());
                            completeJob(params, GoogleReferrer.buildFailure(retries, getSecondsDecimalSinceStart(), GoogleReferrerStatus.MissingDependency), false);
                        }
                        break;

                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                    // Both codes map to Unavailable and finish the job without another attempt.
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        completeJob(params, GoogleReferrer.buildFailure(retries, getSecondsDecimalSinceStart(), GoogleReferrerStatus.Unavailable), false);
                        break;

                    case InstallReferrerClient.InstallReferrerResponse.PERMISSION_ERROR:
                        completeJob(params, GoogleReferrer.buildFailure(retries, getSecondsDecimalSinceStart(), GoogleReferrerStatus.PermissionError), false);
                        break;
                }
                closeClient();
            }

            @Override
            public void onInstallReferrerServiceDisconnected()
            {
                // Do nothing. Timeout will handle this.
            }
        };
    }

    public final void closeClient()
    {
        synchronized (lock) {
            // An endConnection failure is only logged, so the field is always cleared and the next
            // attempt starts from a fresh client.
            try { if (referrerClient != null) { referrerClient.endConnection(); } }
            catch (Throwable ignore) {logger.trace("Unable to close the referrer client: " + ignore.getMessage()); }
            this.referrerClient = null;
        }
    }

    @Override
    @NonNull
    @WorkerThread
    public JobResultApi<GoogleReferrerApi> doAction(@NonNull final JobParams params, @NonNull final JobAction action)
    {
        // Read on every call, so the retry limit and timeout follow the current init response.
        final InitResponseGoogleReferrerApi config = params.profile.init().getResponse().getGoogleReferrer();

        if (action == JobAction.ResumeAsyncTimeOut) {
            // Close the broken client.
            closeClient();

            // Check if we have exceeded our max retry count.
            if (retries >= config.getRetries() + 1) {
                // The limit is config retries plus one attempts. Example: config retries 2 gives
                // attempts 1, 2 and 3; the timeout after attempt 3 finds 3 >= 3 and ends with
                // TimedOut.
                return JobResult.buildCompleteWithData(
                        GoogleReferrer.buildFailure(
                                retries,
                                getSecondsDecimalSinceStart(),
                                GoogleReferrerStatus.TimedOut));
            }

            // Increment to try again.
            retries++;
        }

        try {
            // Create the client, or replace one that timed out internally.
            synchronized (lock) {
                // Built and connected under the lock so closeClient cannot null the field between
                // these two calls.
                referrerClient = InstallReferrerClient.newBuilder(params.instanceState.getContext()).build();
                referrerClient.startConnection(createStateListener(params));
            }
        }
        catch (final Throwable ignore) {
            // Probably missing googleplay.referrer dependency.
            logger.trace("Unable to create referrer client: " + ignore.getMessage());
            // Any failure while building or connecting ends the job at once, without using up the
            // remaining retries.
            return JobResult.buildCompleteWithData(
                    GoogleReferrer.buildFailure(
                            retries,
                            getSecondsDecimalSinceStart(),
                            GoogleReferrerStatus.MissingDependency));
        }

        // The listener completes the job before this timeout expires, or the timeout resumes
        // doAction with ResumeAsyncTimeOut.
        return JobResult.buildGoAsyncWithTimeout(config.getTimeoutMillis());
    }

    @Override
    @WorkerThread
    public void doPostAction(
            @NonNull final JobParams params,
            @Nullable final GoogleReferrerApi data,
            final boolean didTimeOut,
            final boolean didForceComplete)
    {
        if (didTimeOut && data != null) {
            // Persists the result on the install profile, then shares it with the data point
            // identifiers and records a completion timing action.
            params.profile.install().setGoogleReferrer(data);
            params.dataPointManager.getDataPointIdentifiers().setGoogleReferrer(data);
            params.dataPointManager.appendSdkTimingAction(SdkTimingAction.GoogleReferrerCompleted);
        }
    }

    @Override
    @WorkerThread
    public void doPreAction(@NonNull final JobParams params)
    {
        // Each run begins at attempt 1, so a counter left over from an earlier run cannot cut this
        // run's retries short.
        retries = 1;
    }

    @Override
    @NonNull
    @WorkerThread
    public JobConfigApi initialize(@NonNull final JobParams params)
    {
        return JobConfig.build();
    }

    @Override
    @WorkerThread
    public boolean isActionComplete(@NonNull final JobParams params)
    {
        // When the init response disables the feature, the job counts as done and never queries
        // the referrer.
        if (!params.profile.init().getResponse().getGoogleReferrer().isEnabled()) {
            return true;
        }

        final GoogleReferrerApi data = params.profile.install().getGoogleReferrer();

        // Stored data that is not yet gathered leaves the job pending, as does having no stored
        // data at all.
        return data != null && data.isGathered();
    }
}
