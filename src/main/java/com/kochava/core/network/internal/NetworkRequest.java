/*
 * Sends a request once and turns the outcome into a response object, while a listener from the
 * caller decides success and retry. transmitWithTimeout runs the base HTTP call, puts empty
 * defaults in place of missing parts of the result, writes error details and duration into the
 * log, and passes everything to buildResponse. The attempt number, given as
 * minRetryWaterfallMillis, feeds both the listener and the retry schedule. Sends are synchronized
 * on the request, so one instance never runs two exchanges at once.
 */
package com.kochava.core.network.internal;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.kochava.core.json.internal.JsonElement;
import com.kochava.core.json.internal.JsonElementApi;
import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.network.base.internal.NetworkBaseRequest;
import com.kochava.core.util.internal.ObjectUtil;
import com.kochava.core.util.internal.TimeUtil;
import com.kochava.core.util.internal.Triple;

import java.io.IOException;

import org.jetbrains.annotations.Contract;

@AnyThread
public final class NetworkRequest
	extends NetworkBaseRequest
	implements NetworkRequestApi
{
	public NetworkRequest(@NonNull final Context context,
	                      @NonNull final Uri uri,
	                      @Nullable final JsonElementApi requestData)
	{
		super(context, uri, requestData);
	}

	@NonNull
	@Contract(pure = true, value = "_, _ -> new")
	public static NetworkRequestApi buildGet(@NonNull final Context context,
	                                         @NonNull final Uri uri)
	{
		return new NetworkRequest(context, uri, null);
	}

	@NonNull
	@Contract(pure = true, value = "_, _, _ -> new")
	public static NetworkRequestApi buildPost(@NonNull final Context context,
	                                          @NonNull final Uri uri,
	                                          @NonNull final JsonElementApi requestData)
	{
		return new NetworkRequest(context, uri, requestData);
	}

	@NonNull
	@WorkerThread
	@Override
	public synchronized NetworkResponseApi transmit(final int minRetryWaterfallMillis, @NonNull final NetworkValidateListener validateListener)
	{
		// 20000 ms is used for both the connect and read timeouts.
		return transmitWithTimeout(minRetryWaterfallMillis, 20000, validateListener);
	}

	@NonNull
	@WorkerThread
	@Override
	public synchronized NetworkResponseApi transmitWithTimeout(final int minRetryWaterfallMillis, final int connectTimeout, @NonNull final NetworkValidateListener validateListener)
	{
		final long startTimeMillis = TimeUtil.currentTimeMillis();
		final JsonObjectApi log = JsonObject.build();
		// These defaults are what reach the listener when the call fails, so it always gets
		// non-null data, an empty header object and a status code of 0.
		JsonElementApi responseData = JsonElement.fromString("");
		JsonObjectApi responseHeaders = JsonObject.build();
		int responseCode = 0;

		try
		{
			final Triple<JsonElementApi, JsonObjectApi, Integer> response = httpCallRespondJsonElement(log, connectTimeout);
			{
				if (response.getFirst() != null) { responseData = response.getFirst(); }
				else { responseData = JsonElement.fromString(""); }
			}

			{
				if (response.getSecond() != null) { responseHeaders = response.getSecond(); }
				else { responseHeaders = JsonObject.build(); }
			}

			{
				if (response.getThird() != null) { responseCode = response.getThird(); }
				else { responseCode = 0; }
			}
		}
		catch (final IOException e)
		{
			// IO failures, no network included, become a response with networkSuccess false
			// instead of an exception; the listener may still allow a retry.
			try
			{
				log.setString("error", ObjectUtil.optString(e.getMessage(), ""));
				log.setString("stacktrace", ObjectUtil.optString(Log.getStackTraceString(e), ""));

				return buildResponse(minRetryWaterfallMillis, validateListener, startTimeMillis, TimeUtil.currentTimeMillis() - startTimeMillis, log, false, responseData, responseHeaders, responseCode);
			}
			finally
			{
				// Runs in finally, so on this path the duration is logged only after buildResponse
				// and the listener have run.
				log.setDouble("duration", TimeUtil.millisToSecondsDecimal(TimeUtil.currentTimeMillis() - startTimeMillis));
			}
		}
		catch (final Throwable e)
		{
			// Any other throwable still gets its duration logged before it propagates.
			log.setDouble("duration", TimeUtil.millisToSecondsDecimal(TimeUtil.currentTimeMillis() - startTimeMillis));
			throw e;
		}

		// The duration is logged before the response is validated.
		log.setDouble("duration", TimeUtil.millisToSecondsDecimal(TimeUtil.currentTimeMillis() - startTimeMillis));

		// The duration is measured twice here, so the logged seconds and durationMillis can differ
		// slightly.
		return buildResponse(minRetryWaterfallMillis, validateListener, startTimeMillis, TimeUtil.currentTimeMillis() - startTimeMillis, log, true, responseData, responseHeaders, responseCode);
	}

	// region Utility Helper Methods

	@NonNull
	public final NetworkResponseApi buildResponse(
		final int minRetryWaterfallMillis,
		@NonNull final NetworkValidateListener validateListener,
		final long startTimeMillis,
		final long durationMillis,
		@NonNull final JsonObjectApi log,
		final boolean networkSuccess,
		@NonNull final JsonElementApi responseData,
		@NonNull final JsonObjectApi responseHeaders,
		final int responseCode)
	{
		// The listener alone decides success: a transport success can be rejected, and a transport
		// failure could be accepted with the empty default body.
		final NetworkValidateResultApi validateResult = validateListener.onNetworkValidate(minRetryWaterfallMillis, networkSuccess, responseData);
		if (validateResult.isSuccess())
		{
			return NetworkResponse.buildSuccessResponse(
				startTimeMillis,
				durationMillis,
				log,
				responseData,
				responseHeaders,
				responseCode);
		}
		else
		{
			// A negative delay, as from the no-argument buildFailureWithRetry, means the request's
			// own schedule applies; for example, attempt 2 with no waterfall gives 30000 ms.
			// Failure responses drop the data and headers but keep the status code.
			if (validateResult.getRetryDelayMillis() < 0)
			{
				return NetworkResponse.buildFailureResponse(
					startTimeMillis,
					durationMillis,
					validateResult.isRetryAllowed(),
					getRetryTimeMillis(minRetryWaterfallMillis),
					log,
					responseCode);
			}
			else
			{
				return NetworkResponse.buildFailureResponse(
					startTimeMillis,
					durationMillis,
					validateResult.isRetryAllowed(),
					validateResult.getRetryDelayMillis(),
					log,
					responseCode);
			}
		}
	}

	// endregion
}
