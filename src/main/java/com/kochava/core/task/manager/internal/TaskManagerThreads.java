/*
 * The threads a TaskManager runs its tasks on: a primary handler thread, the main (UI) thread and
 * a cached IO thread pool. The primary thread is started on first use.
 */
package com.kochava.core.task.manager.internal;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@AnyThread
public final class TaskManagerThreads
{
    @NonNull
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    @NonNull
    private final ExecutorService ioExecutor = Executors.newCachedThreadPool();
    private Handler primaryHandler = null;

    @NonNull
    public synchronized Handler getPrimaryHandler()
    {
        if (primaryHandler == null) {
            final HandlerThread thread = new HandlerThread("kochava-primary");
            thread.start();
            primaryHandler = new Handler(thread.getLooper());
        }
        return primaryHandler;
    }

    @NonNull
    public Handler getUiHandler()
    {
        return uiHandler;
    }

    @NonNull
    public ExecutorService getIoExecutor()
    {
        return ioExecutor;
    }
}
