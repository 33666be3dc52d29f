package com.kochava.core.profile.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

/**
 * @hide
 */
@AnyThread
public interface ProfileApi
{
    /**
     * @return If the profile was successfully loaded, and the data is available.
     */
    boolean isLoaded();

    /**
     * Begins loading.
     *
     * @param listener Called after loading is complete.
     */
    void load(@NonNull final ProfileLoadedListener listener);

    /**
     * Shuts down the profile.
     *
     * @param clearData If the shutdown should clear data from disk.
     * @throws ProfileLoadException If the shutdown fails.
     */
    void shutdown(final boolean clearData) throws ProfileLoadException;

    /**
     * Waits until loading is complete.
     */
    void waitUntilLoaded();

    /**
     * Waits with a timeout.
     *
     * @param timeoutMillis Maximum time to wait.
     * @throws ProfileLoadException If the profile cannot be loaded.
     */
    void waitUntilLoaded(final long timeoutMillis) throws ProfileLoadException;
}
