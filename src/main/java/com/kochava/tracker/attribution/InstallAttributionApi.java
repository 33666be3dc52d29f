package com.kochava.tracker.attribution;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * Install attribution result as delivered to {@link RetrievedInstallAttributionListener}.
 */
@AnyThread
public interface InstallAttributionApi
{
	/**
	 * @return Returns the raw install attribution data.
	 */
	@NonNull
	JSONObject getRaw();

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
	 * Converts the InstallAttributionApi into a JSON object.
	 */
	@NonNull
	JSONObject toJson();
}
