/*
 * Verdict on one attempt: success, retry permission and retry delay.
 */
package com.kochava.core.network.internal;

import androidx.annotation.AnyThread;

@AnyThread
public interface NetworkValidateResultApi
{
	long getRetryDelayMillis();

	boolean isRetryAllowed();

	boolean isSuccess();
}
