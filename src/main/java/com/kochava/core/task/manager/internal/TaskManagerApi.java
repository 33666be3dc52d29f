package com.kochava.core.task.manager.internal;

import android.os.Handler;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.task.action.internal.TaskActionApi;
import com.kochava.core.task.internal.TaskApi;
import com.kochava.core.task.internal.TaskCompletedListener;
import com.kochava.core.task.internal.TaskQueue;

/**
 * Handles the running of all queued tasks.
 * <p>
 * Sets up a custom {@link android.os.Handler} and associated thread that is used to execute queued tasks in
 * order. This becomes the primary thread for all {@link TaskApi} instances unless otherwise specified.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
@AnyThread
public interface TaskManagerApi
{
	/**
	 * Adds a {@link UncaughtExceptionHandler} reference, moving it to the end if previously added.
	 * <p>
	 * The {@link UncaughtExceptionHandler} will not be alerted of exceptions that occur in the {@link UncaughtExceptionHandler},
	 * to avoid infinite chains and infinitely recursive behaviors.
	 * <p>
	 * This will allow all threads associated with this instance to receive an {@link UncaughtExceptionHandler} on uncaught
	 * Throwables.
	 *
	 * @param uncaughtExceptionHandler A non null reference to the new handler.
	 */
	void addUncaughtExceptionHandler(@NonNull final UncaughtExceptionHandler uncaughtExceptionHandler);

	/**
	 * Builds a {@link TaskApi} instance.
	 *
	 * @param queue  A required {@link TaskQueue} that defines this task's queue type.
	 * @param action A required {@link TaskActionApi} that holds the logic for this task.
	 * @return The newly created {@link TaskApi}.
	 */
	@NonNull
	TaskApi buildTask(
			@NonNull final TaskQueue queue,
			@NonNull final TaskActionApi<?> action);

	/**
	 * Builds a {@link TaskApi} instance, including a TaskCompletedListener that is triggered for
	 * the {@link TaskApi} instance upon completion. The completed listener is separate from the
	 * parent manager.
	 *
	 * @param queue             A required {@link TaskQueue} that defines this task's queue type.
	 * @param action            A required {@link TaskActionApi} that holds the logic for this
	 *                          task.
	 * @param completedListener A required listener.
	 * @return The newly created {@link TaskApi}.
	 */
	@NonNull
	TaskApi buildTaskWithCallback(
			@NonNull final TaskQueue queue,
			@NonNull final TaskActionApi<?> action,
			@NonNull final TaskCompletedListener completedListener);

	/**
	 * @return The primary thread {@link Handler} instance.
	 */
	@NonNull
	Handler getPrimaryThreadHandler();

	/**
	 * Removes a {@link UncaughtExceptionHandler} reference if it was previously added.
	 *
	 * @param uncaughtExceptionHandler The reference to remove.
	 */
	void removeUncaughtExceptionHandler(@NonNull final UncaughtExceptionHandler uncaughtExceptionHandler);

	/**
	 * Resets the task manager by removing any pending tasks.
	 */
	void reset();

	/**
	 * Wraps all {@link Runnable} instances in a safe wrapper and dispatches them to the IO thread
	 * with no delay.
	 *
	 * @param command The {@link Runnable} to run on the IO thread.
	 */
	void runOnIoThread(@NonNull final Runnable command);

	/**
	 * Wraps all {@link Runnable} instances in a safe wrapper and dispatches them to the primary thread
	 * with no delay.
	 *
	 * @param command The {@link Runnable} to run on the primary thread.
	 */
	void runOnPrimaryThread(@NonNull final Runnable command);

	/**
	 * Wraps all {@link Runnable} instances in a safe wrapper and dispatches them to the UI thread
	 * with no delay.
	 *
	 * @param command The {@link Runnable} to run on the UI thread.
	 */
	void runOnUiThread(@NonNull final Runnable command);
}
