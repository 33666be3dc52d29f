/*
 * Holds the networking settings from an init response: a tracking wait, a per-request delay, the
 * endpoint URLs and a retry waterfall, all durations kept in seconds. buildWithJson reads
 * tracking_wait, seconds_per_request, urls and retry_waterfall, and parses the urls object into a
 * nested InitResponseNetworkingUrls. toJson writes the same keys back and hands the URLs to their
 * own toJson. The waterfall is stored as the raw JSON array. parseRetryWaterfallSeconds filters it
 * down to numbers and supplies a default list when none remain, and getRetryWaterfallMillisAsArray
 * builds its result from that.
 */
package com.kochava.tracker.init.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.json.internal.JsonArray;
import com.kochava.core.json.internal.JsonArrayApi;
import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.util.internal.ObjectUtil;
import com.kochava.core.util.internal.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Contract;

@AnyThread
public final class InitResponseNetworking
    implements InitResponseNetworkingApi
{
    public final double trackingWaitSeconds;
    /**
     * Seconds to pause between requests; zero by default, and any negative value is reported as -1
     * by getMillisPerRequest.
     */
    public final double secondsPerRequest;
    @NonNull
    public final InitResponseNetworkingUrlsApi urls;
    @NonNull
    public final JsonArrayApi retryWaterfall;

    public InitResponseNetworking(final double trackingWaitSeconds,
                                  final double secondsPerRequest,
                                  @NonNull final InitResponseNetworkingUrlsApi urls,
                                  @NonNull final JsonArrayApi retryWaterfall)
    {
        this.trackingWaitSeconds = trackingWaitSeconds;
        this.secondsPerRequest = secondsPerRequest;
        this.urls = urls;
        this.retryWaterfall = retryWaterfall;
    }

    @NonNull
    @Contract(pure = true, value = " -> new")
    public static InitResponseNetworkingApi build()
    {
        // An empty waterfall here makes parseRetryWaterfallSeconds fall back to its built-in list
        // of 7, 30, 300 and 1800 seconds.
        return new InitResponseNetworking(10.0,
                                          0.0,
                                          InitResponseNetworkingUrls.build(),
                                          JsonArray.build());
    }

    @NonNull
    @Contract("_ -> new")
    public static InitResponseNetworkingApi buildWithJson(@NonNull final JsonObjectApi json)
    {
        final double trackingWaitSeconds = json.getDouble("tracking_wait", 10.0);
        final double secondsPerRequest = json.getDouble("seconds_per_request", 0.0);
        final InitResponseNetworkingUrlsApi urls = InitResponseNetworkingUrls.buildWithJson(json.getJsonObject("urls", true));
        final JsonArrayApi retryWaterfall = json.getJsonArray("retry_waterfall", true);

        return new InitResponseNetworking(trackingWaitSeconds,
                                          secondsPerRequest,
                                          urls,
                                          retryWaterfall);
    }

    @Contract(pure = true)
    @Override
    public long getMillisPerRequest()
    {
        // A negative value disables the per request delay.
        if (secondsPerRequest < 0.0) {
            // Returned before any conversion, so every negative setting maps to the single value
            // -1; for example, both -0.5 and -5.0 seconds give -1.
            return -1L;
        }
        return TimeUtil.secondsDecimalToMillis(secondsPerRequest);
    }

    @NonNull
    @Override
    public long[] getRetryWaterfallMillisAsArray()
    {
        final double[] retryWaterfallSeconds = parseRetryWaterfallSeconds();
        final long[] response = new long[retryWaterfallSeconds.length];
        for (int i = 0; i < response.length; i++) {
            // Rounds to the nearest millisecond, so 7 seconds becomes 7000 and 0.0015 seconds
            // becomes 2. The default list yields 7000, 30000, 300000 and 1800000.
            response[i] = Math.round(retryWaterfallSeconds[i] * 1000);
        }
        return response;
    }

    @NonNull
    @Override
    public JsonArrayApi getRetryWaterfallSeconds()
    {
        // Returns the unfiltered array in seconds, so it can contain entries that
        // parseRetryWaterfallSeconds skips.
        return retryWaterfall;
    }

    @Contract(pure = true)
    @Override
    public long getTrackingWaitMillis()
    {
        return TimeUtil.secondsDecimalToMillis(trackingWaitSeconds);
    }

    @NonNull
    @Contract(pure = true)
    @Override
    public InitResponseNetworkingUrlsApi getUrls()
    {
        return urls;
    }

    @NonNull
    @Override
    public JsonObjectApi toJson()
    {
        final JsonObjectApi response = JsonObject.build();
        response.setDouble("tracking_wait", trackingWaitSeconds);
        response.setDouble("seconds_per_request", secondsPerRequest);
        response.setJsonObject("urls", urls.toJson());
        response.setJsonArray("retry_waterfall", retryWaterfall);
        return response;
    }

    /**
     * Returns the retry waterfall seconds that the server has specified. If no entries are provided, will use the default.
     *
     * @return The retry waterfall seconds.
     */
    @NonNull
    public final double[] parseRetryWaterfallSeconds()
    {
        final List<Double> parsedValues = new ArrayList<>();
        for (int i = 0; i < retryWaterfall.length(); i++) {
            // Entries that give no number come back as the null default and are skipped, so only
            // numeric entries remain, in their original order.
            final @Nullable Double value = retryWaterfall.getDouble(i, null);
            if (value != null) {
                parsedValues.add(value);
            }
        }

        // List is always represented in seconds.
        if (parsedValues.isEmpty()) {
            // Also used when the array is non-empty but holds no numeric entry; a new array is
            // built on each call.
            return new double[] {7, 30, 300, 1800};
        }
        return ObjectUtil.doubleListToArray(parsedValues);
    }
}
