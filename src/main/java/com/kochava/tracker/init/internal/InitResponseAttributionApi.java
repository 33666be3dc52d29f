/*
 * Read-only attribution settings; getWaitMillis reports the wait in milliseconds, although
 * InitResponseAttribution stores it in seconds and converts it on each call.
 */
package com.kochava.tracker.init.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObjectApi;

import org.jetbrains.annotations.Contract;

@AnyThread
public interface InitResponseAttributionApi
{
    @Contract(pure = true)
    long getWaitMillis();

    /**
     * Whether the attribution system is enabled
     *
     * @return {@code true} when attribution is requested.
     */
    @Contract(pure = true)
    boolean isEnabled();

    /**
     * Returns the raw data
     *
     * @return JSON object
     */
    @NonNull
    JsonObjectApi toJson();
}
