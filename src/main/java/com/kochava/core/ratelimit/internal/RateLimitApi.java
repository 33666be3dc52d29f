package com.kochava.core.ratelimit.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

/**
 * @hide
 *
 * Provides a simple rate limit api. An action should not be performed unless the rate limit attempt
 * returns an allowed response.
 */
@AnyThread
public interface RateLimitApi
{
    /**
     * Performs an attempt to see if the action should be allowed or not. If allowed, any attempt
     * following within the same window will be disallowed and the status returned for when to try again.
     *
     * @return The object to determine if the attempt is allowed.
     */
    @NonNull
    RateLimitAttemptApi attempt();

    /**
     * @return How long the window between allowed attempts is before a new attempt can successfully be achieved.
     */
    long getWindowLengthMillis();

    /**
     * @return If the rate limit is disabled. That is, it will never be allowed to pass from attempt and get status.
     */
    boolean isRateDisabled();

    /**
     * @return If the rate limit is limited. That is, only once for an allocated window.
     */
    boolean isRateLimited();

    /**
     * @return If the rate limit is unlimited. That is, it can always pass providing nothing changes in the meantime.
     */
    boolean isRateUnlimited();

    /**
     * Duration of the window.
     *
     * @param windowLength The length in milliseconds. 0 = unlimited, negative = disabled
     */
    void setWindowLengthMillis(final long windowLength);

    /**
     * Checks whether an attempt would be allowed without consuming it.
     *
     * @return If the action is allowed and how long until the window resets for when to try the attempt again.
     */
    @NonNull
    RateLimitAttemptApi status();
}
