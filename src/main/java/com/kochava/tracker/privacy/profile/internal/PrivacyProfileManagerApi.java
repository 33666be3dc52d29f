/*
 * Defines the manager that receives privacy profiles and answers with the current deny lists and
 * sleep state. Profiles arrive from initialization through registerInitProfiles and from user
 * requests through registerUserProfile and setProfileEnabled. JobUpdatePrivacyProfile's
 * doPostAction makes the last two calls. Listeners added with addChangedListener are told of deny
 * list and sleep changes. DependencyPrivacyProfileSleep adds itself during initialize and rechecks
 * isSleep when told of a sleep change.
 */
package com.kochava.tracker.privacy.profile.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.tracker.payload.internal.PayloadType;

import java.util.List;

@AnyThread
public interface PrivacyProfileManagerApi
{
	/**
	 * Adds a changed listener.
	 *
	 * @param listener The listener to add.
	 */
	void addChangedListener(@NonNull PrivacyProfileManagerChangedListener listener);
	
	/**
	 * Get the current {@link List<String>} of denied datapoints.
	 *
	 * @return A {@link List<String>}.
	 */
	@NonNull
	List<String> getDatapointDenyList();
	
	/**
	 * Get the current {@link List<PayloadType>} of denied payload types.
	 *
	 * @return A {@link List<PayloadType>}.
	 */
	@NonNull
	List<PayloadType> getPayloadDenyList();
	
	/**
	 * Get the current sleep state in the form of a simple boolean.
	 *
	 * @return A simple boolean.
	 */
	boolean isSleep();
	
	/**
	 * Registers the initialization privacy profiles.
	 */
	void registerInitProfiles(@NonNull List<PrivacyProfileApi> privacyProfileList);
	
	/**
	 * Called from JobUpdatePrivacyProfile to register a privacy profile.
	 *
	 * @param privacyProfile A {@link PrivacyProfileApi}.
	 */
	void registerUserProfile(@NonNull PrivacyProfileApi privacyProfile);
	
	/**
	 * Removes a changed listener.
	 *
	 * @param listener The listener to remove.
	 */
	void removeChangedListener(@NonNull PrivacyProfileManagerChangedListener listener);
	
	/**
	 * Called from JobUpdatePrivacyProfile to enable or disable an existing privacy profile.
	 *
	 * @param profileName  A {@link String} existing profile name.
	 * @param enabledState A simple boolean.
	 */
	void setProfileEnabled(@NonNull String profileName, boolean enabledState);
	
	/**
	 * Shuts down the privacy profile manager.
	 */
	void shutdown();
}
