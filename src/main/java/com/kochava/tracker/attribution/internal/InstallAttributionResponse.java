/*
 * InstallAttributionResponseApi: the attribution the server returned for this install (raw), for
 * which device, when, and whether it was retrieved, attributed and a first install.
 */
package com.kochava.tracker.attribution.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.tracker.attribution.InstallAttribution;
import com.kochava.tracker.attribution.InstallAttributionApi;

import org.jetbrains.annotations.Contract;

/**
 * All fields are final and have no setters, so an instance never changes once built.
 */
@AnyThread
public final class InstallAttributionResponse
        implements InstallAttributionResponseApi
{
    @NonNull private final JsonObjectApi raw;
    @NonNull private final String deviceId;
    private final long retrievedTimeMillis;
    private final boolean attributed;
    private final boolean firstInstall;

    private InstallAttributionResponse(@NonNull final JsonObjectApi raw, @NonNull final String deviceId, final long retrievedTimeMillis,
                                       final boolean attributed, final boolean firstInstall)
    {
        this.raw = raw;
        this.deviceId = deviceId;
        this.retrievedTimeMillis = retrievedTimeMillis;
        this.attributed = attributed;
        this.firstInstall = firstInstall;
    }

    @NonNull
    @Contract(" -> new")
    public static InstallAttributionResponseApi buildNotReady()
    {
        // The not-ready value has an empty raw object, an empty device id and flags all false; a
        // retrieved time of 0 makes isRetrieved return false.
        return new InstallAttributionResponse(JsonObject.build(), "", 0, false, false);
    }

    @NonNull
    @Contract("_, _, _, _, _ -> new")
    public static InstallAttributionResponseApi build(@NonNull final JsonObjectApi raw, @NonNull final String deviceId, final long retrievedTimeMillis,
                                                      final boolean attributed, final boolean firstInstall)
    {
        return new InstallAttributionResponse(raw, deviceId, retrievedTimeMillis, attributed, firstInstall);
    }

    @NonNull
    @Contract("_ -> new")
    public static InstallAttributionResponseApi buildWithJson(@NonNull final JsonObjectApi json)
    {
        // Reads the same keys toJson writes, so toJson followed by buildWithJson gives back equal
        // values; the second argument of each scalar getter is the value buildNotReady uses.
        return new InstallAttributionResponse(json.getJsonObject("raw", true), json.getString("kochava_device_id", ""),
                json.getLong("retrieved_time_millis", 0L), json.getBoolean("attributed", false), json.getBoolean("first_install", false));
    }

    @NonNull @Override public String getDeviceId() { return deviceId; }
    @NonNull @Override public JsonObjectApi getRaw() { return raw; }
    @Override public long getRetrievedTimeMillis() { return retrievedTimeMillis; }
    @Override public boolean isAttributed() { return attributed; }
    @Override public boolean isFirstInstall() { return firstInstall; }
    /**
     * No separate flag is kept: any positive retrieved time counts as retrieved, and 0 as in
     * buildNotReady does not.
     */
    @Override public boolean isRetrieved() { return retrievedTimeMillis > 0; }

    @NonNull
    @Override
    public InstallAttributionApi getResult()
    {
        // The device id and retrieved time stay internal; the public result gets only raw, the
        // derived retrieved flag, attributed and firstInstall.
        return InstallAttribution.build(raw, isRetrieved(), attributed, firstInstall);
    }

    @NonNull
    @Override
    public JsonObjectApi toJson()
    {
        // Key names here must stay in step with buildWithJson, or stored attributions will read
        // back as defaults.
        final JsonObjectApi json = JsonObject.build();
        json.setJsonObject("raw", raw);
        json.setString("kochava_device_id", deviceId);
        json.setLong("retrieved_time_millis", retrievedTimeMillis);
        json.setBoolean("attributed", attributed);
        json.setBoolean("first_install", firstInstall);
        return json;
    }
}
