/*
 * Declares how callers read and replace the default event parameters on top of the shared profile
 * contract; both directions are annotated non-null.
 */
package com.kochava.tracker.profile.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObjectApi;

@AnyThread
public interface ProfileEventApi
	extends ProfileSubApi
{
	/**
	 * @return The default event parameters.
	 */
	@NonNull
	JsonObjectApi getDefaultParameters();
	
	/**
	 * Sets the default event parameters.
	 *
	 * @param defaultParameters The value to set.
	 */
	void setDefaultParameters( @NonNull final JsonObjectApi defaultParameters );
}
