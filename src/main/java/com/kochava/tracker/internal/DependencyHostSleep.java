/*
 * A job dependency that is not met while the host-sleep flag given at construction is true, and is
 * met otherwise. The flag is final, so initialize and update always agree for a given instance; a
 * different sleep state needs a new dependency built through build().
 */
package com.kochava.tracker.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.kochava.core.job.dependency.internal.DependencyConfig;
import com.kochava.core.job.dependency.internal.DependencyConfigApi;
import com.kochava.core.job.dependency.internal.DependencyResult;
import com.kochava.core.job.dependency.internal.DependencyResultApi;
import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.tracker.datapoint.internal.SdkTimingAction;
import com.kochava.tracker.job.internal.Dependency;
import com.kochava.tracker.job.internal.DependencyApi;
import com.kochava.tracker.job.internal.JobParams;
import com.kochava.tracker.job.internal.Jobs;
import com.kochava.tracker.log.internal.Logger;

/**
 * Dependency that is not met while the host is sleeping.
 */
@AnyThread
public final class DependencyHostSleep
        extends Dependency {

    @NonNull
    public static final String id = Jobs.DependencyHostSleep;
    public static final ClassLoggerApi logger = Logger.getInstance().buildClassLogger("Tracker", id);

    /**
     * Fixed at construction; both initialize and update branch on it.
     */
    @VisibleForTesting
    public final boolean hostSleep;

    public DependencyHostSleep(final boolean hostSleep) {
        super(id, logger);
        this.hostSleep = hostSleep;
    }

    @NonNull
    public static DependencyApi build(final boolean hostSleep) {
        return new DependencyHostSleep(hostSleep);
    }


    /**
     * Appends the HostSleepDisabled timing action only when the dependency is met at
     * initialization, so a sleeping host records nothing.
     */
    @Override
    public DependencyConfigApi initialize(@NonNull JobParams params) {
        if (hostSleep) {
            // The host is asleep.
            return DependencyConfig.buildDefaultNotMet();
        }
        params.dataPointManager.appendSdkTimingAction(SdkTimingAction.HostSleepDisabled);
        return DependencyConfig.buildDefaultMet();
    }

    @NonNull
    @Override
    public DependencyResultApi update(@NonNull JobParams params) {
        // Gives the same answer as initialize but records no timing action, so repeated updates
        // never append further actions.
        if (hostSleep) {
            // The host is asleep.
            return DependencyResult.buildNotMet();
        }
        return DependencyResult.buildMet();
    }
}
