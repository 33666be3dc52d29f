/*
 * Describes the Meta referrer result that JobMetaReferrer stores in the install profile and data
 * point identifiers; its isGathered value is what that job checks to decide completion, while
 * toJson carries every field and buildForPayload a reduced set.
 */
package com.kochava.tracker.store.meta.referrer.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObjectApi;

@AnyThread
public interface MetaReferrerApi
{
	/**
	 * @return true if the fetching of the referrer value has completed
	 */
	boolean isGathered();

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
	 * Constructs a json object representing the fields of the referrer response.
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
