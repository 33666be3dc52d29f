/*
 * Adds sending to the request settings. transmit fixes the timeout at 20 seconds, while
 * transmitWithTimeout takes one. Both block until the exchange ends and report network errors
 * inside the returned response rather than throwing them. The given listener decides success and
 * retry, so these calls belong on worker threads.
 */
package com.kochava.core.network.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.kochava.core.network.base.internal.NetworkBaseRequestApi;

@AnyThread
public interface NetworkRequestApi
	extends NetworkBaseRequestApi
{
	/**
	 * Send the request with a 20 second timeout.
	 *
	 * @param minRetryWaterfallMillis The current attempt number, used to pick the retry delay.
	 * @param validateListener        The validation listener to determine if the response data wrapper is successful or not.
	 * @return The result of the request.
	 */
	@WorkerThread
	@NonNull
	NetworkResponseApi transmit(int minRetryWaterfallMillis, @NonNull NetworkValidateListener validateListener);

	/**
	 * Send the request.
	 *
	 * @param minRetryWaterfallMillis The current attempt number, used to pick the retry delay.
	 * @param connectTimeout          The timeout in milliseconds, used for both connect and read.
	 * @param validateListener        The validation listener to determine if the response data wrapper is successful or not.
	 * @return The result of the request.
	 */
	@WorkerThread
	@NonNull
	NetworkResponseApi transmitWithTimeout(int minRetryWaterfallMillis, int connectTimeout, @NonNull NetworkValidateListener validateListener);
}
