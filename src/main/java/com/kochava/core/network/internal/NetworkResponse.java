/*
 * Response that adds the parsed body, lowercased response headers and HTTP status code to the base
 * outcome. Two factories create it. Success responses carry data and headers and never allow a
 * retry. Failure responses carry only the status code and the retry decision, with an empty string
 * element and an empty object as placeholders. The body and header getters refuse access on
 * failure, so callers must check isSuccess first; the status code can be read in both cases.
 */
package com.kochava.core.network.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonElement;
import com.kochava.core.json.internal.JsonElementApi;
import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.network.base.internal.NetworkBaseResponse;

import org.jetbrains.annotations.Contract;

@AnyThread
public final class NetworkResponse
	extends NetworkBaseResponse
	implements NetworkResponseApi
{
	/**
	 * For failure responses this is a placeholder, never the server's reply.
	 */
	@NonNull public final JsonElementApi data;
	@NonNull public final JsonObjectApi headers;
	public final int statusCode;


	public NetworkResponse(final boolean success,
	                       final boolean retryAllowed,
	                       final long retryDelayMillis,
	                       final long startTimeMillis,
	                       final long durationMillis,
	                       @NonNull final JsonObjectApi log,
	                       @NonNull final JsonElementApi data,
	                       @NonNull final JsonObjectApi headers,
	                       final int statusCode)
	{
		super(success, retryAllowed, retryDelayMillis, startTimeMillis, durationMillis, log);

		this.data = data;
		this.headers = headers;
		this.statusCode = statusCode;
	}

	@NonNull
	public static NetworkResponseApi buildSuccessResponse(final long startTimeMillis,
	                                                      final long durationMillis,
	                                                      @NonNull final JsonObjectApi log,
	                                                      @NonNull final JsonElementApi data,
	                                                      @NonNull final JsonObjectApi headers,
	                                                      final int statusCode)
	{
		// Success always means no retry and a delay of 0.
		return new NetworkResponse(true, false, 0, startTimeMillis, durationMillis, log, data, headers, statusCode);
	}

	@NonNull
	public static NetworkResponseApi buildFailureResponse(final long startTimeMillis,
	                                                      final long durationMillis,
	                                                      final boolean retryAllowed,
	                                                      final long retryDelayMillis,
	                                                      @NonNull final JsonObjectApi log,
	                                                      final int statusCode)
	{
		// The status code is kept on failure so callers can see what the rejected reply returned;
		// 0 means no status was received.
		return new NetworkResponse(false, retryAllowed, retryDelayMillis, startTimeMillis, durationMillis, log,
			JsonElement.fromString(""), JsonObject.build(), statusCode);
	}

	@NonNull
	@Contract(pure = true)
	@Override
	public JsonElementApi getData()
	{
		// Throws instead of returning the placeholder, so reading data requires isSuccess() to be
		// true first.
		if (!isSuccess())
		{
			throw new IllegalStateException("Data not accessible on failure.");
		}

		return data;
	}

	@NonNull
	@Override
	public JsonObjectApi getHeaders()
	{
		if (!isSuccess())
		{
			throw new IllegalStateException("Headers not accessible on failure.");
		}

		return headers;
	}

	@Override
	public int getStatusCode() {
	    // Readable in both outcomes, unlike data and headers.
	    return statusCode;
	}
}
