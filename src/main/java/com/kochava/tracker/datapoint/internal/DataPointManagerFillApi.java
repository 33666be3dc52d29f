/*
 * Declares the read side of the data-point manager used while building payloads. It offers consent
 * and timing getters, and checks that say whether an event name, an identity link, a payload type
 * or a key within a payload type may be sent. Its fillPayload writes data points into a payload
 * root object and a separate timing object on a worker thread.
 */
package com.kochava.tracker.datapoint.internal;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.tracker.payload.internal.PayloadConsentApi;
import com.kochava.tracker.payload.internal.PayloadMetadataApi;
import com.kochava.tracker.payload.internal.PayloadType;

/**
 * Interface representing requests that can be made to the DataPoint API.
 */
@AnyThread
public interface DataPointManagerFillApi
{
    @Nullable PayloadConsentApi getPayloadConsent();

    @NonNull String getSdkTiming();

    boolean isConsentEnabled();

    boolean isEventNameAllowed(@NonNull String eventName);

    boolean isIdentityLinkAllowed(@NonNull String identityLinkKey);

    /**
     * The check takes the payload type as well as the key, so the answer for one key may differ
     * between payload types.
     */
    boolean isKeyAllowed(@NonNull PayloadType payloadType, @NonNull String key);

    boolean isPayloadAllowed(@NonNull PayloadType payloadType);

    /**
     * Fills the DataPoints into the given payload and timing objects.
     */
    @WorkerThread
    void fillPayload(
            @NonNull Context context,
            @NonNull PayloadMetadataApi metadata,
            boolean isInitResponseConstraintAllowed,
            @NonNull JsonObjectApi root,
            @NonNull JsonObjectApi timing);

    void appendSdkTimingAction( @NonNull SdkTimingAction action);
}
