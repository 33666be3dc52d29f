/*
 * The privacy section of the tracker profile: the intelligent consent answer and when it was given.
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
import com.kochava.tracker.privacy.consent.internal.ConsentState;

/**
 * Holds the consent answer and the time it was given, mirrored to "privacy."-prefixed keys.
 */
@AnyThread
public final class ProfilePrivacy
        extends ProfileSub
        implements ProfilePrivacyApi
{
    /**
     * NOT_ANSWERED until loadProfile reads a stored key or setConsentState runs.
     */
    @NonNull
    private ConsentState consentState = ConsentState.NOT_ANSWERED;
    private long consentStateTimeMillis = 0L;
    private final long startTimeMillis;

    public ProfilePrivacy(@NonNull final StoragePrefsApi storagePrefs, final long startTimeMillis)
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

    @Override
    @WorkerThread
    public synchronized void loadProfile()
    {
        // The state is stored as its key string and mapped back by ConsentState.fromKey; a missing
        // key falls back to NOT_ANSWERED's own key before the mapping.
        consentState = ConsentState.fromKey(storagePrefs.getString("privacy.consent_state", ConsentState.NOT_ANSWERED.key));
        consentStateTimeMillis = storagePrefs.getLong("privacy.consent_state_time_millis", 0L);
    }

    /**
     * Resets memory only; storage keeps the last answer until a setter overwrites it.
     */
    @Override
    public synchronized void shutdownProfile(final boolean isClearProfile)
    {
        if (isClearProfile) {
            consentState = ConsentState.NOT_ANSWERED;
            consentStateTimeMillis = 0L;
        }
    }

    @NonNull
    @Override
    public synchronized ConsentState getConsentState()
    {
        return consentState;
    }

    /**
     * Writes the state's key rather than the enum, matching how loadProfile reads it back. The
     * time is not updated here and needs its own setter call.
     */
    @Override
    public synchronized void setConsentState(@NonNull final ConsentState consentState)
    {
        this.consentState = consentState;
        storagePrefs.setString("privacy.consent_state", consentState.key);
    }

    @Override
    public synchronized long getConsentStateTimeMillis()
    {
        return consentStateTimeMillis;
    }

    @Override
    public synchronized void setConsentStateTimeMillis(final long consentStateTimeMillis)
    {
        this.consentStateTimeMillis = consentStateTimeMillis;
        storagePrefs.setLong("privacy.consent_state_time_millis", consentStateTimeMillis);
    }
}
