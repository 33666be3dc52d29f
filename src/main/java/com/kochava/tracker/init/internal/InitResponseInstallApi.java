/*
 * Read-only contract for the install section of an init response, giving a non-null resend id, the
 * updates flag and a JSON form of both.
 */
package com.kochava.tracker.init.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObjectApi;

@AnyThread
public interface InitResponseInstallApi
{
    /**
     * Returns the resend ID.
     *
     * @return the resend ID.
     */
    @NonNull
    String getResendId();

    /**
     * Returns true if updates are enabled.
     *
     * @return true if updates are enabled.
     */
    boolean isUpdatesEnabled();

    @NonNull
    JsonObjectApi toJson();
}
