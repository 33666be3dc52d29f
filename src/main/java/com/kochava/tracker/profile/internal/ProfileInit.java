/*
 * The init section of the tracker profile: the last init response and when it was sent and received, whether init is ready, and the rotation URL position.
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
import com.kochava.tracker.init.internal.InitResponse;
import com.kochava.tracker.init.internal.InitResponseApi;

/**
 * Holds the init state in fields and writes each setter's value to storage prefs under an "init."
 * key; loadProfile reads them all back. The response is stored as its JSON and rebuilt through
 * InitResponse.buildWithJson on load. The rotation index, date and wrapped flag are the same three
 * parts as the cursor PayloadType exposes through its getters and loadRotationUrl. The start time
 * is fixed when the object is built and lets isReceivedThisLaunch tell whether the stored response
 * arrived during this launch. Every method locks on the instance.
 */
@AnyThread
public final class ProfileInit
        extends ProfileSub
        implements ProfileInitApi
{
    private boolean ready = false;
    @NonNull
    private InitResponseApi response = InitResponse.build();
    private int rotationUrlIndex = 0;
    private int rotationUrlDate = 0;
    private boolean rotationUrlRotated = false;
    private long sentTimeMillis = 0L;
    private long receivedTimeMillis = 0L;
    /**
     * Set once in the constructor and never stored, so each launch compares against its own start.
     */
    private final long startTimeMillis;

    public ProfileInit(@NonNull final StoragePrefsApi storagePrefs, final long startTimeMillis)
    {
        super(storagePrefs);
        this.startTimeMillis = startTimeMillis;
    }

    private interface JsonBuilder<T>
    {
        T build(@NonNull JsonObjectApi json);
    }

    /**
     * Lets loadProfile fall back to a default when no stored object comes back, instead of passing
     * null to the builder.
     */
    private static <T> T optObject(@Nullable final JsonObjectApi json, @NonNull final JsonBuilder<T> builder, final T defaultValue)
    {
        return json == null ? defaultValue : builder.build(json);
    }

    @Override
    @WorkerThread
    public synchronized void loadProfile()
    {
        ready = storagePrefs.getBoolean("init.ready", false);
        // A missing stored response gives InitResponse.build(), the same default as the field
        // initializer and shutdownProfile.
        response = optObject(storagePrefs.getJsonObject("init.response", false), json -> InitResponse.buildWithJson(json), InitResponse.build());
        rotationUrlIndex = storagePrefs.getInt("init.rotation_url_index", 0);
        rotationUrlDate = storagePrefs.getInt("init.rotation_url_date", 0);
        rotationUrlRotated = storagePrefs.getBoolean("init.rotation_url_rotated", false);
        sentTimeMillis = storagePrefs.getLong("init.sent_time_millis", 0L);
        receivedTimeMillis = storagePrefs.getLong("init.received_time_millis", 0L);
    }

    @Override
    public synchronized void shutdownProfile(final boolean isClearProfile)
    {
        // With false the fields keep their values; with true every field except the start time
        // goes back to its default.
        if (isClearProfile) {
            ready = false;
            response = InitResponse.build();
            rotationUrlIndex = 0;
            rotationUrlDate = 0;
            rotationUrlRotated = false;
            sentTimeMillis = 0L;
            receivedTimeMillis = 0L;
        }
    }

    @Override
    public synchronized boolean isReady()
    {
        return ready;
    }

    @Override
    public synchronized void setReady(final boolean ready)
    {
        this.ready = ready;
        storagePrefs.setBoolean("init.ready", ready);
    }

    @NonNull
    @Override
    public synchronized InitResponseApi getResponse()
    {
        return response;
    }

    @Override
    public synchronized void setResponse(@NonNull final InitResponseApi response)
    {
        this.response = response;
        // Stored as response.toJson() and rebuilt through buildWithJson, so after a restart only
        // what toJson writes is kept.
        storagePrefs.setJsonObject("init.response", response.toJson());
    }

    @Override
    public synchronized int getRotationUrlIndex()
    {
        return rotationUrlIndex;
    }

    @Override
    public synchronized void setRotationUrlIndex(final int rotationUrlIndex)
    {
        this.rotationUrlIndex = rotationUrlIndex;
        // Each cursor part is written to its own key, so saving a whole cursor takes three setter
        // calls.
        storagePrefs.setInt("init.rotation_url_index", rotationUrlIndex);
    }

    @Override
    public synchronized int getRotationUrlDate()
    {
        return rotationUrlDate;
    }

    @Override
    public synchronized void setRotationUrlDate(final int rotationUrlDate)
    {
        this.rotationUrlDate = rotationUrlDate;
        storagePrefs.setInt("init.rotation_url_date", rotationUrlDate);
    }

    @Override
    public synchronized boolean isRotationUrlRotated()
    {
        return rotationUrlRotated;
    }

    @Override
    public synchronized void setRotationUrlRotated(final boolean rotationUrlRotated)
    {
        this.rotationUrlRotated = rotationUrlRotated;
        storagePrefs.setBoolean("init.rotation_url_rotated", rotationUrlRotated);
    }

    @Override
    public synchronized long getSentTimeMillis()
    {
        return sentTimeMillis;
    }

    @Override
    public synchronized void setSentTimeMillis(final long sentTimeMillis)
    {
        this.sentTimeMillis = sentTimeMillis;
        storagePrefs.setLong("init.sent_time_millis", sentTimeMillis);
    }

    @Override
    public synchronized long getReceivedTimeMillis()
    {
        return receivedTimeMillis;
    }

    @Override
    public synchronized void setReceivedTimeMillis(final long receivedTimeMillis)
    {
        this.receivedTimeMillis = receivedTimeMillis;
        storagePrefs.setLong("init.received_time_millis", receivedTimeMillis);
    }

    @Override
    public synchronized boolean isReceivedThisLaunch()
    {
        // True when the response arrived at or after this launch's start: with a start of 1000,
        // 1000 gives true and 999 gives false. The default 0 gives false for any positive start.
        return receivedTimeMillis >= startTimeMillis;
    }
}
