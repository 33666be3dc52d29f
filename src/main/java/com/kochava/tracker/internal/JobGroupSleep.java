/*
 * Declares a no-op job group identified by Jobs.JobGroupSleep that lists the host-sleep and
 * privacy-profile-sleep dependency ids. The constructor is private, so build, which returns a new
 * instance on every call, is the only way to create one.
 */
package com.kochava.tracker.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.tracker.job.internal.JobApi;
import com.kochava.tracker.job.internal.JobGroup;
import com.kochava.tracker.job.internal.Jobs;
import com.kochava.tracker.log.internal.Logger;

import java.util.Arrays;

import org.jetbrains.annotations.Contract;

@AnyThread
public final class JobGroupSleep
        extends JobGroup
{
    @NonNull public static final String id = Jobs.JobGroupSleep;

    @NonNull
    @Contract(" -> new")
    public static JobApi build()
    {
        return new JobGroupSleep();
    }

    /**
     * Declared after id so that id already holds its value when the logger is built from it.
     */
    public static final ClassLoggerApi logger = Logger.getInstance().buildClassLogger("Tracker", id);

    private JobGroupSleep()
    {
        super(
                id,
                Arrays.asList(
                        Jobs.DependencyHostSleep,
                        Jobs.DependencyPrivacyProfileSleep
                ),
                logger
        );
    }
}
