package com.kochava.tracker.init;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * Provides the values relating to SDK initialization.
 */
@AnyThread
public interface InitApi
{
    /**
     * Whether GDPR consent applies
     *
     * @return {@code true} when it applies
     */
    boolean isConsentGdprApplies();

    /**
     * Returns the raw data
     *
     * @return JSON object
     */
    @NonNull
    JSONObject toJson();
}
