/*
 * Holds the verdict a validation listener returns. The factories cover four cases: success, final
 * failure, retry after a given delay, or retry with delay -1. That last value tells NetworkRequest
 * to use the request's own retry schedule.
 */
package com.kochava.core.network.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import org.jetbrains.annotations.Contract;

@AnyThread
public final class NetworkValidateResult
	implements NetworkValidateResultApi
{
	public final boolean success;
	public final boolean retryAllowed;
	public final long retryDelayMillis;

	public NetworkValidateResult(final boolean success,
	                             final boolean retryAllowed, final long retryDelayMillis)
	{
		this.success = success;
		this.retryAllowed = retryAllowed;
		this.retryDelayMillis = retryDelayMillis;
	}

	@NonNull
	@Contract(pure = true, value = " -> new")
	public static NetworkValidateResultApi buildSuccess()
	{
		return new NetworkValidateResult(true, false, 0);
	}

	@NonNull
	@Contract(pure = true, value = " -> new")
	public static NetworkValidateResultApi buildFailure()
	{
		return new NetworkValidateResult(false, false, 0);
	}

	@NonNull
	@Contract(pure = true, value = "_ -> new")
	public static NetworkValidateResultApi buildFailureWithRetry(final long retryDelayMillis)
	{
		// Negative delays are raised to 0, so only the no-argument factory produces the negative
		// marker; for example, -500 becomes a retry after 0 ms.
		return new NetworkValidateResult(false, true, Math.max(0, retryDelayMillis));
	}

	@NonNull
	@Contract(pure = true, value = " -> new")
	public static NetworkValidateResultApi buildFailureWithRetry()
	{
		// buildResponse treats any value below 0 as "use the request's schedule".
		return new NetworkValidateResult(false, true, -1);
	}

	@Contract(pure = true)
	@Override
	public long getRetryDelayMillis()
	{
		return retryDelayMillis;
	}

	@Contract(pure = true)
	@Override
	public boolean isRetryAllowed()
	{
		return retryAllowed;
	}

	@Contract(pure = true)
	@Override
	public boolean isSuccess()
	{
		return success;
	}
}
