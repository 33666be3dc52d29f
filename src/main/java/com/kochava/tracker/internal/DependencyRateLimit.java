/*
 * A job dependency that gates jobs on the shared rate limit in JobParams. Initialization always
 * reports met, and every update re-reads the rate limit, so a job can be allowed, delayed or
 * blocked at each evaluation.
 */
package com.kochava.tracker.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.job.dependency.internal.DependencyConfig;
import com.kochava.core.job.dependency.internal.DependencyConfigApi;
import com.kochava.core.job.dependency.internal.DependencyResult;
import com.kochava.core.job.dependency.internal.DependencyResultApi;
import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.core.ratelimit.internal.RateLimitAttemptApi;
import com.kochava.tracker.job.internal.Dependency;
import com.kochava.tracker.job.internal.DependencyApi;
import com.kochava.tracker.job.internal.JobParams;
import com.kochava.tracker.job.internal.Jobs;
import com.kochava.tracker.log.internal.Logger;

/**
 * Prevents execution if the rate limit has been exceeded.
 */
@AnyThread
public final class DependencyRateLimit
        extends Dependency {

    @NonNull
    public static final String id = Jobs.DependencyRateLimit;
    public static final ClassLoggerApi logger = Logger.getInstance().buildClassLogger("Tracker", id);

    /**
     * Private; instances come only from build().
     */
    private DependencyRateLimit() {
        super(id, logger);
    }

    @NonNull
    public static DependencyApi build() {
        return new DependencyRateLimit();
    }

    @Override
    public DependencyConfigApi initialize(@NonNull JobParams params) {
        return DependencyConfig.buildDefaultMet();
    }

    @NonNull
    @Override
    public DependencyResultApi update(@NonNull JobParams params) {
        // An unlimited rate limit returns met at once, without reading any attempt status.
        if (params.rateLimit.isRateUnlimited()) {
            return DependencyResult.buildMet();
        }

        // Three possible outcomes. An allowed attempt gives met. A refused attempt that would be
        // allowed after a delay gives not met with that delay; for example, a status delay of 5000
        // ms yields buildNotMetWithDelay(5000). A refused attempt with no delay allowance gives
        // plain not met.
        final RateLimitAttemptApi rateLimitStatus = params.rateLimit.status();
        if (!rateLimitStatus.isAttemptAllowed()) {
            if (rateLimitStatus.isAttemptAfterDelayAllowed()) {
                // An attempt is allowed after a delay.
                return DependencyResult.buildNotMetWithDelay(rateLimitStatus.getAttemptDelayMillis());
            }
            // We have reached the rate limit.
            return DependencyResult.buildNotMet();
        }
        // We have not reached the rate limit yet.
        return DependencyResult.buildMet();
    }
}
