/*
 * Response contract that adds body, headers and status code to the base outcome fields. In
 * NetworkResponse the body and headers can be read only after success, while the status code can
 * always be read.
 */
package com.kochava.core.network.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonElementApi;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.network.base.internal.NetworkBaseResponseApi;

@AnyThread
public interface NetworkResponseApi
	extends NetworkBaseResponseApi
{
	/**
	 * @return The data returned in the response.
	 */
	@NonNull
	JsonElementApi getData();

	/**
	 * @return Object containing response header data.  Can be empty.  Mutable.
	 */
	@NonNull
	JsonObjectApi getHeaders();

	/**
	 * @return The status code returned in the response.
	 */
	int getStatusCode();
}
