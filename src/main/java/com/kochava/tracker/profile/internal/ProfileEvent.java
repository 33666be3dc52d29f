/*
 * Keeps one JSON object of default event parameters in memory and mirrors it in preferences under
 * the key "event.default_parameters". The constructor starts it empty, loadProfile replaces it
 * with the stored value, and setDefaultParameters updates memory and storage together. Every
 * accessor is synchronized on the instance, so threads always see one consistent reference.
 */
package com.kochava.tracker.profile.internal;


import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.storage.prefs.internal.StoragePrefsApi;

@AnyThread
public final class ProfileEvent
	extends ProfileSub
	implements ProfileEventApi
{
	/**
	 * Default event parameters, loaded from and saved to storage.
	 */
	@NonNull
	public JsonObjectApi defaultParameters;
	
	public ProfileEvent( @NonNull final StoragePrefsApi storagePrefs )
	{
		super( storagePrefs );
		// Starting empty keeps getDefaultParameters non-null even before loadProfile has run.
		defaultParameters = JsonObject.build();
	}
	
	@Override
	@WorkerThread
	public synchronized void loadProfile()
	{
		defaultParameters = storagePrefs.getJsonObject( "event.default_parameters", true );
	}
	
	@Override
	public synchronized void shutdownProfile( final boolean isClearProfile )
	{
		if( isClearProfile )
		{
			// Only the in-memory copy is reset here; without clearing, the last value stays.
			defaultParameters = JsonObject.build();
		}
	}
	
	@Override
	@NonNull
	public synchronized JsonObjectApi getDefaultParameters()
	{
		return defaultParameters;
	}
	
	@Override
	public synchronized void setDefaultParameters( @NonNull final JsonObjectApi defaultParameters )
	{
		this.defaultParameters = defaultParameters;
		storagePrefs.setJsonObject( "event.default_parameters", defaultParameters );
	}
}
