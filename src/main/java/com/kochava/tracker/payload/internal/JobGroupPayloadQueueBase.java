/*
 * What every payload queue job waits for: init, the install sent, the host and privacy sleep
 * over and the rate limit.
 */
package com.kochava.tracker.payload.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.tracker.job.internal.JobApi;
import com.kochava.tracker.job.internal.JobGroup;
import com.kochava.tracker.job.internal.Jobs;
import com.kochava.tracker.log.internal.Logger;

import org.jetbrains.annotations.Contract;

import java.util.Arrays;

@AnyThread
public final class JobGroupPayloadQueueBase
        extends JobGroup
{
    @NonNull
    public static final String id = Jobs.JobGroupPayloadQueueBase;
    @NonNull
    public static final ClassLoggerApi logger = Logger.getInstance().buildClassLogger("Tracker", id);

    private JobGroupPayloadQueueBase()
    {
        super(id, Arrays.asList(Jobs.JobInit, Jobs.JobInstall, Jobs.JobGroupSleep, Jobs.DependencyRateLimit), logger);
    }

    @NonNull
    @Contract(" -> new")
    public static JobApi build()
    {
        return new JobGroupPayloadQueueBase();
    }
}
