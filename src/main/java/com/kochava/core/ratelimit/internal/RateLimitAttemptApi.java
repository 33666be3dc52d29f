package com.kochava.core.ratelimit.internal;

import androidx.annotation.AnyThread;

/**
 * @hide
 *
 * Returns from a rate limit an allowance or decline.
 */
@AnyThread
public interface RateLimitAttemptApi
{
    /**
     * @return How much delay if needed before another attempt can be used.
     */
    long getAttemptDelayMillis();

    /**
     * @return If the current attempt is declined, but still allows attempts in the future.
     */
    boolean isAttemptAfterDelayAllowed();

    /**
     * @return If the attempt was allowed.
     */
    boolean isAttemptAllowed();
}
