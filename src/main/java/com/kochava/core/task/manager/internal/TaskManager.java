/*
 * Keeps one list of tasks for each TaskQueue value and decides which queued tasks to start. Tasks
 * built here get this manager as their listener: a task that reports being queued is appended to
 * its list, a task that reports completion is removed, and either event triggers a rescan in
 * startQueuedTasks. Ordered queues only ever look at their first task, so their tasks run one at a
 * time in the order they were queued. Throwables caught by wrapped runnables are passed on to the
 * registered UncaughtExceptionHandlers.
 */
package com.kochava.core.task.manager.internal;

import android.os.Handler;

import androidx.annotation.AnyThread;
import androidx.annotation.CheckResult;
import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;

import com.kochava.core.task.action.internal.TaskActionApi;
import com.kochava.core.task.internal.Task;
import com.kochava.core.task.internal.TaskApi;
import com.kochava.core.task.internal.TaskCompletedListener;
import com.kochava.core.task.internal.TaskManagementListener;
import com.kochava.core.task.internal.TaskQueue;
import com.kochava.core.util.internal.ObjectUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Contract;

/**
 * {@link TaskManagerApi} implementation.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
@AnyThread
public final class TaskManager
		implements TaskManagerApi, TaskManagementListener
{
	/**
	 * An enforced synchronized object instance.
	 */
	private final Object lock = new Object();

	/**
	 * The list of internal queues used for separating out tasks by type.
	 */
	@NonNull @GuardedBy("lock")
	private final Map<TaskQueue, List<TaskApi>> queuesByType = new HashMap<>();

	/**
	 * The list of {@link UncaughtExceptionHandler} notifiers.
	 */
	@NonNull
	private final List<UncaughtExceptionHandler> uncaughtHandlers = Collections.synchronizedList(new ArrayList<>());

	/**
	 * Contains the threads used by this manager.
	 */
	@NonNull
	private final TaskManagerThreads threads = new TaskManagerThreads();

	/**
	 * @hide
	 */
	@NonNull
	@Contract("-> new")
	public static TaskManagerApi build()
	{
		return new TaskManager();
	}

	private TaskManager()
	{
		// Every TaskQueue value gets a list up front, so the null checks in onTaskQueued and
		// onTaskCompleted never skip a real queue.
		synchronized (lock) {
			for (final TaskQueue queue : TaskQueue.values()) {
				queuesByType.put(queue, new ArrayList<>());
			}
		}
	}

	@Override
	public void addUncaughtExceptionHandler(@NonNull final UncaughtExceptionHandler uncaughtExceptionHandler)
	{
		// Removing first keeps at most one entry per handler and moves a handler that is added
		// again to the end of the notification order.
		uncaughtHandlers.remove(uncaughtExceptionHandler);
		uncaughtHandlers.add(uncaughtExceptionHandler);
	}

	/**
	 * Starts the queued tasks, only looking at the first task of an ordered queue.
	 */
	private void startQueuedTasks()
	{
		// Tasks are collected under the manager lock and started after it is released, because
		// startIfQueuedInternal takes each task's own lock.
		final List<TaskApi> queuedTasks = new ArrayList<>();

		// We need to copy the tasks to start to prevent multi-access.
		synchronized (lock) {
			// Startup any non-started tasks as needed.
			for (final Map.Entry<TaskQueue, List<TaskApi>> entry : queuesByType.entrySet()) {
				final TaskQueue queue = entry.getKey();
				final List<TaskApi> queuedType = entry.getValue();
				for (final TaskApi task : queuedType) {
					if (task.isQueued()) {
						queuedTasks.add(task);
					}

					// Break if we have an ordered queue.
					if (queue.ordered) {
						// Only the first listed task of an ordered queue is looked at: with [A
						// Started, B Queued] nothing is collected, so B waits until A completes
						// and is removed.
						break;
					}
				}
			}
		}

		// Let each task figure out if it should start or not.
		for (final TaskApi task : queuedTasks) {
			task.startIfQueuedInternal();
		}
	}

	@Override
	@CheckResult
	@NonNull
	@Contract(pure = true)
	public TaskApi buildTask(
			@NonNull final TaskQueue queue,
			@NonNull final TaskActionApi<?> action)
	{
		// The task gets this manager as its listener, so its events come back to onTaskQueued and
		// onTaskCompleted.
		return Task.build(threads.getPrimaryHandler(), threads.getUiHandler(), threads.getIoExecutor(), queue, this, action);
	}

	@Override
	@CheckResult
	@NonNull
	@Contract(pure = true)
	public TaskApi buildTaskWithCallback(
			@NonNull final TaskQueue queue,
			@NonNull final TaskActionApi<?> action,
			@NonNull final TaskCompletedListener completedListener)
	{
		return Task.buildWithCallback(threads.getPrimaryHandler(), threads.getUiHandler(), threads.getIoExecutor(), queue, this, action, completedListener);
	}

	@Override
	@NonNull
	public Handler getPrimaryThreadHandler()
	{
		return threads.getPrimaryHandler();
	}

	@Override
	public void onTaskCompleted(@NonNull final TaskApi task)
	{
		synchronized (lock) {
			final List<TaskApi> queuedTasks = queuesByType.get(task.getQueue());
			if (queuedTasks != null) {
				// A task that is not in the list leaves it unchanged, and the rescan still runs.
				queuedTasks.remove(task);
			}
		}

		startQueuedTasks();
	}

	@Override
	public void onTaskQueued(@NonNull final TaskApi task)
	{
		synchronized (lock) {
			final List<TaskApi> queuedTasks = queuesByType.get(task.getQueue());
			if (queuedTasks != null) {
				// Appending keeps each ordered queue in the order its tasks reported being queued.
				queuedTasks.add(task);
			}
		}

		startQueuedTasks();
	}

	@Override
	public void onUncaughtException(@NonNull final Thread t, @NonNull final Throwable e)
	{
		// With no handlers registered, the throwable is dropped silently.
		final List<UncaughtExceptionHandler> handlers = ObjectUtil.synchronizedListCopy(uncaughtHandlers);
		if (handlers.isEmpty()) {
			return;
		}

		// A throwable from one handler is swallowed and ends the loop, so later handlers miss this
		// event, and nothing is fed back into onUncaughtException.
		try {
			for (final UncaughtExceptionHandler uncaughtHandler : handlers) {
				uncaughtHandler.onUncaughtException(t, e);
			}
		} catch (final Throwable ignore) {
		}
	}

	@Override
	public void removeUncaughtExceptionHandler(@NonNull final UncaughtExceptionHandler uncaughtExceptionHandler)
	{
		uncaughtHandlers.remove(uncaughtExceptionHandler);
	}

	@Override
	public void reset()
	{
		uncaughtHandlers.clear();

		// Tasks are copied out and the lists cleared under the lock, then cancelled outside it;
		// cancelInternal posts no completion, so no task reports back.
		final List<TaskApi> allTasks = new ArrayList<>();
		synchronized (lock) {
			for (final Map.Entry<TaskQueue, List<TaskApi>> entry : queuesByType.entrySet()) {
				final List<TaskApi> queuedType = entry.getValue();
				allTasks.addAll(queuedType);
				queuedType.clear();
			}
		}
		for (final TaskApi task : allTasks) {
			task.cancelInternal();
		}

		// Drop any pending runnables (even "cancelled" ones) from the primary handler.
		threads.getPrimaryHandler().removeCallbacksAndMessages(null);
	}

	@Override
	public void runOnIoThread(@NonNull final Runnable runnable)
	{
		// The runnable is wrapped, so a throwable goes to the registered handlers instead of
		// escaping into the executor or handler thread.
		threads.getIoExecutor().execute(wrapRunnable(runnable));
	}

	@Override
	public void runOnPrimaryThread(@NonNull final Runnable runnable)
	{
		threads.getPrimaryHandler().post(wrapRunnable(runnable));
	}

	@Override
	public void runOnUiThread(@NonNull final Runnable runnable)
	{
		threads.getUiHandler().post(wrapRunnable(runnable));
	}

	private void runSafely(@NonNull final Runnable runnable)
	{
		try {
			runnable.run();
		} catch (final Throwable throwable) {
			// The throwable is reported with the thread that raised it and is not rethrown.
			onUncaughtException(Thread.currentThread(), throwable);
		}
	}

	@Override
	@NonNull
	@Contract(pure = true, value = "_ -> new")
	public Runnable wrapRunnable(@NonNull final Runnable runnable)
	{
		// A new lambda is returned on every call, so a caller that must later remove a posted
		// runnable has to keep this instance, as Task does.
		return () -> runSafely(runnable);
	}
}
