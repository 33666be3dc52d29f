/*
 * A job group that collects the advanced-instruction, consent-state and privacy-profile update
 * jobs under a single id. Its own id in turn appears inside JobGroupPublicApiSetters, so these
 * jobs form a nested group within the public setters group. Instances come only from build().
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
 * Groups Jobs as a priority.
 */
@AnyThread
public final class JobGroupPublicApiPriority
        extends JobGroup {

    @NonNull
    public final static String id = Jobs.JobGroupPublicApiPriority;
    public final static ClassLoggerApi logger = Logger.getInstance().buildClassLogger("Tracker", id);

    /**
     * The members are listed by job id strings from Jobs; a new job joins this group only if its
     * id is added here.
     */
    private JobGroupPublicApiPriority() {
        super(id, Arrays.asList(
                Jobs.JobExecuteAdvancedInstruction,
                Jobs.JobSetConsentState,
                Jobs.JobUpdatePrivacyProfile
        ), logger);
    }

    @Contract("-> new")
    @NonNull
    public static JobApi build() {
        return new JobGroupPublicApiPriority();
    }
}
