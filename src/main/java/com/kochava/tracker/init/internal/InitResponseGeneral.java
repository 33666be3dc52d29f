/*
 * Holds the general section: a flag that disables the SDK, the server time in seconds, and
 * overrides for the app and device identifiers. buildWithJson and build() share the defaults
 * false, 0.0 and empty strings. toJson writes every field back under the key it was read from. The
 * server time stays in seconds and is converted on each getServerTimeMillis call.
 */
package com.kochava.tracker.init.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.util.internal.TimeUtil;

import org.jetbrains.annotations.Contract;

@AnyThread
public final class InitResponseGeneral
        implements InitResponseGeneralApi
{
    @NonNull
    @Contract(pure = true, value = " -> new")
    public static InitResponseGeneralApi build()
    {
        return new InitResponseGeneral();
    }

    @NonNull
    @Contract("_ -> new")
    public static InitResponseGeneralApi buildWithJson(@NonNull final JsonObjectApi jsonObject)
    {
        final boolean sdkDisabled = jsonObject.getBoolean("sdk_disabled", false);
        // A missing servertime is stored as 0.0 and cannot be told apart from a response that
        // actually sent 0.
        final double serverTimeSeconds = jsonObject.getDouble("servertime", 0.0);
        // The JSON key is "app_id_override" while the field is named appGuidOverride; toJson uses
        // the same key, so the two strings must change together.
        final String appGuidOverride = jsonObject.getString("app_id_override", "");
        // Empty-string defaults keep both override fields non-null, matching their @NonNull
        // getters, so an absent override reads as an empty string.
        final String deviceIdOverride = jsonObject.getString("device_id_override", "");

        return new InitResponseGeneral(sdkDisabled, serverTimeSeconds, appGuidOverride, deviceIdOverride);
    }

    public final boolean sdkDisabled;
    public final double serverTimeSeconds;
    @NonNull
    public final String appGuidOverride;
    @NonNull
    public final String deviceIdOverride;

    private InitResponseGeneral()
    {
        sdkDisabled = false;
        serverTimeSeconds = 0.0;
        appGuidOverride = "";
        deviceIdOverride = "";
    }

    /**
     * Unlike buildWithJson, this constructor applies no defaults, so callers must supply every
     * value.
     */
    public InitResponseGeneral(final boolean sdkDisabled,
                               final double serverTimeSeconds,
                               final String appGuidOverride,
                               final String deviceIdOverride)
    {
        this.sdkDisabled = sdkDisabled;
        this.serverTimeSeconds = serverTimeSeconds;
        this.appGuidOverride = appGuidOverride;
        this.deviceIdOverride = deviceIdOverride;
    }

    @Override
    @NonNull
    @Contract(pure = true)
    public String getAppGuidOverride()
    {
        return appGuidOverride;
    }

    @Override
    @NonNull
    @Contract(pure = true)
    public String getDeviceIdOverride()
    {
        return deviceIdOverride;
    }

    @Override
    @Contract(pure = true)
    public long getServerTimeMillis()
    {
        return TimeUtil.secondsDecimalToMillis(serverTimeSeconds);
    }

    @Override
    @Contract(pure = true)
    public boolean isSdkDisabled()
    {
        return sdkDisabled;
    }

    @Override
    @NonNull
    public JsonObjectApi toJson()
    {
        final JsonObjectApi jsonObject = JsonObject.build();
        jsonObject.setBoolean("sdk_disabled", sdkDisabled);
        jsonObject.setDouble("servertime", serverTimeSeconds);
        jsonObject.setString("app_id_override", appGuidOverride);
        jsonObject.setString("device_id_override", deviceIdOverride);
        return jsonObject;
    }
}
