/*
 * The engagement section of the tracker profile: the push token and when it was sent, whether push is enabled, the push watchlist and the ids of the push messages seen.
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


/**
 * Holds the engagement values in fields and writes each one to storage prefs under an
 * "engagement." key when its setter runs. loadProfile reads all six keys back, and until it runs
 * the getters return the field defaults. shutdownProfile(true) resets the fields to those same
 * defaults. Every method locks on the instance, so a setter's field change and storage write
 * happen as one step for other callers.
 */
@AnyThread
public final class ProfileEngagement
        extends ProfileSub
        implements ProfileEngagementApi
{
    @NonNull
    private JsonArrayApi pushMessageIdHistory = JsonArray.build();
    @Nullable
    private String pushToken = null;
    private long pushTokenSentTimeMillis = 0L;
    @NonNull
    private JsonObjectApi pushWatchlist = JsonObject.build();
    private boolean pushEnabled = false;
    private boolean pushWatchlistInitialized = false;

    public ProfileEngagement(@NonNull final StoragePrefsApi storagePrefs)
    {
        super(storagePrefs);

    }

    private interface JsonBuilder<T>
    {
        T build(@NonNull JsonObjectApi json);
    }

    /**
     * Returns the default for a null object, otherwise the builder's result.
     */
    private static <T> T optObject(@Nullable final JsonObjectApi json, @NonNull final JsonBuilder<T> builder, final T defaultValue)
    {
        return json == null ? defaultValue : builder.build(json);
    }

    @Override
    @WorkerThread
    public synchronized void loadProfile()
    {
        // The defaults here match the field initializers and shutdownProfile, so an empty store
        // and a cleared profile read the same values.
        pushMessageIdHistory = storagePrefs.getJsonArray("engagement.push_message_id_history", true);
        pushToken = storagePrefs.getString("engagement.push_token", null);
        pushTokenSentTimeMillis = storagePrefs.getLong("engagement.push_token_sent_time_millis", 0L);
        pushWatchlist = storagePrefs.getJsonObject("engagement.push_watchlist", true);
        pushEnabled = storagePrefs.getBoolean("engagement.push_enabled", false);
        pushWatchlistInitialized = storagePrefs.getBoolean("engagement.push_watchlist_initialized", false);
    }

    @Override
    public synchronized void shutdownProfile(final boolean isClearProfile)
    {
        // With false the fields keep their values; with true they go back to the defaults.
        if (isClearProfile) {
            pushMessageIdHistory = JsonArray.build();
            pushToken = null;
            pushTokenSentTimeMillis = 0L;
            pushWatchlist = JsonObject.build();
            pushEnabled = false;
            pushWatchlistInitialized = false;
        }
    }

    @NonNull
    @Override
    public synchronized JsonArrayApi getPushMessageIdHistory()
    {
        return pushMessageIdHistory;
    }

    @Override
    public synchronized void setPushMessageIdHistory(@NonNull final JsonArrayApi pushMessageIdHistory)
    {
        this.pushMessageIdHistory = pushMessageIdHistory;
        storagePrefs.setJsonArray("engagement.push_message_id_history", pushMessageIdHistory);
    }

    @Nullable
    @Override
    public synchronized String getPushToken()
    {
        return pushToken;
    }

    @Override
    public synchronized void setPushToken(@Nullable final String pushToken)
    {
        this.pushToken = pushToken;
        // A null token removes the key instead of storing null, so a later loadProfile reads the
        // default null.
        if (pushToken == null) { storagePrefs.remove("engagement.push_token"); } else { storagePrefs.setString("engagement.push_token", pushToken); }
    }

    @Override
    public synchronized long getPushTokenSentTimeMillis()
    {
        return pushTokenSentTimeMillis;
    }

    @Override
    public synchronized void setPushTokenSentTimeMillis(final long pushTokenSentTimeMillis)
    {
        this.pushTokenSentTimeMillis = pushTokenSentTimeMillis;
        // A value of zero or less makes isPushTokenSent false, so storing 0 marks the token as not
        // sent.
        storagePrefs.setLong("engagement.push_token_sent_time_millis", pushTokenSentTimeMillis);
    }

    @NonNull
    @Override
    public synchronized JsonObjectApi getPushWatchlist()
    {
        return pushWatchlist;
    }

    @Override
    public synchronized void setPushWatchlist(@NonNull final JsonObjectApi pushWatchlist)
    {
        this.pushWatchlist = pushWatchlist;
        storagePrefs.setJsonObject("engagement.push_watchlist", pushWatchlist);
    }

    @Override
    public synchronized boolean isPushEnabled()
    {
        return pushEnabled;
    }

    @Override
    public synchronized void setPushEnabled(final boolean pushEnabled)
    {
        this.pushEnabled = pushEnabled;
        storagePrefs.setBoolean("engagement.push_enabled", pushEnabled);
    }

    @Override
    public synchronized boolean isPushWatchlistInitialized()
    {
        return pushWatchlistInitialized;
    }

    @Override
    public synchronized void setPushWatchlistInitialized(final boolean pushWatchlistInitialized)
    {
        this.pushWatchlistInitialized = pushWatchlistInitialized;
        storagePrefs.setBoolean("engagement.push_watchlist_initialized", pushWatchlistInitialized);
    }

    @Override
    public synchronized boolean isPushTokenSent()
    {
        // Derived from the sent time and not stored on its own: 0 gives false, and any positive
        // value gives true.
        return pushTokenSentTimeMillis > 0;
    }
}
