/*
 * Applies one privacy profile change as a one-shot job on the worker queue: it either registers a
 * whole profile or switches a named profile on or off. Each builder fills exactly one of the two
 * fields and leaves the other null. The action phases do nothing, and doPostAction forwards
 * whichever field is set to the privacy profile manager.
 */
package com.kochava.tracker.privacy.profile.internal;

import android.util.Pair;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import com.kochava.core.job.job.internal.JobAction;
import com.kochava.core.job.job.internal.JobConfig;
import com.kochava.core.job.job.internal.JobConfigApi;
import com.kochava.core.job.job.internal.JobResult;
import com.kochava.core.job.job.internal.JobResultApi;
import com.kochava.core.job.job.internal.JobType;
import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.core.task.internal.TaskQueue;
import com.kochava.tracker.job.internal.Job;
import com.kochava.tracker.job.internal.JobApi;
import com.kochava.tracker.job.internal.JobParams;
import com.kochava.tracker.job.internal.Jobs;
import com.kochava.tracker.log.internal.Logger;

import java.util.Arrays;

import org.jetbrains.annotations.Contract;

/**
 * Job responsible for adding a new Privacy Profile or updating existing values.
 */
@AnyThread
public final class JobUpdatePrivacyProfile
	extends Job<Void>
{
	@NonNull public static final String id = Jobs.JobUpdatePrivacyProfile;
	public static final ClassLoggerApi logger = Logger.getInstance().buildClassLogger("Tracker", id);
	@Nullable @VisibleForTesting public final PrivacyProfileApi privacyProfile;
	/**
	 * The profile name paired with the enabled flag; it is set only in the enable or disable mode.
	 */
	@Nullable @VisibleForTesting public final Pair<String, Boolean> profileEnabled;
	
	/**
	 * Constructor.
	 * Normal use is to call build methods.
	 *
	 * @param privacyProfile  A {@link PrivacyProfileApi}.
	 * @param profileWithName A {@link String} used to find an existing profile name along with a Boolean indicating an enabled or disabled profile.
	 */
	public JobUpdatePrivacyProfile(final PrivacyProfileApi privacyProfile, final Pair<String, Boolean> profileWithName)
	{
		// Passes the id, a one-element list with the JobExecuteAdvancedInstruction id, the OneShot
		// type, the Worker queue and this class's logger to Job.
		super(id,
			  Arrays.asList(new String[]{Jobs.JobExecuteAdvancedInstruction}),
			  JobType.OneShot,
			  TaskQueue.Worker,
			  logger);
		
		// The constructor accepts both values. If both are non-null, doPostAction registers the
		// profile and ignores the pair; if both are null, it does nothing.
		this.privacyProfile = privacyProfile;
		this.profileEnabled = profileWithName;
	}
	
	@NonNull
	@Contract("_ -> new")
	public static JobApi buildRegisterProfile(@NonNull final PrivacyProfileApi privacyProfile)
	{
		return new JobUpdatePrivacyProfile(privacyProfile, null);
	}
	
	@NonNull
	@Contract("_, _ -> new")
	public static JobApi buildSetProfileEnabled(@NonNull final String profileName, final boolean enabled)
	{
		// The primitive boolean is boxed into the pair here, so the unboxing in doPostAction never
		// meets a null from this path.
		return new JobUpdatePrivacyProfile(null, new Pair<>(profileName, enabled));
	}
	
	// --------------------------
	// Job
	// --------------------------
	
	@Override
	@WorkerThread
	@NonNull
	public JobConfigApi initialize(@NonNull final JobParams jobParams)
	{
		return JobConfig.build();
	}
	
	@Override
	@WorkerThread
	public void doPreAction(@NonNull final JobParams jobParams)
	{
	}
	
	@Override
	@WorkerThread
	public boolean isActionComplete(@NonNull final JobParams jobParams)
	{
		// Always false, because the job keeps nothing that could show the change was already made.
		return false;
	}
	
	@Override
	@WorkerThread
	@NonNull
	public JobResultApi<Void> doAction(@NonNull final JobParams jobParams, @NonNull final JobAction jobAction)
	{
		// Finishes at once with no result; the change is applied in doPostAction.
		return JobResult.buildComplete();
	}
	
	@Override
	@WorkerThread
	public void doPostAction(@NonNull final JobParams jobParams,
								@Nullable final Void actionResult,
								final boolean wasSuccessful,
								final boolean wasAborted)
	{
		// Runs whatever wasSuccessful or wasAborted say. For example, buildSetProfileEnabled("a",
		// false) leaves privacyProfile null, so the else branch calls setProfileEnabled("a",
		// false).
		if (privacyProfile != null) {
			jobParams.privacyProfileManager.registerUserProfile(privacyProfile);
			
		} else if (profileEnabled != null) {
			jobParams.privacyProfileManager.setProfileEnabled(profileEnabled.first, profileEnabled.second);
		}
	}
}
