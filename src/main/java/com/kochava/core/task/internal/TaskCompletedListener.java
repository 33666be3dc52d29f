/*
 * Callback that a task calls with its action's success flag from the completion step on the
 * primary handler, before the management listener is notified; cancel never calls it.
 */
package com.kochava.core.task.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

/**
 * An optional {@link android.os.Handler} completion listener that can be attached to receive data
 * for a task completion that can be handled without notification. Only invoked when a task
 * completes, and is never called for a canceled task.
 */
@AnyThread
public interface TaskCompletedListener
{
	@WorkerThread
	void onTaskCompleted(final boolean result, @NonNull TaskApi task);
}
