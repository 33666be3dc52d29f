/*
 * Keeps a job dependency met only while the privacy profile manager is not asleep. It registers
 * itself as a change listener when initialized and starts as met. Each update recomputes the
 * result from isSleep, and a sleep change notification makes it re-evaluate through updateAll.
 * When it turns met again it appends a PrivacySleepDisabled timing action.
 */
package com.kochava.tracker.privacy.profile.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.kochava.core.job.dependency.internal.DependencyConfig;
import com.kochava.core.job.dependency.internal.DependencyConfigApi;
import com.kochava.core.job.dependency.internal.DependencyResult;
import com.kochava.core.job.dependency.internal.DependencyResultApi;
import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.tracker.datapoint.internal.SdkTimingAction;
import com.kochava.tracker.job.internal.Dependency;
import com.kochava.tracker.job.internal.DependencyApi;
import com.kochava.tracker.job.internal.JobParams;
import com.kochava.tracker.job.internal.Jobs;
import com.kochava.tracker.log.internal.Logger;

@AnyThread
public final class DependencyPrivacyProfileSleep
	extends Dependency
	implements PrivacyProfileManagerChangedListener
{
	@NonNull public static final String id = Jobs.DependencyPrivacyProfileSleep;
	public static final ClassLoggerApi logger = Logger.getInstance().buildClassLogger("Tracker", id);
	
	/**
	 * Private, so instances come only from build.
	 */
	private DependencyPrivacyProfileSleep()
	{
		super(id, logger);
	}
	
	@NonNull
	public static DependencyApi build()
	{
		return new DependencyPrivacyProfileSleep();
	}
	
	// --------------------------
	// Dependency
	// --------------------------
	
	@WorkerThread
	@Override
	public DependencyConfigApi initialize(@NonNull final JobParams jobParams)
	{
		// Registration happens here, so sleep changes are heard only after initialize has run on
		// this instance.
		jobParams.privacyProfileManager.addChangedListener(this);
		return DependencyConfig.buildDefaultMet();
	}
	
	@WorkerThread
	@Override
	public void onIsMetUpdated(@NonNull final JobParams jobParams, final boolean isMetNew)
	{
		// Only the change to met is recorded; turning not met appends nothing.
		if (isMetNew) {
			jobParams.dataPointManager.appendSdkTimingAction(SdkTimingAction.PrivacySleepDisabled);
		}
	}
	
	@SuppressWarnings("SimplifiableIfStatement")
	@WorkerThread
	@NonNull
	@Override
	public DependencyResultApi update(@NonNull final JobParams jobParams)
	{
		// Reads the manager's state afresh on every call, since nothing is cached in this class.
		if (jobParams.privacyProfileManager.isSleep()) {
			return DependencyResult.buildNotMet();
		}
		
		return DependencyResult.buildMet();
	}
	
	// --------------------------
	// PrivacyProfileManagerChangedListener
	// --------------------------
	
	@WorkerThread
	@Override
	public void onPrivacyDenyListChanged() {}
	
	@WorkerThread
	@Override
	public void onPrivacySleepChanged()
	{
		// Deny list changes are ignored above; only sleep changes trigger re-evaluation, through
		// updateAll.
		updateAll();
	}
}
