/*
 * The intelligent consent state that goes into the payloads.
 */
package com.kochava.tracker.payload.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.tracker.privacy.consent.internal.ConsentState;

/**
 * Read-only view of a consent snapshot: the two GDPR flags, the consent answer, its time in
 * milliseconds, and the JSON form used in payloads.
 */
@AnyThread
public interface PayloadConsentApi
{
    boolean isGdprEnabled();

    boolean isGdprApplies();

    @NonNull
    ConsentState getConsentState();

    long getConsentStateTimeMillis();

    @NonNull
    JsonObjectApi toJson();
}
