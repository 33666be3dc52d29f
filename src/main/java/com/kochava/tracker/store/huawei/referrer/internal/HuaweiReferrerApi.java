/*
 * The install referrer read from the Huawei install referrer service.
 */
package com.kochava.tracker.store.huawei.referrer.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObjectApi;

@AnyThread
public interface HuaweiReferrerApi
{
	boolean isGathered();

	boolean isSupported();

	boolean isValid();

	long getGatherTimeMillis();

	@NonNull
	JsonObjectApi toJson();

	@NonNull
	JsonObjectApi buildForPayload();
}
