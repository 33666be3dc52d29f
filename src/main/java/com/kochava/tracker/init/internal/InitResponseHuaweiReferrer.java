/*
 * Holds the Huawei install referrer settings from an init response: an enabled flag, an attempt
 * count, a wait between attempts and a request timeout. build supplies fixed defaults.
 * buildWithJson reads the enabled, retries, retry_wait and timeout keys and uses those same
 * defaults for any key that is missing. toJson writes each field back under its key, keeping
 * seconds as the stored unit. The millisecond getters convert on each call, and the final fields
 * make an instance immutable once built.
 */
package com.kochava.tracker.init.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.util.internal.TimeUtil;

import org.jetbrains.annotations.Contract;

@AnyThread
public final class InitResponseHuaweiReferrer
    implements InitResponseHuaweiReferrerApi
{
    public final boolean enabled;
    public final int retries;
    /**
     * Seconds to wait between attempts; kept as a double so fractional waits survive a round trip
     * through toJson.
     */
    public final double retryWaitSeconds;
    public final double timeoutSeconds;

    public InitResponseHuaweiReferrer(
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
    public static InitResponseHuaweiReferrerApi build()
    {
        // Defaults of enabled, one attempt, a 1 second wait and a 10 second timeout, mirrored by
        // the fallbacks in buildWithJson.
        return new InitResponseHuaweiReferrer(true,
                                              1,
                                              1.0,
                                              10.0);
    }

    @NonNull
    @Contract("_ -> new")
    public static InitResponseHuaweiReferrerApi buildWithJson(@NonNull final JsonObjectApi json)
    {
        final boolean enabled = json.getBoolean("enabled", true);
        // No range check is made, so whatever integer the server sends, including zero, becomes
        // the attempt count.
        final int retries = json.getInt("retries", 1);
        final double retryWaitSeconds = json.getDouble("retry_wait", 1.0);
        final double timeoutSeconds = json.getDouble("timeout", 10.0);

        return new InitResponseHuaweiReferrer(enabled,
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
        return TimeUtil.secondsDecimalToMillis(retryWaitSeconds);
    }

    @Contract(pure = true)
    @Override
    public long getTimeoutMillis()
    {
        // Converted through TimeUtil on every read; the seconds value is left untouched for
        // serialization.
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
