/*
 * Base of the stored profiles: load reads the profile (loadProfile) on the IO thread and then
 * tells the listener; every reader waits for the load first (waitUntilLoaded), and a load that
 * does not finish in time is a ProfileLoadException. shutdown waits for the load and hands the
 * clear flag to shutdownProfile.
 */
package com.kochava.core.profile.internal;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.kochava.core.task.manager.internal.TaskManagerApi;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@AnyThread
public abstract class Profile
        implements ProfileApi
{
    @NonNull
    public final Context context;
    @NonNull
    public final TaskManagerApi taskManager;
    @NonNull
    private final CountDownLatch loadedLatch = new CountDownLatch(1);
    private boolean loadStarted = false;

    public Profile(@NonNull final Context context, @NonNull final TaskManagerApi taskManager)
    {
        this.context = context;
        this.taskManager = taskManager;
    }

    @WorkerThread
    public abstract void loadProfile();

    public abstract void shutdownProfile(boolean clearData) throws ProfileLoadException;

    @Override
    public final boolean isLoaded()
    {
        return loadedLatch.getCount() == 0;
    }

    @Override
    public final void load(@NonNull final ProfileLoadedListener listener)
    {
        synchronized (this) {
            if (loadStarted) {
                return;
            }
            loadStarted = true;
        }
        taskManager.runOnIoThread(() -> {
            loadProfile();
            loadedLatch.countDown();
            listener.onProfileLoaded();
        });
    }

    @Override
    public final void shutdown(final boolean clearData) throws ProfileLoadException
    {
        waitUntilLoaded(5_000);
        shutdownProfile(clearData);
    }

    @Override
    public final void waitUntilLoaded()
    {
        try {
            loadedLatch.await();
        } catch (final InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public final void waitUntilLoaded(final long timeoutMillis) throws ProfileLoadException
    {
        try {
            if (loadedLatch.await(timeoutMillis, TimeUnit.MILLISECONDS)) {
                return;
            }
        } catch (final InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        throw new ProfileLoadException("Profile failed to load within " + timeoutMillis + "ms");
    }
}
