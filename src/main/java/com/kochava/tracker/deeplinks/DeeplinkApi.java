/*
 * Public read-only view of a deeplink result: a destination string, its raw JSON, and one JSON
 * form combining both.
 */
package com.kochava.tracker.deeplinks;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * Deeplink meets the non-null promises by defaulting to an empty string and an empty object.
 */
@AnyThread
public interface DeeplinkApi
{
    /**
     * Represents the deeplink destination if any deeplink was included in the response.
     * This value will always be non-null, but may be empty.
     */
    @NonNull String getDestination();

    /**
     * Represents any deeplink data included in the response.
     * This value will always be non-null, but may be empty.
     */
    @NonNull JSONObject getRaw();

    /**
     * Gets this object in json form.
     */
    @NonNull JSONObject toJson();
}
