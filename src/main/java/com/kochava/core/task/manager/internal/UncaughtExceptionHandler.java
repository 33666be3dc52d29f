package com.kochava.core.task.manager.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

/**
 * An interface allowing other classes to react to uncaught {@link Throwable} instances.
 */
@SuppressWarnings("unused")
@AnyThread
public interface UncaughtExceptionHandler
{
	/**
	 * This method is called if an uncaught {@link Throwable} is returned in a thread.
	 *
	 * @param thread The thread that caught the exception.
	 * @param ex     The {@link Throwable} that is uncaught.
	 */
	void onUncaughtException(@NonNull final Thread thread, @NonNull final Throwable ex);
}
