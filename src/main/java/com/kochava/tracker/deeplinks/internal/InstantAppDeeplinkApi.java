/*
 * Instant app install deeplink model exposing only a JSON form; a non-null stored instance marks
 * the deeplink as arrived.
 */
package com.kochava.tracker.deeplinks.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObjectApi;

/**
 * Internal model used to represent the deeplink for installs through
 * instant app contexts.
 *
 */
@AnyThread
public interface InstantAppDeeplinkApi
{
    @NonNull JsonObjectApi toJson();
}
