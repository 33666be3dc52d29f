/*
 * Read-only contract for the instant-app part of an init response, exposing the deeplink wait in
 * milliseconds, the clicks kill flag and a JSON form of the section.
 */
package com.kochava.tracker.init.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObjectApi;

@AnyThread
public interface InitResponseInstantAppsApi
{
    /**
     * Gets the amount of millis to wait for an install Deeplink.
     *
     * @return The amount of millis to wait for an install Deeplink.
     */
    long getInstallDeeplinkWaitMillis();

    /**
     * Returns true if we should kill all requests before the install Deeplink is resolved, if a click is on the queue.
     *
     * @return True if we should kill all requests before the install Deeplink is resolved, if a click is on the queue.
     */
    boolean isInstallDeeplinkClicksKill();

    /**
     * Serializes the section to JSON; InitResponseInstantApps writes the wait there in seconds,
     * not milliseconds.
     */
    @NonNull
    JsonObjectApi toJson();
}
