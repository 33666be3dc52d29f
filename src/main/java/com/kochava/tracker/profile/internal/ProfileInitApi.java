/*
 * Declares the profile section for init state: a ready flag, the stored init response, rotation
 * URL bookkeeping (an index, a date held as an int, and a rotated flag), whether a response was
 * received this launch, and the sent and received times in milliseconds. Every value except the
 * received-this-launch flag has a getter and setter pair. That flag is only read through this
 * interface, so any change to it happens inside the implementation.
 */
package com.kochava.tracker.profile.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.tracker.init.internal.InitResponseApi;

/**
 * The response getter is annotated non-null, so an implementation must return some response even
 * before setResponse has ever been called.
 */
@AnyThread
public interface ProfileInitApi
	extends ProfileSubApi
{
	/**
	 * @return True if the profile is ready, false otherwise.
	 */
	boolean isReady();
	
	/**
	 * Sets whether the profile is ready.
	 *
	 * @param ready True if the profile is ready, false otherwise.
	 */
	void setReady( final boolean ready );
	
	/**
	 * @return The currently stored init response
	 */
	@NonNull
	InitResponseApi getResponse();
	
	/**
	 * Set a new init response.
	 *
	 * @param initResponse The init response to set.
	 */
	void setResponse( @NonNull final InitResponseApi initResponse );
	
	/**
	 * Gets the value of initRotationUrlIndex
	 *
	 * @return initRotationUrlIndex
	 */
	int getRotationUrlIndex();
	
	/**
	 * Sets initRotationUrlIndex to value
	 *
	 * @param rotationUrlIndex int to set
	 */
	void setRotationUrlIndex( final int rotationUrlIndex );
	
	/**
	 * Gets the value of initRotationUrlDate
	 *
	 * @return initRotationUrlDate
	 */
	int getRotationUrlDate();
	
	/**
	 * Sets initRotationUrlDate to value
	 *
	 * @param rotationUrlDate int to set
	 */
	void setRotationUrlDate( final int rotationUrlDate );
	
	/**
	 * Gets the value of initRotationUrlRotated
	 *
	 * @return initRotationUrlRotated
	 */
	boolean isRotationUrlRotated();
	
	/**
	 * Sets initRotationUrlRotated to value
	 *
	 * @param rotationUrlRotated boolean to set
	 */
	void setRotationUrlRotated( final boolean rotationUrlRotated );
	
	/**
	 * Gets the value of initReceivedThisLaunch
	 *
	 * @return initReceivedThisLaunch
	 */
	boolean isReceivedThisLaunch();
	
	/**
	 * Gets the currently stored sent time millis
	 *
	 * @return The value of initSentTimeMillis
	 */
	long getSentTimeMillis();
	
	/**
	 * Sets initSentTimeMillis to value
	 *
	 * @param sentTimeMillis long to set
	 */
	void setSentTimeMillis( final long sentTimeMillis );
	
	/**
	 * Gets the currently stored received time millis
	 *
	 * @return The value of initReceivedTimeMillis
	 */
	long getReceivedTimeMillis();
	
	/**
	 * Sets initReceivedTimeMillis to value
	 *
	 * @param receivedTimeMillis long to set
	 */
	void setReceivedTimeMillis( final long receivedTimeMillis );
}
