/*
 * Contract for the stored install attribution response: the raw payload, the three derived flags,
 * the retrieval time and a public InstallAttributionApi view. Here toJson returns the internal
 * JsonObjectApi form, not a platform JSONObject.
 */
package com.kochava.tracker.attribution.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.tracker.attribution.InstallAttributionApi;

/**
 * Contains the install attribution response data.
 */
@AnyThread
public interface InstallAttributionResponseApi
{
	/**
	 * Annotated never to be null, so implementations must return a string even for a response that
	 * was never retrieved.
	 */
	@NonNull
	String getDeviceId();

	/**
	 * @return Returns the raw install attribution data.
	 */
	@NonNull
	JsonObjectApi getRaw();

	/**
	 * @return Returns a convenience parsing of the result of the raw install response.
	 */
	@NonNull
	InstallAttributionApi getResult();

	/**
	 * @return Returns the time in milliseconds at which the install attribution was retrieved.
	 */
	long getRetrievedTimeMillis();

	/**
	 * @return Returns true if the install is attributed.
	 */
	boolean isAttributed();

	/**
	 * @return Returns true if this is a first install.
	 */
	boolean isFirstInstall();

	/**
	 * @return Returns true if the Install Attribution has been retrieved.
	 */
	boolean isRetrieved();

	/**
	 * Converts the Install Attribution Response into a JSON object.
	 */
	@NonNull
	JsonObjectApi toJson();
}
