/*
 * Fetches the init response (the tracker's configuration) from the init URL: an init payload with
 * the instance and identifier data points is posted; the answer is stored in the init profile and
 * applied to the tracker (deny lists, URLs, privacy, consent, rate limit). A failed request is
 * tried again after the retry waterfall's delay. Init is due again once this launch has none or
 * the last one is older than its staleness. The general section can override the device id and
 * the app GUID.
 */
package com.kochava.tracker.init.internal;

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
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.core.network.internal.NetworkResponseApi;
import com.kochava.core.task.internal.TaskQueue;
import com.kochava.core.util.internal.TextUtil;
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

/**
 * A persistent job on the IO queue that waits for the public API priority group, the sleep group
 * and the rate limit dependency. isActionComplete decides whether init is due, doPreAction marks
 * the start of a round, and doAction posts the init payload, then stores and applies the answer.
 */
@AnyThread
public final class JobInit
        extends Job<Void>
{
    @NonNull
    public static final String id = Jobs.JobInit;
    @NonNull
    public static final ClassLoggerApi logger = Logger.getInstance().buildClassLogger("Tracker", id);

    /**
     * Passed to transmit together with the retry waterfall. It is raised by one on each failed
     * request and reset to 1 in doPreAction.
     */
    public int attemptCount = 1;

    private JobInit()
    {
        super(id, Arrays.asList(Jobs.JobGroupPublicApiPriority, Jobs.JobGroupSleep, Jobs.DependencyRateLimit),
                JobType.Persistent, TaskQueue.IO, logger);
    }

    @NonNull
    @Contract(" -> new")
    public static JobApi build()
    {
        return new JobInit();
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
        // Until a response arrives during this launch, init is due, even if a stored response
        // would still be fresh.
        if (!params.profile.init().isReceivedThisLaunch()) {
            return false;
        }
        // Stale time is the received time plus the staleness. For example, received at 1,000,000
        // ms with a staleness of 600,000 ms gives 1,600,000 ms; before that moment init counts as
        // done.
        final long staleTimeMillis = params.profile.init().getReceivedTimeMillis()
                + params.profile.init().getResponse().getConfig().getStalenessMillis();
        return TimeUtil.currentTimeMillis() < staleTimeMillis;
    }

    @Override
    @WorkerThread
    public void doPreAction(@NonNull final JobParams params)
    {
        attemptCount = 1;
        // The sent time is set once per round, before the first request, and not on each retry.
        params.profile.init().setSentTimeMillis(TimeUtil.currentTimeMillis());
    }

    @NonNull
    @Override
    @WorkerThread
    public JobResultApi<Void> doAction(@NonNull final JobParams params, @NonNull final JobAction jobAction)
    {
        final PayloadApi payload = Payload.buildPost(PayloadType.Init, params.instanceState.getStartTimeMillis(),
                params.profile.main().getStartCount(), TimeUtil.currentTimeMillis(), params.sessionManager.getUptimeMillis(),
                params.sessionManager.isStateActive(), params.sessionManager.getStateActiveCount());
        // Fills the init payload through the data point manager before it is sent.
        payload.fill(params.instanceState.getContext(), params.dataPointManager);
        // The rate limit attempt is counted before transmitting, so failed requests count as well.
        params.rateLimit.attempt();
        // The retry waterfall comes from the init response currently held in the profile. Before
        // the first success, that is whatever response the profile already holds.
        final NetworkResponseApi response = payload.transmit(params.instanceState.getContext(), attemptCount,
                params.profile.init().getResponse().getNetworking().getRetryWaterfallMillisAsArray());
        if (!response.isSuccess()) {
            logger.debug("Init failed, retrying in " + response.getRetryDelayMillis() + "ms");
            attemptCount++;
            // Each failure moves the init URL rotation on by one, so the next attempt goes to the
            // next rotation URL.
            PayloadType.Init.incrementRotationUrlIndex();
            // Returning a delay instead of complete leaves the response unstored, so the job runs
            // doAction again after the delay.
            return JobResult.buildGoDelay(response.getRetryDelayMillis());
        }

        final JsonObjectApi responseJson = response.getData().asJsonObject();
        final InitResponseApi initResponse = InitResponse.buildWithJson(responseJson);
        // The response, the received time and the ready flag are stored before the overrides and
        // applySettings, so isActionComplete sees a fresh response from this launch.
        params.profile.init().setResponse(initResponse);
        params.profile.init().setReceivedTimeMillis(TimeUtil.currentTimeMillis());
        params.profile.init().setReady(true);

        final String deviceIdOverride = initResponse.getGeneral().getDeviceIdOverride();
        // A null or blank override clears any earlier override; for example, an override of "  "
        // counts as none.
        params.profile.main().setDeviceIdOverride(TextUtil.isNullOrBlank(deviceIdOverride) ? null : deviceIdOverride);
        final String appGuidOverride = initResponse.getGeneral().getAppGuidOverride();
        params.profile.main().setAppGuidOverride(TextUtil.isNullOrBlank(appGuidOverride) ? null : appGuidOverride);

        // Called only after the response, the received time and both overrides are stored in the
        // profile.
        params.profile.applySettings(params.instanceState, params.dataPointManager, params.privacyProfileManager, params.rateLimit);
        // The job completes even when the general section reports the SDK as disabled; the log
        // line only notes it.
        Logger.debugDiagnostic(logger, "Init completed" + (initResponse.getGeneral().isSdkDisabled() ? ", the SDK is disabled" : ""));
        return JobResult.buildComplete();
    }

    @Override
    @WorkerThread
    public void doPostAction(@NonNull final JobParams params, @Nullable final Void postData, final boolean actionComplete, final boolean abort)
    {
    }

}
