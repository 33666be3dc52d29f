/*
 * Holds dependent jobs back until all pending click payloads have been sent and a tracking wait
 * has passed since the last one left the queue. Each update checks in order: a backgrounded
 * session is met at once, and a non-empty click queue is not met. Otherwise the dependency is met
 * only once the wait after the last removal has elapsed. Until then it reports not met with the
 * remaining delay, so it is checked again when that time is up.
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
import com.kochava.tracker.job.internal.Dependency;
import com.kochava.tracker.job.internal.DependencyApi;
import com.kochava.tracker.job.internal.JobParams;
import com.kochava.tracker.job.internal.Jobs;
import com.kochava.tracker.log.internal.Logger;

/**
 * This {@link com.kochava.tracker.job.internal.Dependency} waits until all of the current pending
 * click payloads have been sent, and then delays a specific amount of time before returning that it is met.
 *
 */
@AnyThread
public final class DependencyClickTrackingWait
        extends Dependency
{
    public static final @NonNull String id = Jobs.DependencyClickTrackingWait;
    public static final ClassLoggerApi logger = Logger.getInstance().buildClassLogger("Tracker", id);

    private DependencyClickTrackingWait() {
        super(id, logger);
    }

    public static @NonNull DependencyApi build() {
        return new DependencyClickTrackingWait();
    }

    @Override
    public @NonNull DependencyConfigApi initialize( @NonNull JobParams params) {
        // The initial config is the default-met one; update() then reports the actual state from
        // the queue and timing.
        return DependencyConfig.buildDefaultMet();
    }

    @Override
    public @NonNull DependencyResultApi update(@NonNull JobParams params) {
        // If we're backgrounded, then mark the dependency as met.
        if (params.sessionManager.isStateBackgrounded()) {
            return DependencyResult.buildMet();
        }

        // There are still click payloads in the queue, so we are not met.
        if (params.profile.clickQueue().length() > 0) {
            return DependencyResult.buildNotMet();
        }

        // Wait the tracking wait time after the last click payload was removed from the queue.
        final long lastRemoveTimeMillis = params.profile.clickQueue().getLastRemoveTimeMillis();
        final long trackingWaitTimeMillis = params.profile.init().getResponse().getNetworking().getTrackingWaitMillis();

        // Example: last removal at 10,000 ms with a 5,000 ms wait gives metTimeMillis 15,000; at
        // 12,000 ms the result is not met with a 3,000 ms delay, and after 15,000 ms it is met.
        final long metTimeMillis = lastRemoveTimeMillis + trackingWaitTimeMillis;

        // Strictly greater, so at exactly metTimeMillis the dependency is still not met and the
        // delay computed below is about zero.
        if (TimeUtil.currentTimeMillis() > metTimeMillis) {
            return DependencyResult.buildMet();
        }

        return DependencyResult.buildNotMetWithDelay(metTimeMillis - TimeUtil.currentTimeMillis());
    }
}
