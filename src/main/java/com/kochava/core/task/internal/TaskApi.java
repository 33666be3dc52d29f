package com.kochava.core.task.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.task.action.internal.TaskActionApi;

/**
 * Represents an individual task that exists for processing.
 */
@AnyThread
public interface TaskApi
{
	/**
	 * Cancels this task if it is {@link #isPending()}, {@link #isDelayed()}, {@link #isQueued()}, or
	 * {@link #isStarted()}.
	 * <p>
	 * Once a task has been started (not queued), only its corresponding {@link TaskActionApi}
	 * cancellation functionality will impact its cancellation.
	 * <p>
	 * If canceled, the task is removed from the queue upon startup, and will not run.
	 * <p>
	 * If canceled, but already started for execution, the task will run until the action is exited.
	 * Note, it will not complete successfully.
	 */
	void cancel();

	/**
	 * @hide
	 */
	void cancelInternal();

	/**
	 * @hide
	 * @return The {@link TaskActionApi} associated with this task.
	 */
	@NonNull
	TaskActionApi<?> getAction();

	/**
	 * @hide
	 * @return The {@link TaskQueue} associated with this task.
	 */
	@NonNull
	TaskQueue getQueue();

	/**
	 * @return True if the task is completed, otherwise false.
	 */
	boolean isCompleted();

	/**
	 * @return True if the task is delayed, otherwise false.
	 */
	boolean isDelayed();

	/**
	 * @return True if the task is pending, otherwise false.
	 */
	boolean isPending();

	/**
	 * @return True if the task is queued, otherwise false.
	 */
	boolean isQueued();

	/**
	 * @return True if the task is started, otherwise false.
	 */
	boolean isStarted();

	/**
	 * @return True if the task is both completed and returned success in the
	 * {@link TaskActionApi}. Otherwise, it is false.
	 */
	boolean isSuccess();

	/**
	 * Starts the task.
	 * <p>
	 * This should only be called once per execution, otherwise it will reset the action. It will
	 * only take action if the task is previously {@link #isPending()} or {@link #isCompleted()}.
	 */
	void start();

	/**
	 * Transitions the task to a delayed state from the normal start and then starts the task from
	 * the delayed state after the specified delay has passed.
	 * <p>
	 * This should only be called once per execution, otherwise it will reset the action. It will
	 * only take action if the task is previously {@link #isPending()} or {@link #isCompleted()}.
	 *
	 * @param delayedStartMillis The amount of time to wait before transitioning to immediate start
	 *                           mode.
	 */
	void startDelayed(final long delayedStartMillis);

	/**
	 * @hide
	 */
	void startIfQueuedInternal();
}
