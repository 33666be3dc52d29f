/*
 * Receives a task's queued and completed events and wraps every runnable the task posts; a task
 * also hands it throwables from its action, together with the thread that raised them.
 */
package com.kochava.core.task.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

/**
 * An internal {@link android.os.Handler} completion listener that receives updates
 * on queuing and completion.
 */
@AnyThread
public interface TaskManagementListener
{
	@NonNull
	Runnable wrapRunnable(@NonNull final Runnable runnable);

	@WorkerThread
	void onTaskQueued(@NonNull final TaskApi task);

	@WorkerThread
	void onTaskCompleted(@NonNull final TaskApi task);

	void onUncaughtException(@NonNull final Thread t, @NonNull final Throwable e);
}
