/*
 * Read-only result of a deferred deeplink prefetch. Only isMatch always has a value, because it
 * returns a primitive; getDeeplink and getDetail may return null and must be checked.
 */
package com.kochava.tracker.init.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.json.internal.JsonObjectApi;

import org.jetbrains.annotations.Contract;

@AnyThread
public interface InitResponseDeeplinksDeferredPrefetchApi
{
    /**
     * Deeplinks data.
     *
     * @return Deeplinks data, or null
     */
    @Nullable
    @Contract(pure = true)
    JsonObjectApi getDeeplink();

    /**
     * Server description of how the data was generated, or the attribution was matched.
     *
     * @return Server description.
     */
    @Nullable
    @Contract(pure = true)
    String getDetail();

    /**
     * Determines whether the deferred deeplink matched.
     *
     * @return {@code true} when the deferred deeplink matched.
     */
    @Contract(pure = true)
    boolean isMatch();

    /**
     * Returns the raw data
     *
     * @return JSON object
     */
    @NonNull
    JsonObjectApi toJson();
}
