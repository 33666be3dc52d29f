/*
 * The session section of the tracker profile: the current session window (start, count, uptime, active state count) and the pause payload kept until the window ends.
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
import com.kochava.tracker.payload.internal.Payload;
import com.kochava.tracker.payload.internal.PayloadApi;

/**
 * Holds the session window values, mirrored to "session."-prefixed keys and reset only in memory
 * by shutdownProfile.
 */
@AnyThread
public final class ProfileSession
        extends ProfileSub
        implements ProfileSessionApi
{
    /**
     * Set and read through its own accessors; nothing in this class ties it to pausePayload.
     */
    private boolean windowPauseSent = false;
    private long windowStartTimeMillis = 0L;
    private long windowCount = 0L;
    /**
     * Like the other window values, stored as given; this class does no arithmetic on it.
     */
    private long windowUptimeMillis = 0L;
    /**
     * Null when no pause payload is held; the setter removes its key on null, so it reloads as
     * null.
     */
    @Nullable
    private PayloadApi pausePayload = null;
    /**
     * An int, unlike the long window counters, so it is read with getInt and written with setInt.
     */
    private int windowStateActiveCount = 0;

    public ProfileSession(@NonNull final StoragePrefsApi storagePrefs)
    {
        super(storagePrefs);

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
     * Every field is overwritten from storage with the same default as its declaration, so a fresh
     * store leaves the section as constructed.
     */
    @Override
    @WorkerThread
    public synchronized void loadProfile()
    {
        windowPauseSent = storagePrefs.getBoolean("session.window_pause_sent", false);
        windowStartTimeMillis = storagePrefs.getLong("session.window_start_time_millis", 0L);
        windowCount = storagePrefs.getLong("session.window_count", 0L);
        windowUptimeMillis = storagePrefs.getLong("session.window_uptime_millis", 0L);
        // Read with false and passed through optObject, so when the read returns null the field
        // stays null instead of being built from it.
        pausePayload = optObject(storagePrefs.getJsonObject("session.pause_payload", false), json -> Payload.buildWithJson(json), null);
        windowStateActiveCount = storagePrefs.getInt("session.window_state_active_count", 0);
    }

    /**
     * With true, resets the fields to their declared defaults without touching storage; with
     * false, does nothing.
     */
    @Override
    public synchronized void shutdownProfile(final boolean isClearProfile)
    {
        if (isClearProfile) {
            windowPauseSent = false;
            windowStartTimeMillis = 0L;
            windowCount = 0L;
            windowUptimeMillis = 0L;
            pausePayload = null;
            windowStateActiveCount = 0;
        }
    }

    @Override
    public synchronized boolean isWindowPauseSent()
    {
        return windowPauseSent;
    }

    @Override
    public synchronized void setWindowPauseSent(final boolean windowPauseSent)
    {
        this.windowPauseSent = windowPauseSent;
        storagePrefs.setBoolean("session.window_pause_sent", windowPauseSent);
    }

    @Override
    public synchronized long getWindowStartTimeMillis()
    {
        return windowStartTimeMillis;
    }

    @Override
    public synchronized void setWindowStartTimeMillis(final long windowStartTimeMillis)
    {
        this.windowStartTimeMillis = windowStartTimeMillis;
        storagePrefs.setLong("session.window_start_time_millis", windowStartTimeMillis);
    }

    @Override
    public synchronized long getWindowCount()
    {
        return windowCount;
    }

    @Override
    public synchronized void setWindowCount(final long windowCount)
    {
        this.windowCount = windowCount;
        storagePrefs.setLong("session.window_count", windowCount);
    }

    @Override
    public synchronized long getWindowUptimeMillis()
    {
        return windowUptimeMillis;
    }

    @Override
    public synchronized void setWindowUptimeMillis(final long windowUptimeMillis)
    {
        this.windowUptimeMillis = windowUptimeMillis;
        storagePrefs.setLong("session.window_uptime_millis", windowUptimeMillis);
    }

    @Nullable
    @Override
    public synchronized PayloadApi getPausePayload()
    {
        return pausePayload;
    }

    /**
     * When non-null, stores the toJson form, which Payload.buildWithJson rebuilds on the next
     * load.
     */
    @Override
    public synchronized void setPausePayload(@Nullable final PayloadApi pausePayload)
    {
        this.pausePayload = pausePayload;
        if (pausePayload == null) { storagePrefs.remove("session.pause_payload"); } else { storagePrefs.setJsonObject("session.pause_payload", pausePayload.toJson()); }
    }

    @Override
    public synchronized int getWindowStateActiveCount()
    {
        return windowStateActiveCount;
    }

    /**
     * Stored with setInt to match the getInt read in loadProfile.
     */
    @Override
    public synchronized void setWindowStateActiveCount(final int windowStateActiveCount)
    {
        this.windowStateActiveCount = windowStateActiveCount;
        storagePrefs.setInt("session.window_state_active_count", windowStateActiveCount);
    }
}
