/*
 * Read-only deeplink settings; both timeouts come back in milliseconds. getDeferredPrefetch is the
 * only getter that may return null, which InitResponseDeeplinks does when the parsed JSON had no
 * deferred_prefetch object.
 */
package com.kochava.tracker.init.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.json.internal.JsonObjectApi;

import org.jetbrains.annotations.Contract;

@AnyThread
public interface InitResponseDeeplinksApi
{
    /**
     * The deeplinks portion of a response to prefetch.
     *
     * @return deeplinks response.
     */
    @Nullable
    @Contract(pure = true)
    InitResponseDeeplinksDeferredPrefetchApi getDeferredPrefetch();

    /**
     * The amount of milliseconds to wait for a response.
     *
     * @return Number of milliseconds.
     */
    @Contract(pure = true)
    long getTimeoutMaximumMillis();

    /**
     * The amount of milliseconds after a response is received to wait before
     * sending a callback with it.
     *
     * @return Number of milliseconds.
     */
    @Contract(pure = true)
    long getTimeoutMinimumMillis();

    /**
     * Determines whether deeplinks are enabled.
     *
     * @return {@code true} when enabled.
     */
    @Contract(pure = true)
    boolean isAllowDeferred();

    /**
     * Returns the raw data
     *
     * @return JSON object
     */
    @NonNull
    JsonObjectApi toJson();
}
