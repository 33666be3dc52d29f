/*
 * Shared base of the profile interfaces: a worker-thread load, plus shutdown.
 */
package com.kochava.tracker.profile.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.WorkerThread;

@AnyThread
public interface ProfileSubApi
{
    @WorkerThread
    void load();

    void shutdown( boolean isSdkClosingTemporarily );
}
