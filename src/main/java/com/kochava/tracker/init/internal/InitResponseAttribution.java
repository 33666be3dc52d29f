/*
 * Holds whether attribution is enabled and how long to wait, parsed from the "attribution" section
 * with defaults of true and 3.0 seconds. The wait is kept in seconds exactly as received and is
 * converted to milliseconds only when getWaitMillis is called. toJson writes the seconds value
 * back under the same keys, so it parses again unchanged.
 */
package com.kochava.tracker.init.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.util.internal.TimeUtil;

import org.jetbrains.annotations.Contract;

@AnyThread
public final class InitResponseAttribution
        implements InitResponseAttributionApi
{
    @NonNull
    @Contract(pure = true, value = " -> new")
    public static InitResponseAttributionApi build()
    {
        return new InitResponseAttribution();
    }

    @NonNull
    @Contract("_ -> new")
    public static InitResponseAttributionApi buildWithJson(@NonNull final JsonObjectApi jsonObject)
    {
        // Both defaults equal those set by the private constructor, so a missing key and build()
        // give the same result.
        final boolean enabled = jsonObject.getBoolean("enabled", true);
        final double waitSeconds = jsonObject.getDouble("wait", 3.0);

        return new InitResponseAttribution(enabled, waitSeconds);
    }

    public final boolean enabled;
    public final double waitSeconds;

    private InitResponseAttribution()
    {
        enabled = true;
        waitSeconds = 3.0;
    }

    public InitResponseAttribution(final boolean enabled, final double waitSeconds)
    {
        this.enabled = enabled;
        this.waitSeconds = waitSeconds;
    }

    @Override
    @Contract(pure = true)
    public long getWaitMillis()
    {
        return TimeUtil.secondsDecimalToMillis(waitSeconds);
    }

    @Override
    @Contract(pure = true)
    public boolean isEnabled()
    {
        return enabled;
    }

    @Override
    @NonNull
    public JsonObjectApi toJson()
    {
        final JsonObjectApi jsonObject = JsonObject.build();
        jsonObject.setBoolean("enabled", enabled);
        jsonObject.setDouble("wait", waitSeconds);
        return jsonObject;
    }
}
