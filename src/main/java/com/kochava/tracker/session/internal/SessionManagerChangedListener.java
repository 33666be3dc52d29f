package com.kochava.tracker.session.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.WorkerThread;

/**
 * Allows listening to changes to the session manager.
 */
@AnyThread
public interface SessionManagerChangedListener
{
	/**
	 * Called when the app becomes active or inactive.
	 *
	 * @param isActive {@code true} if the app just became active.
	 */
	@WorkerThread
	void onActivityActiveChanged(boolean isActive);
}
