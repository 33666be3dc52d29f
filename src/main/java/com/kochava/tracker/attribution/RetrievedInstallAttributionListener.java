/*
 * Callback contract through which an install attribution result reaches application code, with the
 * callback annotated to run on the UI thread.
 */
package com.kochava.tracker.attribution;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

@AnyThread
public interface RetrievedInstallAttributionListener
{
	/**
	 * Called on the UI thread.
	 */
	@UiThread
	void onRetrievedInstallAttribution(@NonNull final InstallAttributionApi installAttribution);
}
