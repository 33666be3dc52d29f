/*
 * Holds the Samsung referrer settings of an init response: whether it runs, how many retries, the
 * wait between retries and a timeout. Times are stored as decimal seconds, the unit used in JSON,
 * and converted to milliseconds through TimeUtil each time a getter is called, so toJson writes
 * back the same seconds values it read. buildWithJson and the default constructor share the
 * defaults enabled true, one retry, a 1.0-second wait and a 10.0-second timeout.
 */
package com.kochava.tracker.init.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.util.internal.TimeUtil;

import org.jetbrains.annotations.Contract;

/**
 * Refer to {@link InitResponseSamsungReferrerApi}
 */
@AnyThread
public final class InitResponseSamsungReferrer
        implements InitResponseSamsungReferrerApi {
    public final boolean enabled;
    public final int retries;
    public final double retryWaitSeconds;
    public final double timeoutSeconds;

    /**
     * Constructs with the defaults.
     */
    private InitResponseSamsungReferrer() {
        // These values must match the fallbacks in buildWithJson so that build() and parsing an
        // empty object agree.
        this.enabled = true;
        this.retries = 1;
        this.retryWaitSeconds = 1.0;
        this.timeoutSeconds = 10.0;
    }

    public InitResponseSamsungReferrer(final boolean enabled,
                                       final int retries,
                                       final double retryWaitSeconds,
                                       final double timeoutSeconds)
    {
        this.enabled = enabled;
        this.retries = retries;
        this.retryWaitSeconds = retryWaitSeconds;
        this.timeoutSeconds = timeoutSeconds;
    }

    public static @NonNull InitResponseSamsungReferrerApi build() {
        return new InitResponseSamsungReferrer();
    }

    @Contract("_ -> new")
    public static @NonNull InitResponseSamsungReferrerApi buildWithJson(
            @NonNull final JsonObjectApi serializedJson)
    {
        // For example, an object holding only retries set to 3 yields enabled true, three retries,
        // a 1.0 wait and a 10.0 timeout, and toJson then writes all four keys.
        final boolean enabled = serializedJson.getBoolean("enabled", true);
        final int retries = serializedJson.getInt("retries", 1);
        final double retryWaitSeconds = serializedJson.getDouble("retry_wait", 1.0);
        final double timeoutSeconds = serializedJson.getDouble("timeout", 10.0);
        return new InitResponseSamsungReferrer(enabled, retries, retryWaitSeconds, timeoutSeconds);
    }

    @Contract(pure = true)
    @Override
    public int getRetries() {
        return retries;
    }

    @Contract(pure = true)
    @Override
    public long getRetryWaitMillis() {
        return TimeUtil.secondsDecimalToMillis(retryWaitSeconds);
    }

    @Contract(pure = true)
    @Override
    public long getTimeoutMillis() {
        return TimeUtil.secondsDecimalToMillis(timeoutSeconds);
    }

    @Contract(pure = true)
    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public @NonNull JsonObjectApi toJson() {
        final JsonObjectApi json = JsonObject.build();
        json.setBoolean("enabled", enabled);
        json.setInt("retries", retries);
        json.setDouble("retry_wait", retryWaitSeconds);
        json.setDouble("timeout", timeoutSeconds);
        return json;
    }
}
