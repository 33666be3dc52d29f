/*
 * Holds dependent jobs back until an instant app install deeplink is available or a wait time from
 * SDK start has passed. This applies only when instant apps are enabled and the app runs as an
 * instant app. update() walks the checks in order: outside that case it is met, before this
 * launch's init response it is not met, with a stored deeplink it is met, and otherwise it waits
 * until start time plus the init response's deeplink wait. When it becomes met in the instant app
 * case, onIsMetUpdated appends the InstantAppDeeplinkReady timing action to the data-point
 * manager.
 */
package com.kochava.tracker.deeplinks.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.job.dependency.internal.DependencyConfig;
import com.kochava.core.job.dependency.internal.DependencyConfigApi;
import com.kochava.core.job.dependency.internal.DependencyResult;
import com.kochava.core.job.dependency.internal.DependencyResultApi;
import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.core.util.internal.TimeUtil;
import com.kochava.tracker.datapoint.internal.SdkTimingAction;
import com.kochava.tracker.job.internal.Dependency;
import com.kochava.tracker.job.internal.DependencyApi;
import com.kochava.tracker.job.internal.JobParams;
import com.kochava.tracker.job.internal.Jobs;
import com.kochava.tracker.log.internal.Logger;

/**
 * This {@link com.kochava.tracker.job.internal.Dependency} waits for the instant app install deeplink,
 * or until its wait time has passed.
 * <p>
 * If the app is not running in the Instant App context this will be marked as met immediately.
 * If Instant Apps are disabled, this will be marked as met immediately.
 *
 */
@AnyThread
public final class DependencyInstantAppDeeplinkProcessed
        extends Dependency
{
    public static final @NonNull String id = Jobs.DependencyInstantAppDeeplinkProcessed;
    public static final ClassLoggerApi logger = Logger.getInstance().buildClassLogger("Tracker", id);

    private DependencyInstantAppDeeplinkProcessed() {
        super(id, logger);
    }

    public static @NonNull DependencyApi build() {
        return new DependencyInstantAppDeeplinkProcessed();
    }

    @Override
    public @NonNull DependencyConfigApi initialize(@NonNull JobParams params) {
        return DependencyConfig.buildDefaultMet();
    }

    @Override
    public void onIsMetUpdated(@NonNull JobParams params, boolean isMet) {
        if (!isMet) {
            return;
        }

        // Same gate as update(), so the timing action is recorded only in the instant app case,
        // where the dependency can actually wait.
        if (!params.instanceState.isInstantAppsEnabled() || !params.instanceState.isInstantApp()) {
            return;
        }

        params.dataPointManager.appendSdkTimingAction(SdkTimingAction.InstantAppDeeplinkReady);
    }

    @Override
    public @NonNull DependencyResultApi update(@NonNull JobParams params) {
        // If Instant Apps is not enabled OR this is not the instant app context then we're met.
        if (!params.instanceState.isInstantAppsEnabled() || !params.instanceState.isInstantApp()) {
            return DependencyResult.buildMet();
        }

        // If the init response has not been received this launch we're not met.
        if (!params.profile.init().isReceivedThisLaunch()) {
            // Must return before the wait time below is read, because that value comes from the
            // init response.
            return DependencyResult.buildNotMet();
        }

        // If we have an install instant deeplink then we're met.
        if (params.profile.install().getInstantAppDeeplink() != null) {
            return DependencyResult.buildMet();
        }

        // If we're past the deeplink wait time since start then we're met.
        final long deeplinkWaitTimeMillis = params.profile.init().getResponse().getInstantApps().getInstallDeeplinkWaitMillis();
        // Example: start at 1,000 ms and a wait of 4,000 ms give metTimeMillis 5,000; at 3,500 ms
        // the result is not met and is rechecked after 1,500 ms.
        final long metTimeMillis = params.instanceState.getStartTimeMillis() + deeplinkWaitTimeMillis;

        if (TimeUtil.currentTimeMillis() > metTimeMillis) {
            return DependencyResult.buildMet();
        }

        return DependencyResult.buildNotMetWithDelay(metTimeMillis - TimeUtil.currentTimeMillis());
    }
}
