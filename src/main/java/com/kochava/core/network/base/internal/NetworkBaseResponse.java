/*
 * Holds the outcome of one finished send: whether it succeeded, whether a retry may follow and
 * after what delay, when it started, how long it took, and the log built during the exchange.
 * Every field is set once in the constructor and read through final getters, so subclasses add
 * payload fields but cannot change these.
 */
package com.kochava.core.network.base.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObjectApi;

import org.jetbrains.annotations.Contract;

@AnyThread
public abstract class NetworkBaseResponse
	implements NetworkBaseResponseApi
{
	/**
	 * success and retryAllowed are independent flags; NetworkResponse's success factory always
	 * pairs success with retryAllowed false and a delay of 0.
	 */
	public final boolean success;
	public final boolean retryAllowed;
	public final long retryDelayMillis;
	public final long startTimeMillis;
	public final long durationMillis;
	/**
	 * Stored by reference, so it is the same log object the request filled in.
	 */
	@NonNull public final JsonObjectApi log;

	public NetworkBaseResponse(final boolean success,
	                           final boolean retryAllowed,
	                           final long retryDelayMillis,
	                           final long startTimeMillis,
	                           final long durationMillis,
	                           @NonNull final JsonObjectApi log)
	{
		this.success = success;
		this.retryAllowed = retryAllowed;
		this.retryDelayMillis = retryDelayMillis;
		this.startTimeMillis = startTimeMillis;
		this.durationMillis = durationMillis;
		this.log = log;
	}

	@Override
	@Contract(pure = true)
	public final long getStartTimeMillis()
	{
		return startTimeMillis;
	}

	@Override
	@Contract(pure = true)
	public final long getDurationMillis()
	{
		return durationMillis;
	}

	@Override
	@NonNull
	@Contract(pure = true)
	public final JsonObjectApi getLog()
	{
		return log;
	}

	@Override
	@Contract(pure = true)
	public final long getRetryDelayMillis()
	{
		return retryDelayMillis;
	}

	@Override
	@Contract(pure = true)
	public final boolean isRetryAllowed()
	{
		return retryAllowed;
	}

	@Override
	@Contract(pure = true)
	public final boolean isSuccess()
	{
		return success;
	}
}
