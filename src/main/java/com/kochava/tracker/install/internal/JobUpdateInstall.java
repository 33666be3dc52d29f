/*
 * Watches the install values that an update reports (the app version, the app limit ad tracking flag and the values the host watches through the "install_watched_values" instruction). The first look after the install records them; a later change queues an update payload with the changed values.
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
import android.content.pm.PackageInfo;

import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.util.internal.TimeUtil;
import com.kochava.tracker.payload.internal.Payload;
import com.kochava.tracker.payload.internal.PayloadApi;
import com.kochava.tracker.payload.internal.PayloadType;

import org.jetbrains.annotations.Contract;

import java.util.Arrays;

/**
 * Persistent job on the IO queue. isActionComplete decides whether doAction must run again, by
 * comparing the current values with the stored watchlist.
 */
@AnyThread
public final class JobUpdateInstall
        extends Job<Void>
{
    @NonNull
    public static final String id = Jobs.JobUpdateInstall;
    @NonNull
    public static final ClassLoggerApi logger = Logger.getInstance().buildClassLogger("Tracker", id);

    private JobUpdateInstall()
    {
        // Depends on the install job, so no update is checked or queued before the install has
        // been handled.
        super(id, Arrays.asList(Jobs.JobInstall), JobType.Persistent, TaskQueue.IO, logger);
    }

    @NonNull
    @Contract(" -> new")
    public static JobApi build()
    {
        return new JobUpdateInstall();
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
        // Before the first run there is no recorded watchlist, so the action is always needed
        // once.
        if (!params.profile.install().isUpdateWatchlistInitialized()) {
            return false;
        }
        // Done when the current values already sit in the stored watchlist. For example, if "1.0"
        // is stored and "1.1" is installed for app_version, it is not a subset, so doAction runs.
        return buildWatchedValues(params).isSubset(params.profile.install().getUpdateWatchlist());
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
        final JsonObjectApi current = buildWatchedValues(params);
        final JsonObjectApi watchlist = params.profile.install().getUpdateWatchlist();
        // On the first run only the values are recorded and no payload is built. When Update
        // payloads are not allowed, the changes are still merged below, so they are never sent
        // later either.
        if (params.profile.install().isUpdateWatchlistInitialized() && params.dataPointManager.isPayloadAllowed(PayloadType.Update)) {
            // Holds the current values that differ from the watchlist. For example, with only
            // app_limit_tracking changed from false to true, the payload data gets just that key.
            final JsonObjectApi changes = current.getDiff(watchlist);
            if (changes.length() > 0) {
                // The payload carries the start time and count plus the creation time, uptime and
                // session state as they are now. It stays unfilled until it is sent or
                // back-filled.
                final PayloadApi payload = Payload.buildPost(PayloadType.Update, params.instanceState.getStartTimeMillis(),
                        params.profile.main().getStartCount(), TimeUtil.currentTimeMillis(), params.sessionManager.getUptimeMillis(),
                        params.sessionManager.isStateActive(), params.sessionManager.getStateActiveCount());
                payload.getData().join(changes);
                params.profile.updateQueue().add(payload);
            }
        }
        // Merges onto a copy of the stored watchlist with the current values winning. Keys already
        // stored are kept, and the two checked keys take their new values.
        final JsonObjectApi updated = watchlist.copy();
        updated.join(current);
        params.profile.install().setUpdateWatchlist(updated);
        // Set after the new watchlist is stored, so a later run compares against the recorded
        // values.
        params.profile.install().setUpdateWatchlistInitialized(true);
        return JobResult.buildComplete();
    }

    @Override
    @WorkerThread
    public void doPostAction(@NonNull final JobParams params, @Nullable final Void postData, final boolean actionComplete, final boolean abort)
    {
    }

    @NonNull
    private static JsonObjectApi buildWatchedValues(@NonNull final JobParams params)
    {
        // Starts from the stored watchlist, so every other key keeps its stored value and never
        // shows as changed. Only the two keys set below can differ.
        final JsonObjectApi values = params.profile.install().getUpdateWatchlist().copy();
        try {
            final PackageInfo info = params.instanceState.getContext().getPackageManager()
                    .getPackageInfo(params.instanceState.getContext().getPackageName(), 0);
            // With no version name, app_version keeps whatever the watchlist held, or stays absent
            // if the watchlist did not have it.
            if (info.versionName != null) {
                values.setString("app_version", info.versionName);
            }
        } catch (final Throwable ignored) {
            // The package is always there; the version is left out otherwise.
        }
        // Read from the install profile, as written by the job that sets the app limit ad tracking
        // flag.
        values.setBoolean("app_limit_tracking", params.profile.install().isAppLimitAdTracking());
        return values;
    }
}
