/*
 * Read-only contract for the networking section of an init response: the per-request delay, the
 * tracking wait, the retry waterfall both as raw JSON seconds and as milliseconds, the endpoint
 * URLs and a JSON form.
 */
package com.kochava.tracker.init.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonArrayApi;
import com.kochava.core.json.internal.JsonObjectApi;

@AnyThread
public interface InitResponseNetworkingApi
{
    /**
     * Returns the milliseconds to wait between requests.
     *
     * @return The milliseconds to wait between requests.
     */
    long getMillisPerRequest();

    /**
     * Returns the retry waterfall in milliseconds.
     *
     * @return The retry waterfall in milliseconds.
     */
    @NonNull
    long[] getRetryWaterfallMillisAsArray();

    /**
     * Raw waterfall values in seconds, neither filtered nor converted.
     */
    @NonNull
    JsonArrayApi getRetryWaterfallSeconds();

    /**
     * Returns the tracking wait in milliseconds.
     *
     * @return The tracking wait in milliseconds.
     */
    long getTrackingWaitMillis();

    @NonNull
    InitResponseNetworkingUrlsApi getUrls();

    @NonNull
    JsonObjectApi toJson();
}
