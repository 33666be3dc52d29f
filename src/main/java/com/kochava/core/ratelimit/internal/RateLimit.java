/*
 * Allows an action at most once per fixed time window measured with TimeUtil.realtimeMillis; a
 * window length of 0 means always allowed and a negative length means never allowed. attempt uses
 * up the window's single slot, while status only reports on it; both go through tryAttempt, which
 * calls refreshWindow to open a new window once the old one has ended. Every public method is
 * synchronized, so the three fields change together.
 */
package com.kochava.core.ratelimit.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.util.internal.TimeUtil;

import org.jetbrains.annotations.Contract;

/**
 * @hide
 *
 * Implementation of a rate limit. Allows for only one attempt to be returned per window.
 */
@AnyThread
public final class RateLimit
        implements RateLimitApi
{
    /**
     * Builds a new rate limit. Will start with long 0 for both values.
     * <p>
     * Set the window length to define how often an action can be performed.
     *
     * @return The rate limit instance.
     */
    @NonNull
    @Contract(pure = true, value = " -> new")
    public static RateLimitApi build()
    {
        return new RateLimit();
    }

    public long windowLengthMillis = 0;

    public long windowStartMillis = 0;

    public boolean windowAttempted = false;

    private RateLimit() {}

    @NonNull
    @Override
    public synchronized RateLimitAttemptApi attempt()
    {
        return tryAttempt(true);
    }

    @Contract(pure = true)
    @Override
    public synchronized long getWindowLengthMillis()
    {
        return windowLengthMillis;
    }

    @Contract(pure = true)
    @Override
    public synchronized boolean isRateDisabled()
    {
        return windowLengthMillis < 0;
    }

    @Contract(pure = true)
    @Override
    public synchronized boolean isRateLimited()
    {
        return windowLengthMillis > 0;
    }

    @Contract(pure = true)
    @Override
    public synchronized boolean isRateUnlimited()
    {
        return windowLengthMillis == 0;
    }

    @Override
    public synchronized void setWindowLengthMillis(final long windowLength)
    {
        windowLengthMillis = windowLength;
        // The window is re-evaluated against the new length at once, so a shorter length can end
        // the current window and clear its used flag.
        refreshWindow();
    }

    @NonNull
    @Override
    public synchronized RateLimitAttemptApi status()
    {
        return tryAttempt(false);
    }


    public final RateLimitAttemptApi tryAttempt(final boolean save)
    {
        // Disabled and unlimited are decided before refreshWindow, so in those modes the window
        // state is left untouched.
        if (isRateDisabled()) {
            return RateLimitAttempt.buildAttemptNotAllowed();
        }

        if (isRateUnlimited()) {
            return RateLimitAttempt.buildAttemptAllowed();
        }

        refreshWindow();

        if (windowAttempted) {
            // For example, a window started at 1000 with length 500, queried at 1200, gives 1000 +
            // 500 - 1200 = 300 ms to wait.
            return RateLimitAttempt.buildAttemptDelay(windowStartMillis + windowLengthMillis - TimeUtil.realtimeMillis());
        }

        // windowAttempted = false

        if (save) {
            // Only attempt marks the window as used; status leaves it open, so a later attempt in
            // the same window can still pass.
            windowAttempted = true;
        }

        return RateLimitAttempt.buildAttemptAllowed();
    }

    public final void refreshWindow()
    {
        final long nowMillis = TimeUtil.realtimeMillis();
        final long windowEndTime = windowStartMillis + windowLengthMillis;

        // A window ends exactly at start + length, so a query at that millisecond already opens a
        // new window.
        if (nowMillis >= windowEndTime) {
            // Window is over, set to new
            windowStartMillis = nowMillis;
            windowAttempted = false;
        }
    }
}
