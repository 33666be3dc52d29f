/*
 * A job group that collects the public setter jobs (custom identifiers and values, deeplink
 * augmentation, app limit ad tracking and identity link) under a single id. It also lists
 * JobGroupPublicApiPriority as a member, nesting that group's jobs inside this one. Instances come
 * only from build().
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

/**
 * Groups Jobs that change the internal state of the SDK.
 */
@AnyThread
public final class JobGroupPublicApiSetters
        extends JobGroup {

    @NonNull
    public final static String id = Jobs.JobGroupPublicApiSetters;
    public final static ClassLoggerApi logger = Logger.getInstance().buildClassLogger("Tracker", id);

    private JobGroupPublicApiSetters() {
        // The last entry is a group id rather than a single job id, so the priority group's three
        // jobs are included indirectly.
        super(id, Arrays.asList(
                Jobs.JobRegisterCustomIdentifier,
                Jobs.JobRegisterCustomValue,
                Jobs.JobRegisterDeeplinksAugmentation,
                Jobs.JobSetAppLimitAdTracking,
                Jobs.JobRegisterIdentityLink,
                Jobs.JobGroupPublicApiPriority
        ), logger);
    }

    @Contract("-> new")
    @NonNull
    public static JobApi build() {
        return new JobGroupPublicApiSetters();
    }
}
