/*
 * Met once the install is sent: what is only reported after an install waits for it.
 */
package com.kochava.tracker.install.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.job.dependency.internal.DependencyConfig;
import com.kochava.core.job.dependency.internal.DependencyConfigApi;
import com.kochava.core.job.dependency.internal.DependencyResult;
import com.kochava.core.job.dependency.internal.DependencyResultApi;
import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.tracker.job.internal.Dependency;
import com.kochava.tracker.job.internal.DependencyApi;
import com.kochava.tracker.job.internal.JobParams;
import com.kochava.tracker.job.internal.Jobs;
import com.kochava.tracker.log.internal.Logger;

/**
 * Holds no state; its result depends only on the install profile's sent flag, which is read anew
 * on each update.
 */
@AnyThread
public final class DependencyPostInstallReady
        extends Dependency
{
    @NonNull
    public static final String id = Jobs.DependencyPostInstallReady;
    @NonNull
    public static final ClassLoggerApi logger = Logger.getInstance().buildClassLogger("Tracker", id);

    private DependencyPostInstallReady()
    {
        super(id, logger);
    }

    @NonNull
    public static DependencyApi build()
    {
        return new DependencyPostInstallReady();
    }

    @NonNull
    @Override
    public DependencyConfigApi initialize(@NonNull final JobParams params)
    {
        // Starts out not met, so dependents are held until an update sees the install sent.
        return DependencyConfig.buildDefaultNotMet();
    }

    @NonNull
    @Override
    public DependencyResultApi update(@NonNull final JobParams params)
    {
        // There is no background shortcut and no delay, unlike the two tracking waits. It turns
        // met as soon as isSent reads true, and unmet again whenever isSent reads false.
        return params.profile.install().isSent() ? DependencyResult.buildMet() : DependencyResult.buildNotMet();
    }
}
