/*
 * Gathers the Meta install referrer as a persistent job on the IO task queue, passing the init and
 * group-sleep job ids to the base Job. doAction reads the sources and app id from the init
 * response and asks MetaUtil for the referrer. doPostAction writes a processed result to the
 * install profile and the data point identifiers. isActionComplete then reads that stored value
 * back to decide whether the job still needs to run.
 */
package com.kochava.tracker.store.meta.referrer.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.kochava.core.job.job.internal.JobAction;
import com.kochava.core.job.job.internal.JobConfig;
import com.kochava.core.job.job.internal.JobConfigApi;
import com.kochava.core.job.job.internal.JobResult;
import com.kochava.core.job.job.internal.JobResultApi;
import com.kochava.core.job.job.internal.JobType;
import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.core.task.internal.TaskQueue;
import com.kochava.tracker.datapoint.internal.SdkTimingAction;
import com.kochava.tracker.init.internal.InitResponseMetaReferrerApi;
import com.kochava.tracker.job.internal.Job;
import com.kochava.tracker.job.internal.JobApi;
import com.kochava.tracker.job.internal.JobParams;
import com.kochava.tracker.job.internal.Jobs;
import com.kochava.tracker.log.internal.Logger;
import com.kochava.tracker.store.meta.internal.MetaUtil;

import java.util.Arrays;

import org.jetbrains.annotations.Contract;

/**
 * Job that gathers the Meta install referrer.
 */
@AnyThread
public final class JobMetaReferrer
	extends Job<MetaReferrerApi>
{
	/**
	 * Serves both as the job id and as the logger name built below.
	 */
	@NonNull
	public static final String id = Jobs.JobMetaReferrer;

	public static final ClassLoggerApi log = Logger.getInstance().buildClassLogger("Tracker", JobMetaReferrer.id);

	/**
	 * Private so that instances are only created through build().
	 */
	private JobMetaReferrer()
	{
		super(id,
				  Arrays.asList(Jobs.JobInit, Jobs.JobGroupSleep),
				  JobType.Persistent,
				  TaskQueue.IO,
				  log);
	}

	@NonNull
	@Contract(" -> new")
	public static JobApi build()
	{
		return new JobMetaReferrer();
	}

	@WorkerThread
	@Override
	public void doPreAction(@NonNull final JobParams jobParams)
	{
	}

	@WorkerThread
	@NonNull
	@Override
	public JobResultApi<MetaReferrerApi> doAction(@NonNull final JobParams jobParams,
													 @NonNull final JobAction jobAction)
	{
		final InitResponseMetaReferrerApi initResponseMetaReferrer = jobParams.profile.init().getResponse().getMetaReferrer();

		MetaReferrerApi metaReferrer;
		// Any Throwable, not just exceptions, is turned into a failure result, so the job still
		// completes with data instead of propagating the error.
		try {
			metaReferrer = MetaUtil.getReferrer(jobParams.instanceState.getContext(), initResponseMetaReferrer.getSources(), initResponseMetaReferrer.getAppId());
		} catch (final Throwable ignore) {
			log.trace("Unable to read the referrer: " + ignore.getMessage());
			metaReferrer = MetaReferrer.buildFailure();
		}

		return JobResult.buildCompleteWithData(metaReferrer);
	}

	@WorkerThread
	@Override
	public void doPostAction(@NonNull final JobParams jobParams,
								@Nullable final MetaReferrerApi result,
								final boolean requestProcessed,
								final boolean taskTimedOut)
	{
		// When the request was not processed or no result arrived, nothing is stored, and
		// isActionComplete keeps reporting incomplete while the feature is enabled.
		if (requestProcessed && result != null) {
			jobParams.profile.install().setMetaReferrer(result);
			jobParams.dataPointManager.getDataPointIdentifiers().setMetaReferrer(result);
			// The timing action is appended only after the result is stored in both places.
			jobParams.dataPointManager.appendSdkTimingAction(SdkTimingAction.MetaReferrerCompleted);
		}
	}

	@WorkerThread
	@NonNull
	@Override
	public JobConfigApi initialize(@NonNull final JobParams jobParams)
	{
		return JobConfig.build();
	}

	@WorkerThread
	@Override
	public boolean isActionComplete(@NonNull final JobParams jobParams)
	{
		// If not enabled, this job is complete.
		if (!jobParams.profile.init().getResponse().getMetaReferrer().isEnabled()) {
			// A disabled feature counts as done without checking for any stored referrer.
			return true;
		}

		// Only complete if gathered
		final MetaReferrerApi metaReferrer = jobParams.profile.install().getMetaReferrer();
		// A missing stored referrer, or one not yet gathered, leaves the job incomplete.
		return metaReferrer != null && metaReferrer.isGathered();
	}
}
