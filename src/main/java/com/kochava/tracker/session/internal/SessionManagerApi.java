/*
 * Contract for a session manager that tracks whether the app is active or backgrounded. It exposes
 * uptime, the start time of the current active state and how many times the app has become active.
 * Listeners can be registered for changes, and the manager has a start and shutdown lifecycle.
 */
package com.kochava.tracker.session.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

@AnyThread
public interface SessionManagerApi
{
	/**
	 * Starts the {@link SessionManagerApi}.
	 */
	@WorkerThread
	void start();
	
	/**
	 * Worker-thread entry point that receives the new activity state, where true means active.
	 */
	@WorkerThread
	void onActivityActiveChanged(boolean newState);
	
	/**
	 * Adds a {@link SessionManagerChangedListener} to listen for session changes.
	 *
	 * @param sessionManagerChangedListener {@link SessionManagerChangedListener}
	 */
	void addChangedListener(@NonNull SessionManagerChangedListener sessionManagerChangedListener);
	
	/**
	 * @return {@code true} if the app is currently active.
	 */
	boolean isStateActive();
	
	/**
	 * @return {@code true} if the app is currently backgrounded.
	 */
	boolean isStateBackgrounded();
	
	/**
	 * @return Uptime in milliseconds.
	 */
	long getUptimeMillis();
	
	/**
	 * @return The time that the current active state started.
	 */
	long getStateActiveStartTimeMillis();
	
	/**
	 * @return The number of times the app has become active.
	 */
	int getStateActiveCount();
	
	/**
	 * Shuts down the manager.
	 */
	void shutdown();
}
