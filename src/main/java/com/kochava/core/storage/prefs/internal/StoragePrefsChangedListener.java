/*
 * Receives a changed key together with the storage it belongs to, posted by StoragePrefs through
 * its task manager.
 */
package com.kochava.core.storage.prefs.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

/**
 * @hide
 */
@AnyThread
public interface StoragePrefsChangedListener
{
    /**
     * Called once for each changed key, with that key and the storage it was changed in.
     */
    @WorkerThread
    void onStoragePrefsChanged(@NonNull final StoragePrefsApi prefs,
                               @NonNull final String key);
}
