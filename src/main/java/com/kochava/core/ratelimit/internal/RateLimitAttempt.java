/*
 * Holds the immutable result of one rate-limit check, built by three factories: allowed now,
 * denied but retryable after a delay, or denied with no retry. The constructor sets the two flags
 * and the delay once, and the getters only read them.
 */
package com.kochava.core.ratelimit.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import org.jetbrains.annotations.Contract;

/**
 * @hide
 *
 * Represents the result of a rate limit attempt.
 */
@AnyThread
public final class RateLimitAttempt
        implements RateLimitAttemptApi
{
    @Contract(pure = true, value = " -> new")
    @NonNull
    public static RateLimitAttemptApi buildAttemptAllowed()
    {
        // An allowed result also reports retry as allowed, with a delay of zero.
        return new RateLimitAttempt(true, true, 0);
    }

    @Contract(pure = true, value = "_ -> new")
    @NonNull
    public static RateLimitAttemptApi buildAttemptDelay(final long delayMillis)
    {
        // Math.max turns a remaining time that has already gone negative into 0 (for example, -20
        // becomes 0), so callers never see a negative wait.
        return new RateLimitAttempt(false, true,  Math.max(0, delayMillis));
    }

    @Contract(pure = true, value = "-> new")
    @NonNull
    public static RateLimitAttemptApi buildAttemptNotAllowed()
    {
        // A false retry flag marks a permanent denial, distinct from a delayed one, and the delay
        // carries no meaning here.
        return new RateLimitAttempt(false,  false, 0);
    }

    public final boolean attemptAllowed;
    public final boolean attemptAfterDelayAllowed;
    public final long attemptDelayMillis;

    public RateLimitAttempt(final boolean allowed,
                            final boolean allowedAfterDelay,
                            final long delayTimeMillis)
    {
        attemptAllowed = allowed;
        attemptAfterDelayAllowed = allowedAfterDelay;
        attemptDelayMillis = delayTimeMillis;
    }

    @Contract(pure = true)
    @Override
    public long getAttemptDelayMillis()
    {
        return attemptDelayMillis;
    }

    @Contract(pure = true)
    @Override
    public boolean isAttemptAfterDelayAllowed()
    {
        return attemptAfterDelayAllowed;
    }

    @Contract(pure = true)
    @Override
    public boolean isAttemptAllowed()
    {
        return attemptAllowed;
    }
}
