/*
 * Callback passed to ProfileApi.load, invoked once loading has finished.
 */
package com.kochava.core.profile.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.WorkerThread;

/**
 * @hide
 */
@AnyThread
public interface ProfileLoadedListener
{
    @WorkerThread
    void onProfileLoaded();
}
