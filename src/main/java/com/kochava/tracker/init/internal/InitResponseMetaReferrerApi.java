/*
 * Read-only contract for the Meta referrer settings of an init response: an enabled flag, non-null
 * source names and app id, and a JSON form.
 */
package com.kochava.tracker.init.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObjectApi;

@AnyThread
public interface InitResponseMetaReferrerApi
{
    @NonNull
    String getAppId();

    @NonNull
    String[] getSources();

    /**
     * Returns true if enabled.
     *
     * @return True if enabled.
     */
    boolean isEnabled();

    @NonNull
    JsonObjectApi toJson();
}
