/*
 * Declares the settings a request exposes before it is sent: header edits, redirect and
 * response-reading switches, and the schedule of retry delays. Implementations read these values
 * when the request goes out, so a change applies only to sends that happen after it. Header names
 * are stored as given.
 */
package com.kochava.core.network.base.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@AnyThread
public interface NetworkBaseRequestApi
{
	/**
	 * Add a header property value.
	 *
	 * @param name  The name of the property to set.
	 * @param value The value of the property to set.
	 */
	void addHeader(@NonNull String name, @NonNull String value);

	/**
	 * Remove an existing header property.
	 *
	 * @param name The name of the property to remove.
	 */
	void removeHeader(@NonNull String name);

	/**
	 * Use the follow redirects behavior or not.  Default true.
	 *
	 * @param followRedirects True or false value.
	 */
	void setFollowRedirects(boolean followRedirects);

	/**
	 * Use the read responses behavior or not.  Default true.
	 *
	 * @param readResponse True or false value.
	 */
	void setReadResponse(boolean readResponse);

	/**
	 * Array of long's representing the number of milliseconds between each attempt.
	 *
	 * @param retryWaterfallMillis The array of connect attempt values to cycle through.
	 */
	void setRetryWaterfallMillis(@Nullable long[] retryWaterfallMillis);
}
