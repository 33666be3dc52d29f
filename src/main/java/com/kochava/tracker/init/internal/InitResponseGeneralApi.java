/*
 * Read-only view of the general section of an init response: identifier overrides that may be
 * empty, a server time, a disabled flag, and a way to write the section back out as JSON.
 */
package com.kochava.tracker.init.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObjectApi;

@AnyThread
public interface InitResponseGeneralApi
{
    /**
     * Returns the replacing app guid value or an empty string.
     *
     * @return The replacing app guid.
     */
    @NonNull
    String getAppGuidOverride();

    /**
     * Returns the replacing device id or an empty string.
     *
     * @return The replacing device id.
     */
    @NonNull
    String getDeviceIdOverride();

    /**
     * Returns the server time in epoch milliseconds.
     *
     * @return The server time in epoch milliseconds.
     */
    long getServerTimeMillis();

    /**
     * Returns true if the SDK is disabled.
     *
     * @return True if the SDK is disabled.
     */
    boolean isSdkDisabled();

    /**
     * Serializes the section's values back into a JSON object.
     */
    @NonNull
    JsonObjectApi toJson();
}
