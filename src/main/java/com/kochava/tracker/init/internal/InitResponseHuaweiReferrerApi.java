/*
 * Read-only contract for the Huawei referrer settings of an init response, exposing the timing
 * values in milliseconds and a JSON form of the settings.
 */
package com.kochava.tracker.init.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObjectApi;

@AnyThread
public interface InitResponseHuaweiReferrerApi
{
    /**
     * Returns the number of attempts.
     *
     * @return The number of attempts.
     */
    int getRetries();

    /**
     * Returns the delay between attempts in milliseconds.
     *
     * @return The delay between attempts in milliseconds.
     */
    long getRetryWaitMillis();

    /**
     * Returns the timeout for a request in milliseconds.
     *
     * @return The timeout for a request in milliseconds.
     */
    long getTimeoutMillis();

    /**
     * Returns true if enabled.
     *
     * @return True if enabled.
     */
    boolean isEnabled();

    /**
     * Serializes the settings into a JSON object using the keys that
     * InitResponseHuaweiReferrer.buildWithJson reads back.
     */
    @NonNull
    JsonObjectApi toJson();
}
