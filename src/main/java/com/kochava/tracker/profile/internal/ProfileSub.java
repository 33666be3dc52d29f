/*
 * Base of the sections of the tracker profile: each reads its values from the shared stored
 * preferences in loadProfile and writes them back in its setters; shutdownProfile clears the
 * values held in memory when the profile is being cleared.
 */
package com.kochava.tracker.profile.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.kochava.core.storage.prefs.internal.StoragePrefsApi;

@AnyThread
public abstract class ProfileSub
        implements ProfileSubApi
{
    @NonNull
    public final StoragePrefsApi storagePrefs;

    public ProfileSub(@NonNull final StoragePrefsApi storagePrefs)
    {
        this.storagePrefs = storagePrefs;
    }

    @WorkerThread
    public abstract void loadProfile();

    public abstract void shutdownProfile(boolean isClearProfile);

    @Override
    @WorkerThread
    public final void load()
    {
        loadProfile();
    }

    @Override
    public final void shutdown(final boolean isClearProfile)
    {
        shutdownProfile(isClearProfile);
    }
}
