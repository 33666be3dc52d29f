/*
 * Met once no identity link payload is queued and the tracking wait has passed since the last one was sent (or at once while the app is in the background).
 */
package com.kochava.tracker.install.internal;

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
 * Holds no state of its own; each update reads the session state, the identity link queue and the
 * init response's networking settings.
 */
@AnyThread
public final class DependencyIdentityLinkTrackingWait
        extends Dependency
{
    @NonNull
    public static final String id = Jobs.DependencyIdentityLinkTrackingWait;
    @NonNull
    public static final ClassLoggerApi logger = Logger.getInstance().buildClassLogger("Tracker", id);

    private DependencyIdentityLinkTrackingWait()
    {
        super(id, logger);
    }

    @NonNull
    public static DependencyApi build()
    {
        return new DependencyIdentityLinkTrackingWait();
    }

    @NonNull
    @Override
    public DependencyConfigApi initialize(@NonNull final JobParams params)
    {
        // Starts out met, so whatever waits on it is not held back before the first update has
        // run.
        return DependencyConfig.buildDefaultMet();
    }

    @NonNull
    @Override
    public DependencyResultApi update(@NonNull final JobParams params)
    {
        // The background check comes first, so a backgrounded app counts as met even with payloads
        // still queued.
        if (params.sessionManager.isStateBackgrounded()) {
            return DependencyResult.buildMet();
        }
        // Any queued payload keeps it unmet with no delay, to be checked again on a later update.
        if (params.profile.identityLinkQueue().length() > 0) {
            return DependencyResult.buildNotMet();
        }
        // Example: the last removal at 10,000 ms and a tracking wait of 5,000 ms give a met time
        // of 15,000 ms.
        final long metTimeMillis = params.profile.identityLinkQueue().getLastRemoveTimeMillis() + params.profile.init().getResponse().getNetworking().getTrackingWaitMillis();
        // The comparison is strict, so at exactly 15,000 ms it stays unmet and the delay below
        // works out to zero.
        if (TimeUtil.currentTimeMillis() > metTimeMillis) {
            return DependencyResult.buildMet();
        }
        // At 12,000 ms this asks for another check in 3,000 ms; the clock is read again here, so
        // the delay comes from a second reading.
        return DependencyResult.buildNotMetWithDelay(metTimeMillis - TimeUtil.currentTimeMillis());
    }
}
