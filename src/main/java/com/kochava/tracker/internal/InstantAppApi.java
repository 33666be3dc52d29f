/*
 * The contract for overriding instant-app detection and holding an app guid for the instant-app
 * workflow. Overrides take precedence over the environment check until they are cleared or reset.
 */
package com.kochava.tracker.internal;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@AnyThread
public interface InstantAppApi {

    /**
     * Removes only the override, so detection falls back to the context and any stored app guid is
     * left as it is.
     */
    void clearIsInstantAppOverride();

    /**
     * Gets the app guid for the Instant App workflow.
     *
     * @return The app guid.
     */
    @Nullable String getAppGuid();

    /**
     * Gets if this is an instant app.  If not overridden by {@link #setIsInstantAppOverride(boolean)},
     * will return the app environment status of if this is an instant app or not.
     *
     * @return If this is an instant app or not.
     */
    boolean isInstantApp(@NonNull Context context);

    /**
     * Clears both the override and the app guid.
     */
    void reset();

    void setAppGuid(@Nullable String appGuid);

    void setIsInstantAppOverride(boolean isInstantApp);
}
