/*
 * Holds the Google install referrer settings from an init response: whether collection is on, how
 * many attempts to make, the wait between them and a per-request timeout. Instances come from
 * build, which uses fixed defaults, or from buildWithJson, which reads each key and falls back to
 * the same defaults one key at a time. toJson writes the fields back under the keys buildWithJson
 * reads, so a serialized instance parses back to equal values. Durations stay in seconds as
 * doubles and become milliseconds only when read. Every field is final, so an instance never
 * changes after construction.
 */
package com.kochava.tracker.init.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.util.internal.TimeUtil;

import org.jetbrains.annotations.Contract;

@AnyThread
public final class InitResponseGoogleReferrer
    implements InitResponseGoogleReferrerApi
{
    public final boolean enabled;
    public final int retries;
    /**
     * Seconds between attempts as sent by the server; may be fractional, such as 1.5.
     */
    public final double retryWaitSeconds;
    public final double timeoutSeconds;

    public InitResponseGoogleReferrer(
            final boolean enabled,
            final int retries,
            final double retryWaitSeconds,
            final double timeoutSeconds)
    {
        this.enabled = enabled;
        this.retries = retries;
        this.retryWaitSeconds = retryWaitSeconds;
        this.timeoutSeconds = timeoutSeconds;
    }

    @NonNull
    @Contract(pure = true, value = " -> new")
    public static InitResponseGoogleReferrerApi build()
    {
        // These defaults must stay equal to the fallbacks in buildWithJson, so that an absent
        // section and a section with no keys behave the same.
        return new InitResponseGoogleReferrer(true,
                                              1,
                                              1.0,
                                              10.0);
    }

    @NonNull
    @Contract("_ -> new")
    public static InitResponseGoogleReferrerApi buildWithJson(@NonNull final JsonObjectApi json)
    {
        final boolean enabled = json.getBoolean("enabled", true);
        // Stored as given; no bound is applied here, so a zero or negative count passes straight
        // through to callers.
        final int retries = json.getInt("retries", 1);
        final double retryWaitSeconds = json.getDouble("retry_wait", 1.0);
        final double timeoutSeconds = json.getDouble("timeout", 10.0);

        return new InitResponseGoogleReferrer(enabled,
                                              retries,
                                              retryWaitSeconds,
                                              timeoutSeconds);
    }

    @Contract(pure = true)
    @Override
    public int getRetries()
    {
        return retries;
    }

    @Contract(pure = true)
    @Override
    public long getRetryWaitMillis()
    {
        // Conversion is delegated to TimeUtil on every call, so the field itself stays in seconds
        // for toJson.
        return TimeUtil.secondsDecimalToMillis(retryWaitSeconds);
    }

    @Contract(pure = true)
    @Override
    public long getTimeoutMillis()
    {
        return TimeUtil.secondsDecimalToMillis(timeoutSeconds);
    }

    @Contract(pure = true)
    @Override
    public boolean isEnabled()
    {
        return enabled;
    }

    @NonNull
    @Override
    public JsonObjectApi toJson()
    {
        final JsonObjectApi response = JsonObject.build();
        response.setBoolean("enabled", enabled);
        response.setInt("retries", retries);
        response.setDouble("retry_wait", retryWaitSeconds);
        response.setDouble("timeout", timeoutSeconds);
        return response;
    }
}
