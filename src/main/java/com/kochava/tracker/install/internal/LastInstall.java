/*
 * LastInstallApi, stored with the install profile.
 */
package com.kochava.tracker.install.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;

import org.jetbrains.annotations.Contract;

/**
 * Immutable value of the last install. It is read from and written to the install profile as JSON.
 */
@AnyThread
public final class LastInstall
        implements LastInstallApi
{
    @NonNull private final String appVersion;
    @NonNull private final String deviceId;
    private final long sentTimeMillis;

    private LastInstall(@NonNull final String appVersion, @NonNull final String deviceId, final long sentTimeMillis)
    {
        this.appVersion = appVersion;
        this.deviceId = deviceId;
        this.sentTimeMillis = sentTimeMillis;
    }

    @NonNull
    @Contract(" -> new")
    public static LastInstallApi build()
    {
        // Empty record: empty version, empty device id and zero sent time.
        return new LastInstall("", "", 0);
    }

    @NonNull
    @Contract("_, _, _ -> new")
    public static LastInstallApi build(@NonNull final String appVersion, @NonNull final String deviceId, final long sentTimeMillis)
    {
        return new LastInstall(appVersion, deviceId, sentTimeMillis);
    }

    @NonNull
    @Contract("_ -> new")
    public static LastInstallApi buildWithJson(@NonNull final JsonObjectApi json)
    {
        // Missing keys fall back to empty strings and zero. An object with none of these keys
        // reads back the same as build().
        return new LastInstall(json.getString("app_version", ""), json.getString("kochava_device_id", ""), json.getLong("sent_time_millis", 0L));
    }

    @NonNull @Override public String getAppVersion() { return appVersion; }
    @NonNull @Override public String getDeviceId() { return deviceId; }
    @Override public long getSentTimeMillis() { return sentTimeMillis; }

    @NonNull
    @Override
    public JsonObjectApi toJson()
    {
        // Uses the same keys that buildWithJson reads, so a record written here reads back with
        // the same three values.
        final JsonObjectApi json = JsonObject.build();
        json.setString("app_version", appVersion);
        json.setString("kochava_device_id", deviceId);
        json.setLong("sent_time_millis", sentTimeMillis);
        return json;
    }
}
