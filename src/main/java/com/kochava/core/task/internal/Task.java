/*
 * Runs one unit of work, a TaskActionApi, through the states Pending, Delayed, Queued, Started and
 * Completed, working with a TaskManagementListener. startDelayed moves the task to Queued, either
 * at once or after a delay through queuedRunnable, and tells the listener, which later calls
 * startIfQueuedInternal. That call marks the task Started and hands runner to the UI handler, the
 * primary handler or the IO executor, depending on the queue type. runner executes the action and
 * posts completedRunnable to the primary handler, which marks the task Completed, calls the
 * optional completed listener and then the management listener. State is read and written under
 * lock, while the action itself runs under actionLock.
 */
package com.kochava.core.task.internal;

import android.os.Handler;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.task.action.internal.TaskActionApi;
import com.kochava.core.task.action.internal.TaskFailedException;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import org.jetbrains.annotations.Contract;

/**
 * Individual {@link TaskApi} implementation.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
@AnyThread
public final class Task
		implements TaskApi
{
	/**
	 * The enforced synchronized object instance.
	 */
	private final Object lock = new Object();

	/**
	 * An object that is held while the task action runs.
	 */
	@NonNull
	private final Object actionLock = new Object();

	/**
	 * The instance of the primary thread used to execute the {@link #runner}.
	 */
	@NonNull
	private final Handler primaryHandler;

	/**
	 * The instance of the UI thread used to execute the {@link #runner}.
	 */
	@NonNull
	private final Handler uiHandler;

	/**
	 * The instance of the IO thread used to execute the {@link #runner}.
	 */
	@NonNull
	private final ExecutorService ioExecutor;

	/**
	 * Specifies the type of queue that the task is associated with based on how it is created.
	 */
	@NonNull
	private final TaskQueue queue;

	/**
	 * Holds a reference to the {@link TaskManagementListener}.
	 */
	@NonNull
	private final TaskManagementListener managementListener;

	/**
	 * The {@link TaskActionApi} with details on the functionality of the task.
	 */
	@NonNull
	private final TaskActionApi action;

	/**
	 * The optional {@link TaskCompletedListener}.
	 */
	@Nullable
	private final TaskCompletedListener completedListener;

	/**
	 * A {@link Runnable} that executes the action on the primary, UI or IO thread.
	 */
	@NonNull
	private final Runnable runner;

	/**
	 * A {@link Runnable} that is used for transitioning to the queued state.
	 */
	@NonNull
	private final Runnable queuedRunnable;

	/**
	 * A {@link Runnable} that is used for transitioning to the completed state.
	 */
	@NonNull
	private final Runnable completedRunnable;

	/**
	 * Tracks the current state of the task throughout the different phases of the state lifecycle.
	 */
	@NonNull
	private volatile TaskState state = TaskState.Pending;

	/**
	 * Tracks the current action status of the task if it is completed.
	 */
	private volatile boolean success = false;

	/**
	 * When running on the IO Executor, we need a reference to the {@link Future} that is returned
	 * so that it can be aborted if needed.
	 */
	@Nullable
	private Future<?> future = null;

	/**
	 * @hide
	 * @param ioExecutor     A required instance of the IO thread.
	 * @param primaryHandler A required instance of the primary thread that becomes this instance's
	 *                       thread.
	 * @param uiHandler      A required instance of the UI thread.
	 * @param queue          A required {@link TaskQueue} that defines this task's queue type.
	 * @param action         A required {@link TaskActionApi} that holds the logic for this task.
	 * @return A new instance of {@link TaskApi}.
	 */
	@NonNull
	@Contract(pure = true, value = "_, _, _,  _, _, _ -> new")
	public static TaskApi build(
			@NonNull final Handler primaryHandler,
			@NonNull final Handler uiHandler,
			@NonNull final ExecutorService ioExecutor,
			@NonNull final TaskQueue queue,
			@NonNull final TaskManagementListener managementListener,
			@NonNull final TaskActionApi<?> action)
	{
		// No completion listener is passed, so CompletionRunner only notifies the management
		// listener.
		return new Task(primaryHandler, uiHandler, ioExecutor, queue, managementListener, action, null);
	}

	/**
	 * @hide
	 * @param ioExecutor        A required instance of the IO thread.
	 * @param primaryHandler    A required instance of the primary thread that becomes this
	 *                          instance's thread.
	 * @param uiHandler         A required instance of the UI thread.
	 * @param queue             A required {@link TaskQueue} that defines this task's queue type.
	 * @param action            A required {@link TaskActionApi} that holds the logic for this
	 *                          task.
	 * @param completedListener A required {@link TaskCompletedListener} that is called after this
	 *                          task completes.
	 * @return A new instance of {@link TaskApi}.
	 */
	@NonNull
	@Contract(pure = true, value = "_, _, _, _,  _, _, _ -> new")
	public static TaskApi buildWithCallback(
			@NonNull final Handler primaryHandler,
			@NonNull final Handler uiHandler,
			@NonNull final ExecutorService ioExecutor,
			@NonNull final TaskQueue queue,
			@NonNull final TaskManagementListener managementListener,
			@NonNull final TaskActionApi<?> action,
			@NonNull final TaskCompletedListener completedListener)
	{
		return new Task(primaryHandler, uiHandler, ioExecutor, queue, managementListener, action, completedListener);
	}

	public Task(
			@NonNull final Handler primaryHandler,
			@NonNull final Handler uiHandler,
			@NonNull final ExecutorService ioExecutor,
			@NonNull final TaskQueue queue,
			@NonNull final TaskManagementListener managementListener,
			@NonNull final TaskActionApi action,
			@Nullable final TaskCompletedListener completedListener)
	{
		this.primaryHandler = primaryHandler;
		this.uiHandler = uiHandler;
		this.ioExecutor = ioExecutor;
		this.queue = queue;
		this.managementListener = managementListener;
		this.action = action;
		this.completedListener = completedListener;

		// Each runnable is wrapped once and kept in a final field, so cancelInternal can later
		// remove these exact instances from the handlers; a newly made wrapper would not match
		// what was posted.
		runner = managementListener.wrapRunnable(new TaskRunner());
		queuedRunnable = managementListener.wrapRunnable(new QueueTransition());
		completedRunnable = managementListener.wrapRunnable(new CompletionRunner());
	}

	private final class QueueTransition
			implements Runnable
	{
		/**
		 * Used to transition from delayed to queued.
		 */
		@Override
		public void run()
		{
			// The delay may end after a cancel or restart has changed the state, so only a task
			// that is still Delayed becomes Queued.
			synchronized (lock) {
				if (isDelayed()) {
					state = TaskState.Queued;
				}
			}

			// The listener is told even when the state was not Delayed; TaskManager only starts a
			// task that startIfQueuedInternal finds Queued.
			managementListener.onTaskQueued(Task.this);
		}
	}

	private final class CompletionRunner
			implements Runnable
	{
		/**
		 * Performs post execution cleanup and notifications.
		 */
		@Override
		public void run()
		{
			// Mark completed as early as possible.
			final boolean completeSuccess;
			synchronized (lock) {
				// Bails out when a cancel reset the state after this was posted, so a cancelled
				// task never reports success and never calls the completed listener.
				if (!isStarted()) {
					return;
				}

				state = TaskState.Completed;
				// Read under the same lock as the Completed write, so the result matches that
				// state; the lock is reentrant, so the nested lock in isSuccess does not block.
				completeSuccess = isSuccess();
			}

			// Called before the management listener, so the task is still in the manager's queue
			// list while this callback runs.
			if (completedListener != null) {
				completedListener.onTaskCompleted(completeSuccess, Task.this);
			}

			// Notify completed.
			managementListener.onTaskCompleted(Task.this);
		}
	}

	private final class TaskRunner
			implements Runnable
	{
		/**
		 * Executes the {@link com.kochava.core.task.action.internal.TaskActionApi}.
		 */
		@Override
		public void run()
		{
			// If we don't have a started state, we bail.
			if (!isStarted()) {
				// A task cancelled or reset between being posted and running is skipped, and no
				// completion is posted for it.
				return;
			}

			try {
				// Once we get the lock, if we don't have a started state, we bail without assigning
				// a completion value.
				synchronized (actionLock) {
					// Because actionLock is held here, a cancelled task that is restarted while
					// its previous run is still inside doAction waits rather than running the same
					// action twice at once.
					action.doAction();

					// If we don't have a started state, we bail leaving the completion value set
					// to default.
					synchronized (lock) {
						if (!isStarted()) {
							// The task was cancelled during doAction, and cancel has already notified
							// the manager, so this returns without setting success and without posting
							// completion.
							return;
						}

						success = true;
					}
				}
			} catch (final TaskFailedException ignore) {
				// TaskFailedException marks an ordinary failed run and is not reported as
				// uncaught.
				success = false;
			} catch (final Throwable throwable) {
				success = false;
				// Any other throwable also fails the run and is passed on with the running thread;
				// completion is still posted, and CompletionRunner drops it if the task is no
				// longer Started.
				managementListener.onUncaughtException(Thread.currentThread(), throwable);
			}

			// Notify completed.
			primaryHandler.post(completedRunnable);
		}
	}

	@SuppressWarnings("NotNullFieldNotInitialized")
	private void notifyCompleted()
	{
		managementListener.onTaskCompleted(this);
	}

	@SuppressWarnings("NotNullFieldNotInitialized")
	private void notifyQueued()
	{
		managementListener.onTaskQueued(this);
	}

	@Override
	public void cancel()
	{
		synchronized (lock) {
			// Only a Completed task is left untouched; every other state is reset and then forced
			// to Completed, so the manager drops the task from its list.
			if (isPending() || isDelayed() || isQueued() || isStarted()) {
				cancelInternal();
				// cancelInternal re-enters the held lock, so other threads never see the brief
				// Pending state between the two writes.
				state = TaskState.Completed;
			} else {
				return;
			}
		}

		// Posted after the lock is released; the manager removes the task and rescans, which lets
		// the next task of an ordered queue start. The completed listener is not called.
		postNotifyCompleted();
	}

	@Override
	public void cancelInternal()
	{
		synchronized (lock) {
			// Pending lets a later start or startDelayed run the task again.
			state = TaskState.Pending;
			success = false;

			action.reset();

			// Removing the stored wrapped instances cancels a pending delay, completion or run,
			// but not a runner that is already executing.
			primaryHandler.removeCallbacks(queuedRunnable);
			primaryHandler.removeCallbacks(completedRunnable);
			primaryHandler.removeCallbacks(runner);
			uiHandler.removeCallbacks(runner);

			if (future != null) {
				// Passing false means an IO run that has already begun is not interrupted; only a
				// run that has not started is dropped.
				future.cancel(false);
				future = null;
			}
		}
	}

	@Override
	@NonNull
	@Contract(pure = true)
	public TaskActionApi<?> getAction()
	{
		return action;
	}

	@Override
	@NonNull
	@Contract(pure = true)
	public TaskQueue getQueue()
	{
		return queue;
	}

	@Override
	@Contract(pure = true)
	public boolean isCompleted()
	{
		synchronized (lock) {
			return (state == TaskState.Completed);
		}
	}

	@Override
	@Contract(pure = true)
	public boolean isDelayed()
	{
		synchronized (lock) {
			return (state == TaskState.Delayed);
		}
	}

	@Override
	@Contract(pure = true)
	public boolean isPending()
	{
		synchronized (lock) {
			return (state == TaskState.Pending);
		}
	}

	@Override
	@Contract(pure = true)
	public boolean isQueued()
	{
		synchronized (lock) {
			return (state == TaskState.Queued);
		}
	}

	@Override
	@Contract(pure = true)
	public boolean isStarted()
	{
		synchronized (lock) {
			return (state == TaskState.Started);
		}
	}

	@Override
	@Contract(pure = true)
	public boolean isSuccess()
	{
		synchronized (lock) {
			return (isCompleted() && success);
		}
	}

	private void postNotifyCompleted()
	{
		primaryHandler.post(managementListener.wrapRunnable(this::notifyCompleted));
	}

	private void postNotifyQueued()
	{
		primaryHandler.post(managementListener.wrapRunnable(this::notifyQueued));
	}

	@Override
	public void start()
	{
		// A delay of zero takes the immediate-queue branch of startDelayed.
		startDelayed(0);
	}

	@Override
	public void startDelayed(final long delayedStartMillis)
	{
		synchronized (lock) {
			// Delayed, Queued and Started tasks are left as they are, so starting a running task
			// does nothing; a Completed task can run again after its action is reset.
			if (isPending() || isCompleted()) {
				action.reset();

				if (delayedStartMillis <= 0) {
					// Not delayed, so queue immediately. The start is handled once the manager
					// has been notified.
					state = TaskState.Queued;
					// The listener is reached through a post rather than a direct call, so the
					// manager's lock is never taken while this lock is held; startQueuedTasks
					// takes the two locks in the opposite order.
					postNotifyQueued();
				} else {
					state = TaskState.Delayed;
					// The stored queuedRunnable is posted so cancelInternal can remove it; for
					// example, startDelayed(5000) keeps the task Delayed for 5 seconds before
					// QueueTransition queues it.
					primaryHandler.postDelayed(queuedRunnable, delayedStartMillis);
				}
			}
		}
	}

	@Override
	public void startIfQueuedInternal()
	{
		synchronized (lock) {
			if (isQueued()) {
				// Started is set before anything is posted, so a later manager scan, which only
				// starts Queued tasks, cannot post the runner a second time.
				state = TaskState.Started;

				if (queue == TaskQueue.UI) {
					uiHandler.post(runner);
				} else if (queue == TaskQueue.Primary) {
					primaryHandler.post(runner);
				} else {
					// The Future is kept so cancelInternal can cancel an IO run that has not
					// begun; UI and primary runs are removed from their handlers instead.
					future = ioExecutor.submit(runner);
				}
			}
		}
	}
}
