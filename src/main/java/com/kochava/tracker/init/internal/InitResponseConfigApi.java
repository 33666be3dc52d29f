/*
 * Read-only config values: the token exactly as stored, and the staleness period, which the
 * implementation converts to milliseconds on every call.
 */
package com.kochava.tracker.init.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObjectApi;

import org.jetbrains.annotations.Contract;

@AnyThread
public interface InitResponseConfigApi
{
    /**
     * @return A unique init token.
     */
    @NonNull
    @Contract(pure = true)
    String getInitToken();

    /**
     * Milliseconds after which data responses stale, and a new request should occur.
     *
     * @return Number of milliseconds.
     */
    @Contract(pure = true)
    long getStalenessMillis();

    /**
     * Returns the raw data
     *
     * @return JSON object
     */
    @NonNull
    JsonObjectApi toJson();
}
