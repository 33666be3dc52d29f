/*
 * Describes a gathered Samsung referrer result with the same gathered, valid, timing and JSON
 * members as the Meta result, plus isSupported. That extra flag lets callers tell a missing
 * Samsung library apart from a referral that was fetched but not valid. toJson carries all fields
 * and buildForPayload a reduced set for data points.
 */
package com.kochava.tracker.store.samsung.referrer.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObjectApi;

@AnyThread
public interface SamsungReferrerApi
{
	/**
	 * @return true if the fetching of the referrer value has completed
	 */
	boolean isGathered();

	/**
	 * @return true if the Samsung Install Referrer library exists, false otherwise
	 */
	boolean isSupported();

	/**
	 * @return True if the referrer was a valid referral, false otherwise
	 */
	boolean isValid();

	/**
	 * The local time at which data was gathered.
	 *
	 * @return long
	 */
	long getGatherTimeMillis();

	/**
	 * Constructs a json object representing the fields of the Samsung referrer response.
	 *
	 * @return A Json object with the fields. May not be nil.
	 */
	@NonNull
	JsonObjectApi toJson();


	/**
	 * Constructs a limited json object for data point payload.
	 *
	 * @return A Json object with the fields. May not be nil.
	 */
	@NonNull
	JsonObjectApi buildForPayload();
}
