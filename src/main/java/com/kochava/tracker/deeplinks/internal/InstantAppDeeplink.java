/*
 * InstantAppDeeplinkApi: the deeplink an instant app was opened with, for which app GUID and when
 * (seconds).
 */
package com.kochava.tracker.deeplinks.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;

import org.jetbrains.annotations.Contract;

/**
 * An immutable value holding three fields. toJson and buildWithJson use the same three keys, so a
 * value written by toJson and read back by buildWithJson yields the same fields.
 */
@AnyThread
public final class InstantAppDeeplink
        implements InstantAppDeeplinkApi
{
    @NonNull private final String appGuid;
    @NonNull private final String path;
    /**
     * Stored in seconds and written under the "time" key as a long.
     */
    private final long timeSeconds;

    private InstantAppDeeplink(@NonNull final String appGuid, @NonNull final String path, final long timeSeconds)
    {
        this.appGuid = appGuid;
        this.path = path;
        this.timeSeconds = timeSeconds;
    }

    @NonNull
    @Contract("_, _, _ -> new")
    public static InstantAppDeeplinkApi build(@NonNull final String appGuid, @NonNull final String path, final long timeSeconds)
    {
        return new InstantAppDeeplink(appGuid, path, timeSeconds);
    }

    @NonNull
    @Contract("_ -> new")
    public static InstantAppDeeplinkApi buildWithJson(@NonNull final JsonObjectApi json)
    {
        // Missing keys fall back to empty strings and time 0, so an empty JSON object gives an
        // empty deeplink rather than an exception.
        return new InstantAppDeeplink(json.getString("kochava_app_id", ""), json.getString("path", ""), json.getLong("time", 0L));
    }

    @NonNull
    @Override
    public JsonObjectApi toJson()
    {
        final JsonObjectApi json = JsonObject.build();
        json.setString("kochava_app_id", appGuid);
        json.setString("path", path);
        json.setLong("time", timeSeconds);
        return json;
    }
}
