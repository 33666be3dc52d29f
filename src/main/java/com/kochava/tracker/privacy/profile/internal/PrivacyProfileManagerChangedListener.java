package com.kochava.tracker.privacy.profile.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.WorkerThread;

/**
 * Listen for privacy changes.
 */
@AnyThread
public interface PrivacyProfileManagerChangedListener
{
	/**
	 * Called when the privacy deny lists change.
	 */
	@WorkerThread
	void onPrivacyDenyListChanged();
	
	/**
	 * Called when the privacy sleep state changes.
	 */
	@WorkerThread
	void onPrivacySleepChanged();
}
