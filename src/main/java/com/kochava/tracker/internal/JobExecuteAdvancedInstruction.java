/*
 * A one-shot job on the primary queue that applies a named instruction with an optional string
 * value. It can extend the install or push watchlists in the profile, report activity state to the
 * session manager, or set URL overrides through static PayloadType setters. Unrecognized
 * instruction names change nothing, and doAction always returns complete, so a bad instruction
 * never retries. The JobGroupPublicApiPriority group lists this job's id.
 */
package com.kochava.tracker.internal;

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
import com.kochava.core.json.internal.JsonArray;
import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.core.task.internal.TaskQueue;
import com.kochava.core.util.internal.ObjectUtil;
import com.kochava.tracker.init.internal.InitResponseNetworkingUrls;
import com.kochava.tracker.job.internal.Job;
import com.kochava.tracker.job.internal.JobApi;
import com.kochava.tracker.job.internal.JobParams;
import com.kochava.tracker.job.internal.Jobs;
import com.kochava.tracker.log.internal.Logger;
import com.kochava.tracker.payload.internal.PayloadType;
import com.kochava.tracker.payload.internal.url.RotationUrl;

import java.util.Arrays;

import org.jetbrains.annotations.Contract;

/**
 * Executes advanced instructions.
 */
@AnyThread
public final class JobExecuteAdvancedInstruction
        extends Job<Void> {

    @NonNull
    public final static String id = Jobs.JobExecuteAdvancedInstruction;
    public final static ClassLoggerApi logger = Logger.getInstance().buildClassLogger("Tracker", id);

    @NonNull
    public final String instruction;
    @Nullable
    public final String value;

    public JobExecuteAdvancedInstruction(@NonNull final String instruction,
                                          @Nullable final String value) {
        // The dependency id list is empty, so this job waits on no dependency.
        super(id, Arrays.asList(
        ), JobType.OneShot, TaskQueue.Primary, logger);
        this.instruction = instruction;
        this.value = value;
    }

    @Contract("_, _ -> new")
    @NonNull
    public static JobApi build(@NonNull final String instruction, @Nullable final String value) {
        return new JobExecuteAdvancedInstruction(instruction, value);
    }

    @Override
    public void doPostAction(@NonNull JobParams jobParams, @Nullable Void result, boolean didTimeOut, boolean isAborted) {

    }

    @Override
    public void doPreAction(@NonNull JobParams jobParams) {

    }

    @Override
    public boolean isActionComplete(@NonNull JobParams params) {
        return false;
    }

    @WorkerThread
    @NonNull
    @Override
    public JobResultApi<Void> doAction(@NonNull final JobParams params,
                                       @NonNull final JobAction action) {
        // A null value becomes an empty string before any JSON parsing. The state_active branch
        // instead reads the raw value, so a null there gives a null boolean and the instruction is
        // skipped.
        final String optValue = value == null ? "" : value;

        switch (instruction) {
            case "install_watched_values": {
                // The watchlist is copied, the parsed value is joined into the copy, and the copy
                // is stored back, so the profile's object is replaced rather than changed in
                // place.
                final JsonObjectApi watchedValues = params.profile.install().getUpdateWatchlist().copy();
                watchedValues.join(JsonObject.buildWithString(optValue));
                params.profile.install().setUpdateWatchlist(watchedValues);
                break;
            }
            case "push_notifications_watched_values": {
                final JsonObjectApi watchedValues = params.profile.engagement().getPushWatchlist().copy();
                watchedValues.join(JsonObject.buildWithString(optValue));
                params.profile.engagement().setPushWatchlist(watchedValues);
                break;
            }
            case "state_active": {
                // A value that optBoolean cannot read yields the null default, and the session
                // manager is left untouched.
                final Boolean optBooleanValue = ObjectUtil.optBoolean(value, null);
                if (optBooleanValue == null) {
                    break;
                }
                params.sessionManager.onActivityActiveChanged(optBooleanValue);
                break;
            }
            case "urls": {
                // The override goes through a static method on PayloadType, so it does not pass
                // through params or this instance's profile.
                PayloadType.setTestingOverrideUrls(InitResponseNetworkingUrls.buildWithJson(JsonObject.buildWithString(optValue)));
                break;
            }
            case "networking_transactions": {
                PayloadType.setTestingOverrideRotationUrls(RotationUrl.parseRotationUrls(JsonArray.buildWithString(optValue, true)));
                break;
            }
        }
        // Every branch, including an unmatched instruction, ends here as complete.
        return JobResult.buildComplete();
    }

    @NonNull
    @Override
    public JobConfigApi initialize(@NonNull JobParams params) {
        return JobConfig.build();
    }
}
