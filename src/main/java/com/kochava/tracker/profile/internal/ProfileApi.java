/*
 * Tracker profile contract: after load, it gives out the sub-profiles and payload queues, reports
 * consent state, and applies or resets stored settings. The accessors declare
 * ProfileLoadException; the consent checks and the apply and reset calls do not.
 */
package com.kochava.tracker.profile.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.kochava.core.profile.internal.ProfileLoadException;
import com.kochava.core.ratelimit.internal.RateLimitApi;
import com.kochava.tracker.datapoint.internal.DataPointManagerApi;
import com.kochava.tracker.internal.InstanceStateApi;
import com.kochava.tracker.payload.internal.PayloadQueueApi;
import com.kochava.tracker.privacy.profile.internal.PrivacyProfileManagerApi;

@AnyThread
public interface ProfileApi
		extends com.kochava.core.profile.internal.ProfileApi
{
	/**
	 * Pushes the stored state and init response settings into the three managers and the rate
	 * limiter passed in.
	 */
	void applySettings(
			@NonNull InstanceStateApi instanceState,
			@NonNull DataPointManagerApi dataPointManager,
			@NonNull PrivacyProfileManagerApi privacyProfileManager,
			@NonNull RateLimitApi rateLimit);
	
	@NonNull
	PayloadQueueApi clickQueue() throws ProfileLoadException;
	
	@NonNull
	ProfileEngagementApi engagement() throws ProfileLoadException;
	
	@NonNull
	ProfileEventApi event() throws ProfileLoadException;
	
	@NonNull
	PayloadQueueApi eventQueue() throws ProfileLoadException;
	
	@NonNull
	PayloadQueueApi identityLinkQueue() throws ProfileLoadException;
	
	@NonNull
	ProfileInitApi init() throws ProfileLoadException;
	
	@NonNull
	ProfileInstallApi install() throws ProfileLoadException;
	
	/**
	 * True when consent is required and has been declined.
	 */
	boolean isConsentRestricted();
	
	/**
	 * True when consent is required and has been declined or not yet answered.
	 */
	boolean isConsentSleep();
	
	@NonNull
	ProfileMainApi main() throws ProfileLoadException;
	
	@NonNull
	ProfilePrivacyApi privacy() throws ProfileLoadException;
	
	/**
	 * Must run on a worker thread; it also resets the install and reapplies settings.
	 */
	@WorkerThread
	void resetDevice(
			@NonNull InstanceStateApi instanceState,
			@NonNull DataPointManagerApi dataPointManager,
			@NonNull PrivacyProfileManagerApi privacyProfileManager,
			@NonNull RateLimitApi rateLimit);
	
	@WorkerThread
	void resetInstall();
	
	@NonNull
	ProfileSessionApi session() throws ProfileLoadException;
	
	@NonNull
	PayloadQueueApi sessionQueue() throws ProfileLoadException;
	
	@NonNull
	PayloadQueueApi tokenQueue() throws ProfileLoadException;
	
	@NonNull
	PayloadQueueApi updateQueue() throws ProfileLoadException;
}
