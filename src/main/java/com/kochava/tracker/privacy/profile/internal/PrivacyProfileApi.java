/*
 * Describes a named privacy profile: the datapoint keys and payload types it denies, its sleep
 * flag, a validity check and its JSON form. PrivacyProfile implements it. JobUpdatePrivacyProfile
 * carries one to the profile manager, whose registerInitProfiles and registerUserProfile accept
 * these.
 */
package com.kochava.tracker.privacy.profile.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.tracker.payload.internal.PayloadType;

import java.util.List;

@AnyThread
public interface PrivacyProfileApi
{
	/**
	 * Get the current {@link List<String>} of denied datapoints.
	 *
	 * @return A {@link List<String>}.
	 */
	@NonNull
	List<String> getDatapointDenyList();
	
	/**
	 * Get the name of the privacy profile.
	 *
	 * @return A {@link String}.
	 */
	@NonNull
	String getName();
	
	/**
	 * Get the current {@link List<PayloadType>} of denied payload types.
	 *
	 * @return A {@link List<PayloadType>}.
	 */
	@NonNull
	List<PayloadType> getPayloadDenyList();
	
	/**
	 * Get the sleep state in the form of a simple boolean.
	 *
	 * @return A simple boolean.
	 */
	boolean isSleep();
	
	/**
	 * Get the privacy profile validation. Must be a profile name with a denied payload, a denied datapoint or sleep.
	 *
	 * @return A simple boolean.
	 */
	boolean isValid();
	
	/**
	 * Get the current privacy profile as a {@link JsonObjectApi}.
	 *
	 * @return A {@link JsonObjectApi}.
	 */
	@NonNull
	JsonObjectApi toJson();
}
