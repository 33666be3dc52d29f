/*
 * Holds the session tracking settings from an init response: whether sessions are tracked, a
 * minimum duration and a window duration. The durations are kept in decimal seconds as they appear
 * in JSON and turned into milliseconds through TimeUtil on each getter call. buildWithJson falls
 * back to enabled true, 30 seconds and 600 seconds, the same values the default constructor sets,
 * and toJson writes the minimum and window keys back in seconds.
 */
package com.kochava.tracker.init.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.util.internal.TimeUtil;

import org.jetbrains.annotations.Contract;

/**
 * Refer to {@link InitResponseSessionsApi}
 */
@AnyThread
public final class InitResponseSessions
        implements InitResponseSessionsApi {
    public final boolean enabled;
    public final double minimumSeconds;
    public final double windowSeconds;

    private InitResponseSessions() {
        enabled = true;
        // Integer literals widen to double, so these equal the 30.0 and 600.0 fallbacks used in
        // buildWithJson; both sets have to stay in step.
        minimumSeconds = 30;
        windowSeconds = 600;
    }

    public InitResponseSessions(final boolean enabled,
                                final double minimumSeconds,
                                final double windowSeconds) {
        this.enabled = enabled;
        this.minimumSeconds = minimumSeconds;
        this.windowSeconds = windowSeconds;
    }

    public static @NonNull InitResponseSessionsApi build() {
        return new InitResponseSessions();
    }

    @Contract("_ -> new")
    public static @NonNull InitResponseSessionsApi buildWithJson(
            @NonNull final JsonObjectApi serializedJson)
    {
        final boolean enabled = serializedJson.getBoolean("enabled", true);
        final double minimumSeconds = serializedJson.getDouble("minimum", 30.0);
        final double windowSeconds = serializedJson.getDouble("window", 600.0);
        return new InitResponseSessions(enabled, minimumSeconds, windowSeconds);
    }

    @Contract(pure = true)
    @Override
    public long getMinimumMillis() {
        return TimeUtil.secondsDecimalToMillis(minimumSeconds);
    }

    @Contract(pure = true)
    @Override
    public long getWindowMillis() {
        return TimeUtil.secondsDecimalToMillis(windowSeconds);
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
        // Writes seconds, not milliseconds, because buildWithJson reads these keys as seconds;
        // writing the getter results here would rescale the values on every round trip.
        json.setDouble("minimum", minimumSeconds);
        json.setDouble("window", windowSeconds);
        return json;
    }
}
