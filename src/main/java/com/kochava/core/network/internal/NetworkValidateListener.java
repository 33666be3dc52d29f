/*
 * Callback through which the caller judges each finished attempt and picks success, final failure,
 * or a retry with a delay. It runs on the sending thread inside buildResponse and gets an empty
 * string element as data when the transport failed.
 */
package com.kochava.core.network.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.kochava.core.json.internal.JsonElementApi;

@AnyThread
public interface NetworkValidateListener
{
	/**
	 * @param countAttempt     The current number of attempts including the attempt in progress.
	 * @param isNetworkSuccess True if the connection succeeded.
	 * @param data             The connection response data.
	 * @return NetworkValidateResultApi to allow for custom retry case.
	 */
	@WorkerThread
	@NonNull
	NetworkValidateResultApi onNetworkValidate(int countAttempt, boolean isNetworkSuccess, @NonNull JsonElementApi data);
}
