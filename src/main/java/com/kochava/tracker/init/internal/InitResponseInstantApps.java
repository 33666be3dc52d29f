/*
 * Holds the instant-app settings from an init response: a wait for the install deeplink, kept in
 * seconds, and a clicks kill flag. build uses a 10 second wait and true. buildWithJson reads
 * install_deeplink_wait and install_deeplink_clicks_kill with those same fallbacks. toJson writes
 * both back unchanged, so seconds are what gets stored, while getInstallDeeplinkWaitMillis
 * converts on every read.
 */
package com.kochava.tracker.init.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.util.internal.TimeUtil;

import org.jetbrains.annotations.Contract;

@AnyThread
public final class InitResponseInstantApps
    implements InitResponseInstantAppsApi
{
    public final double installDeeplinkWaitSeconds;
    public final boolean installDeeplinkClicksKill;

    public InitResponseInstantApps(final double installDeeplinkWaitSeconds,
                                   final boolean installDeeplinkClicksKill)
    {
        this.installDeeplinkWaitSeconds = installDeeplinkWaitSeconds;
        this.installDeeplinkClicksKill = installDeeplinkClicksKill;
    }

    @NonNull
    @Contract(pure = true, value = " -> new")
    public static InitResponseInstantAppsApi build()
    {
        // The int literal 10 widens to a wait of 10.0 seconds; the same default appears in
        // buildWithJson and must stay in step with it.
        return new InitResponseInstantApps(10,
                                           true);
    }

    @NonNull
    @Contract("_ -> new")
    public static InitResponseInstantAppsApi buildWithJson(@NonNull final JsonObjectApi json)
    {
        return new InitResponseInstantApps(json.getDouble("install_deeplink_wait", 10.0),
                                           json.getBoolean("install_deeplink_clicks_kill", true));
    }

    @Override
    public long getInstallDeeplinkWaitMillis()
    {
        // Converted from the stored seconds on each call, so toJson can still write the original
        // decimal seconds.
        return TimeUtil.secondsDecimalToMillis(installDeeplinkWaitSeconds);
    }

    @Override
    public boolean isInstallDeeplinkClicksKill()
    {
        return installDeeplinkClicksKill;
    }

    @NonNull
    @Override
    public JsonObjectApi toJson()
    {
        final JsonObjectApi response = JsonObject.build();
        response.setDouble("install_deeplink_wait", installDeeplinkWaitSeconds);
        response.setBoolean("install_deeplink_clicks_kill", installDeeplinkClicksKill);
        return response;
    }
}
