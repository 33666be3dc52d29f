/*
 * Records a new consent state on the profile as a one-shot job on the worker queue. The action
 * phases do nothing, and all the work happens in doPostAction. If the stored state already equals
 * the requested one, doPostAction stops. Otherwise it stores the state with the current time and
 * reapplies settings. When the init response says GDPR applies, it then resets the device and
 * cancels persistent jobs, or appends a timing action, depending on the old and new states.
 */
package com.kochava.tracker.privacy.consent.internal;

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
import com.kochava.core.util.internal.TimeUtil;
import com.kochava.tracker.datapoint.internal.SdkTimingAction;
import com.kochava.tracker.job.internal.Job;
import com.kochava.tracker.job.internal.JobApi;
import com.kochava.tracker.job.internal.JobParams;
import com.kochava.tracker.job.internal.Jobs;
import com.kochava.tracker.log.internal.Logger;

import java.util.Arrays;

import org.jetbrains.annotations.Contract;

/**
 * Job responsible for setting a new consent state value.
 */
@AnyThread
public final class JobSetConsentState
	extends Job<Void>
{
	@NonNull public static final String id = Jobs.JobSetConsentState;
	public static final ClassLoggerApi logger = Logger.getInstance().buildClassLogger("Tracker", id);
	/**
	 * The requested state, compared by identity with the stored state in doPostAction; it is
	 * public only so tests can read it.
	 */
	@NonNull @VisibleForTesting public final ConsentState consentState;
	
	/**
	 * Constructor.
	 * Normal use is to call {@link #build}.
	 *
	 * @param consentState The new value to set.
	 */
	public JobSetConsentState(final ConsentState consentState)
	{
		// Passes the id, a one-element list holding the JobExecuteAdvancedInstruction id, the
		// OneShot type, the Worker queue and this class's logger to Job.
		super(id,
			  Arrays.asList(new String[]{Jobs.JobExecuteAdvancedInstruction}),
			  JobType.OneShot,
			  TaskQueue.Worker,
			  logger);
		this.consentState = consentState;
	}
	
	@NonNull
	@Contract("_ -> new")
	public static JobApi build(@NonNull final ConsentState consentState)
	{
		return new JobSetConsentState(consentState);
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
		// Always false, because the job holds nothing that could show its work is already done.
		return false;
	}
	
	@Override
	@WorkerThread
	@NonNull
	public JobResultApi<Void> doAction(@NonNull final JobParams jobParams, @NonNull final JobAction jobAction)
	{
		// Completes at once with no result; the state change itself is made in doPostAction.
		return JobResult.buildComplete();
	}
	
	@SuppressWarnings("SimplifiableIfStatement")
	@Override
	@WorkerThread
	public void doPostAction(@NonNull final JobParams jobParams,
								@Nullable final Void actionResult,
								final boolean wasSuccessful,
								final boolean wasAborted)
	{
		// When the state is unchanged nothing else runs: there is no new timestamp, no settings
		// pass, no reset and no timing action.
		if (jobParams.profile.privacy().getConsentState() == consentState) {
			return;
		}
		
		logger.trace("Setting new consent state " + consentState);
		
		// Read before setConsentState below overwrites it, because the transition checks need the
		// prior value.
		final ConsentState oldConsentState = jobParams.profile.privacy().getConsentState();
		final boolean gdprApplies = jobParams.profile.init().getResponse().getPrivacy().getIntelligentConsent().isGdprApplies();
		
		jobParams.profile.privacy().setConsentState(consentState);
		jobParams.profile.privacy().setConsentStateTimeMillis(TimeUtil.currentTimeMillis());
		
		// Runs after the new state and time are stored, so whatever it reads from the profile
		// already carries them.
		jobParams.profile.applySettings(jobParams.instanceState,
										jobParams.dataPointManager,
										jobParams.privacyProfileManager,
										jobParams.rateLimit);
		
		if (gdprApplies) {
			// The checks compare exact pairs. For example, NOT_ANSWERED to GRANTED sets only the
			// fourth flag, so no reset happens but the timing action is appended. Any pair not
			// listed, or GDPR not applying, changes only the stored state, its time and the
			// settings.
			final boolean declinedToAccepted = oldConsentState == ConsentState.DECLINED && consentState == ConsentState.GRANTED;
			final boolean acceptedToDeclined = oldConsentState == ConsentState.GRANTED && consentState == ConsentState.DECLINED;
			final boolean rejectedToDeclined = oldConsentState == ConsentState.NOT_ANSWERED && consentState == ConsentState.DECLINED;
			final boolean rejectedToAccepted = oldConsentState == ConsentState.NOT_ANSWERED && consentState == ConsentState.GRANTED;
			
			// Reset the device and cancel the persistent jobs on these consent transitions.
			if (declinedToAccepted || acceptedToDeclined || rejectedToDeclined) {
				jobParams.profile.resetDevice(jobParams.instanceState,
											  jobParams.dataPointManager,
											  jobParams.privacyProfileManager,
											  jobParams.rateLimit);
				
				// Every id in Jobs.PersistentJobs is cancelled through cancelJobById, after the
				// device reset above.
				for (final String jobId : Jobs.PersistentJobs) {
					cancelJobById(jobId);
				}
			}
			
			// Append a timing action if we've moved from an unknown or rejected state to an accepted state.
			if (declinedToAccepted || rejectedToAccepted) {
				jobParams.dataPointManager.appendSdkTimingAction(SdkTimingAction.ConsentUnrestricted);
			}
		}
	}
}
