/*
 * Read-only view of a gathered Play install referrer result. It offers a payload form and a full
 * JSON form, the gather time, and flags for whether gathering finished, is supported and is valid.
 */
package com.kochava.tracker.store.google.referrer.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObjectApi;

@AnyThread
public interface GoogleReferrerApi
{
    /**
     * Returns the results that can be sent up to the API.
     * @return The results.
     */
    @NonNull
    JsonObjectApi buildForPayload();

    long getGatherTimeMillis();

    /**
     * @return True if the Google Referrer Job has completed for this device.
     */
    boolean isGathered();

    boolean isSupported();

    boolean isValid();

    /**
     * @return A JsonObjectApi containing all of the stored values of the object with its keys and values.
     */
    @NonNull
    JsonObjectApi toJson();
}
