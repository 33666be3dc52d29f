/*
 * Bundles the profile, instance state, data point manager, session manager, privacy profile
 * manager and rate limit that every tracker job receives, together with the instance start time
 * passed to the core host parameters. The fields are final and set once in the constructor, so the
 * bundle keeps the same references for its whole life, though the objects they point to can still
 * change. build and the public constructor produce the same result.
 */
package com.kochava.tracker.job.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.job.internal.JobHostParameters;
import com.kochava.core.ratelimit.internal.RateLimitApi;
import com.kochava.tracker.datapoint.internal.DataPointManagerApi;
import com.kochava.tracker.internal.InstanceStateApi;
import com.kochava.tracker.privacy.profile.internal.PrivacyProfileManagerApi;
import com.kochava.tracker.profile.internal.ProfileApi;
import com.kochava.tracker.session.internal.SessionManagerApi;

@AnyThread
public final class JobParams
        extends JobHostParameters
{
    @NonNull public final ProfileApi profile;
    @NonNull public final InstanceStateApi instanceState;
    @NonNull public final DataPointManagerApi dataPointManager;
    @NonNull public final SessionManagerApi sessionManager;
    @NonNull public final PrivacyProfileManagerApi privacyProfileManager;
    @NonNull public final RateLimitApi rateLimit;

    @NonNull
    public static JobParams build(
            @NonNull final ProfileApi profile,
            @NonNull final InstanceStateApi instanceState,
            @NonNull final DataPointManagerApi dataPointManager,
            @NonNull final SessionManagerApi sessionManager,
            @NonNull final PrivacyProfileManagerApi privacyProfileManager,
            @NonNull final RateLimitApi rateLimit)
    {
        // Passes its arguments in the same order the constructor takes them.
        return new JobParams(profile, instanceState, dataPointManager, sessionManager, privacyProfileManager, rateLimit);
    }

    public JobParams(
            final ProfileApi profile,
            final InstanceStateApi instanceState,
            final DataPointManagerApi dataPointManager,
            final SessionManagerApi sessionManager,
            final PrivacyProfileManagerApi privacyProfileManager,
            final RateLimitApi rateLimit)
    {
        // The start time is read from instanceState before any field is assigned, so a null
        // instanceState throws a NullPointerException here.
        super(instanceState.getStartTimeMillis());
        this.profile = profile;
        this.instanceState = instanceState;
        this.dataPointManager = dataPointManager;
        this.sessionManager = sessionManager;
        this.privacyProfileManager = privacyProfileManager;
        this.rateLimit = rateLimit;
    }
}
