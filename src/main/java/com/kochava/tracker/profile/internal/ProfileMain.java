/*
 * The main section of the tracker profile: first start time and start count (counted at each load), the device id (generated once, with its original and an override) and the app GUID override.
 */
package com.kochava.tracker.profile.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.kochava.core.json.internal.JsonArray;
import com.kochava.core.json.internal.JsonArrayApi;
import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.storage.prefs.internal.StoragePrefsApi;
import com.kochava.core.util.internal.ObjectUtil;
import java.util.UUID;

/**
 * Holds the main profile values in fields mirrored to "main."-prefixed keys. Unlike the other
 * sections, loading here also writes: it may set the first start time, always raises the start
 * count and may generate a device id.
 */
@AnyThread
public final class ProfileMain
        extends ProfileSub
        implements ProfileMainApi
{
    /**
     * Zero or less counts as unset; loadProfile then replaces it with this instance's
     * startTimeMillis.
     */
    private long firstStartTimeMillis = 0L;
    /**
     * Raised by one on every loadProfile, so it counts loads; isFirstStart treats 1 or less as the
     * first.
     */
    private long startCount = 0L;
    private boolean lastLaunchInstantApp = false;
    @NonNull
    private String deviceId = "";
    /**
     * Empty means not yet generated; both loadProfile and generateDeviceId test for the empty
     * string.
     */
    @NonNull
    private String deviceIdOriginal = "";
    /**
     * Null means no override; getResolvedDeviceId passes it ahead of deviceId.
     */
    @Nullable
    private String deviceIdOverride = null;
    @Nullable
    private String appGuidOverride = null;
    /**
     * Fixed at construction and used both as the first start time and inside each generated device
     * id, so ids generated by one instance share the same seconds part.
     */
    private final long startTimeMillis;

    public ProfileMain(@NonNull final StoragePrefsApi storagePrefs, final long startTimeMillis)
    {
        super(storagePrefs);
        this.startTimeMillis = startTimeMillis;
    }

    private interface JsonBuilder<T>
    {
        T build(@NonNull JsonObjectApi json);
    }

    private static <T> T optObject(@Nullable final JsonObjectApi json, @NonNull final JsonBuilder<T> builder, final T defaultValue)
    {
        return json == null ? defaultValue : builder.build(json);
    }

    /**
     * Order matters: stored values are read first, so the count increments from the stored total
     * and the device id check sees the stored id. With a fresh store, the first start becomes
     * startTimeMillis, startCount goes from 0 to 1 and an id is generated. The next load finds the
     * time set, raises the count to 2 and keeps the id.
     */
    @Override
    @WorkerThread
    public synchronized void loadProfile()
    {
        firstStartTimeMillis = storagePrefs.getLong("main.first_start_time_millis", 0L);
        startCount = storagePrefs.getLong("main.start_count", 0L);
        lastLaunchInstantApp = storagePrefs.getBoolean("main.last_launch_instant_app", false);
        deviceId = storagePrefs.getString("main.device_id", "");
        deviceIdOriginal = storagePrefs.getString("main.device_id_original", "");
        deviceIdOverride = storagePrefs.getString("main.device_id_override", null);
        appGuidOverride = storagePrefs.getString("main.app_guid_override", null);
        if (firstStartTimeMillis <= 0) {
            setFirstStartTimeMillis(startTimeMillis);
        }
        setStartCount(startCount + 1);
        if (deviceId.isEmpty()) {
            generateDeviceId(false);
        }
    }

    /**
     * Clears memory only; the next loadProfile reads storage again, so the stored start count
     * keeps growing from its old value.
     */
    @Override
    public synchronized void shutdownProfile(final boolean isClearProfile)
    {
        if (isClearProfile) {
            firstStartTimeMillis = 0L;
            startCount = 0L;
            lastLaunchInstantApp = false;
            deviceId = "";
            deviceIdOriginal = "";
            deviceIdOverride = null;
            appGuidOverride = null;
        }
    }

    @Override
    public synchronized long getFirstStartTimeMillis()
    {
        return firstStartTimeMillis;
    }

    @Override
    public synchronized void setFirstStartTimeMillis(final long firstStartTimeMillis)
    {
        this.firstStartTimeMillis = firstStartTimeMillis;
        storagePrefs.setLong("main.first_start_time_millis", firstStartTimeMillis);
    }

    @Override
    public synchronized long getStartCount()
    {
        return startCount;
    }

    /**
     * Stores the value as given; the increment itself happens in loadProfile.
     */
    @Override
    public synchronized void setStartCount(final long startCount)
    {
        this.startCount = startCount;
        storagePrefs.setLong("main.start_count", startCount);
    }

    @Override
    public synchronized boolean isLastLaunchInstantApp()
    {
        return lastLaunchInstantApp;
    }

    @Override
    public synchronized void setLastLaunchInstantApp(final boolean lastLaunchInstantApp)
    {
        this.lastLaunchInstantApp = lastLaunchInstantApp;
        storagePrefs.setBoolean("main.last_launch_instant_app", lastLaunchInstantApp);
    }

    @NonNull
    @Override
    public synchronized String getDeviceId()
    {
        return deviceId;
    }

    @Override
    public synchronized void setDeviceId(@NonNull final String deviceId)
    {
        this.deviceId = deviceId;
        storagePrefs.setString("main.device_id", deviceId);
    }

    @NonNull
    @Override
    public synchronized String getDeviceIdOriginal()
    {
        return deviceIdOriginal;
    }

    @Override
    public synchronized void setDeviceIdOriginal(@NonNull final String deviceIdOriginal)
    {
        this.deviceIdOriginal = deviceIdOriginal;
        storagePrefs.setString("main.device_id_original", deviceIdOriginal);
    }

    @Nullable
    @Override
    public synchronized String getDeviceIdOverride()
    {
        return deviceIdOverride;
    }

    /**
     * Null removes the key, so a reload reads the null default rather than a stored string.
     */
    @Override
    public synchronized void setDeviceIdOverride(@Nullable final String deviceIdOverride)
    {
        this.deviceIdOverride = deviceIdOverride;
        if (deviceIdOverride == null) { storagePrefs.remove("main.device_id_override"); } else { storagePrefs.setString("main.device_id_override", deviceIdOverride); }
    }

    @Nullable
    @Override
    public synchronized String getAppGuidOverride()
    {
        return appGuidOverride;
    }

    @Override
    public synchronized void setAppGuidOverride(@Nullable final String appGuidOverride)
    {
        this.appGuidOverride = appGuidOverride;
        if (appGuidOverride == null) { storagePrefs.remove("main.app_guid_override"); } else { storagePrefs.setString("main.app_guid_override", appGuidOverride); }
    }

    /**
     * True on the load that raised the count from 0 to 1, and also before any load, while the
     * count is still 0.
     */
    @Override
    public synchronized boolean isFirstStart()
    {
        return startCount <= 1;
    }

    @NonNull
    @Override
    public synchronized String getResolvedDeviceId()
    {
        return ObjectUtil.getFirstNotNull(deviceIdOverride, deviceId);
    }

    /**
     * Without force, an existing id is kept and nothing is written. Otherwise the id is built from
     * a fixed prefix, startTimeMillis in whole seconds, a fixed letter and a random UUID with its
     * dashes stripped; startTimeMillis 12345 gives 12 for the number part. The first id generated
     * also becomes deviceIdOriginal, and later forced regenerations leave that original alone.
     */
    @Override
    public synchronized void generateDeviceId(final boolean forceRegenerate)
    {
        if (!forceRegenerate && !deviceId.isEmpty()) {
            return;
        }
        final String generated = "KA" + (startTimeMillis / 1000L) + "t" + UUID.randomUUID().toString().replace("-", "");
        setDeviceId(generated);
        if (deviceIdOriginal.isEmpty()) {
            setDeviceIdOriginal(generated);
        }
    }
}
