/*
 * Read-only view of a finished request's outcome, timing and log, shared by every response type.
 */
package com.kochava.core.network.base.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObjectApi;

@AnyThread
public interface NetworkBaseResponseApi
{
	/**
	 * The timestamp when the request started.
	 */
	long getStartTimeMillis();

	/**
	 * How long the request took in millis.
	 */
	long getDurationMillis();

	/**
	 * Details on the network request, including any exception that may have occurred.  Will always be available.
	 */
	@NonNull
	JsonObjectApi getLog();

	/**
	 * Milliseconds to wait before the next attempt; 0 for successful responses.
	 */
	long getRetryDelayMillis();

	boolean isRetryAllowed();

	boolean isSuccess();
}
