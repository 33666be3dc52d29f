/*
 * Asks the server for the install's attribution once the install is sent and the attribution wait has passed, keeps the answer in the install profile and hands the result to the listener on the UI thread. An attribution already retrieved for this device is handed over without a request.
 */
package com.kochava.tracker.attribution.internal;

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
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.network.internal.NetworkResponseApi;
import com.kochava.core.util.internal.TimeUtil;
import com.kochava.tracker.attribution.RetrievedInstallAttributionListener;
import com.kochava.tracker.payload.internal.Payload;
import com.kochava.tracker.payload.internal.PayloadApi;
import com.kochava.tracker.payload.internal.PayloadType;

import org.jetbrains.annotations.Contract;

import java.util.Arrays;

/**
 * A OneShot job on the IO queue, which runs on the IO executor and is unordered, whose result
 * reaches the listener through doPostAction.
 */
@AnyThread
public final class JobRetrieveInstallAttribution
        extends Job<InstallAttributionResponseApi>
{
    @NonNull
    public static final String id = Jobs.JobRetrieveInstallAttribution;
    @NonNull
    public static final ClassLoggerApi logger = Logger.getInstance().buildClassLogger("Tracker", id);

    @NonNull
    private final RetrievedInstallAttributionListener listener;
    /**
     * Counts transmit attempts within one run and goes to transmit with the retry waterfall; for
     * example, one failed request raises it from 1 to 2 for the next try.
     */
    public int attemptCount = 1;

    private JobRetrieveInstallAttribution(@NonNull final RetrievedInstallAttributionListener listener)
    {
        // Passes four job and dependency ids, the OneShot type, the IO queue and this class's
        // logger to Job.
        super(id, Arrays.asList(Jobs.JobInit, Jobs.DependencyAttributionWait, Jobs.JobGroupSleep, Jobs.DependencyRateLimit), JobType.OneShot, TaskQueue.IO, logger);
        this.listener = listener;
    }

    @NonNull
    @Contract("_ -> new")
    public static JobApi build(@NonNull final RetrievedInstallAttributionListener listener)
    {
        return new JobRetrieveInstallAttribution(listener);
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
        // Always false, so the job is never skipped up front; doAction makes its own check for a
        // stored attribution.
        return false;
    }

    @Override
    @WorkerThread
    public void doPreAction(@NonNull final JobParams params)
    {
        // Reset here so each run's first transmit counts as attempt 1 instead of carrying on an
        // earlier run's count.
        attemptCount = 1;
    }

    @NonNull
    @Override
    @WorkerThread
    public JobResultApi<InstallAttributionResponseApi> doAction(@NonNull final JobParams params, @NonNull final JobAction jobAction)
    {
        final InstallAttributionResponseApi stored = params.profile.install().getAttribution();
        final String deviceId = params.profile.main().getResolvedDeviceId();
        // The stored answer is reused only if it was retrieved for the current resolved device id;
        // a changed device id forces a new request.
        if (stored.isRetrieved() && deviceId.equals(stored.getDeviceId())) {
            return JobResult.buildCompleteWithData(stored);
        }
        // When attribution is off in the init response or the payload type is not allowed, no
        // request is made and the stored value, possibly not ready, is returned.
        if (!params.profile.init().getResponse().getAttribution().isEnabled()
                || !params.dataPointManager.isPayloadAllowed(PayloadType.GetAttribution)) {
            logger.trace("Attribution is disabled");
            return JobResult.buildCompleteWithData(stored);
        }
        final PayloadApi payload = Payload.buildPost(PayloadType.GetAttribution, params.instanceState.getStartTimeMillis(),
                params.profile.main().getStartCount(), TimeUtil.currentTimeMillis(), params.sessionManager.getUptimeMillis(),
                params.sessionManager.isStateActive(), params.sessionManager.getStateActiveCount());
        payload.fill(params.instanceState.getContext(), params.dataPointManager);
        // Records the attempt with the rate limit before transmitting.
        params.rateLimit.attempt();
        final NetworkResponseApi response = payload.transmit(params.instanceState.getContext(), attemptCount,
                params.profile.init().getResponse().getNetworking().getRetryWaterfallMillisAsArray());
        if (!response.isSuccess()) {
            // The count goes up before the delayed retry, so the next transmit reports the higher
            // attempt number.
            attemptCount++;
            return JobResult.buildGoDelay(response.getRetryDelayMillis());
        }
        final JsonObjectApi data = response.getData().asJsonObject().getJsonObject("data", true);
        final JsonObjectApi raw = data.getJsonObject("attribution", true);
        // Attributed means a non-empty object whose attribution value is not the text false: an
        // empty object gives false, one with attribution set to false gives false, and one with
        // other keys gives true.
        final boolean attributed = raw.length() > 0 && !"false".equals(raw.getString("attribution", ""));
        final InstallAttributionResponseApi result = InstallAttributionResponse.build(raw, deviceId, TimeUtil.currentTimeMillis(),
                attributed, params.profile.install().getSentCount() <= 1);
        // Stored so later runs for the same device return it through the cached path without a
        // request.
        params.profile.install().setAttribution(result);
        return JobResult.buildCompleteWithData(result);
    }

    @Override
    @WorkerThread
    public void doPostAction(@NonNull final JobParams params, @Nullable final InstallAttributionResponseApi postData, final boolean actionComplete, final boolean abort)
    {
        // With no data from the run it falls back to the profile's stored attribution, so this
        // method always hands the listener a value.
        final InstallAttributionResponseApi result = postData != null ? postData : params.profile.install().getAttribution();
        // The listener is called on the UI thread and gets the public form built by getResult.
        params.instanceState.getTaskManager().runOnUiThread(() -> listener.onRetrievedInstallAttribution(result.getResult()));
    }
}
