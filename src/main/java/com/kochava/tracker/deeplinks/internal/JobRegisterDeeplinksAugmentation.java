/*
 * Records one name/value deeplinks augmentation on the data point instance, unless consent is
 * restricted. The job runs once on the Worker queue after the priority public API group. It has no
 * pre- or post-work and no timeout, and it produces no result data.
 */
package com.kochava.tracker.deeplinks.internal;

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

@AnyThread
public final class JobRegisterDeeplinksAugmentation
		extends Job<Void>
{
	public static final @NonNull String id = Jobs.JobRegisterDeeplinksAugmentation;
	
	public static final ClassLoggerApi logger = Logger.getInstance().buildClassLogger("Tracker", JobRegisterDeeplinksAugmentation.id);
	
	public final @VisibleForTesting
	@NonNull String name;
	
	/**
	 * May be null; it is passed to appendDeeplinksAugmentation unchanged.
	 */
	public final @Nullable
	@VisibleForTesting String value;
	
	public JobRegisterDeeplinksAugmentation(
			final String name,
			final String value)
	{
		super(id,
				Arrays.asList(Jobs.JobGroupPublicApiPriority),
				JobType.OneShot,
				TaskQueue.Worker,
				logger);
		
		this.name = name;
		this.value = value;
	}
	
	@SuppressWarnings("SameParameterValue")
	@NonNull @Contract("_, _ -> new") public static @AnyThread
	JobApi build(
			final @NonNull String name,
			final @Nullable String value)
	{
		return new JobRegisterDeeplinksAugmentation(name, value);
	}
	
	@Override
	public @WorkerThread
	void doPreAction(final @NonNull JobParams params)
	{
	
	}
	
	@Override
	public @WorkerThread
	boolean isActionComplete(final @NonNull JobParams params) {return false;}
	
	@Override
	public @NonNull
	JobResultApi<Void> doAction(final @NonNull JobParams params, final @NonNull JobAction action)
	{
		// Under restricted consent the pair is discarded for good, not kept for later; the job
		// still completes normally.
		if (params.profile.isConsentRestricted()) {
			logger.trace("Consent restricted, ignoring");
			return JobResult.buildComplete();
		}
		
		params.dataPointManager.getDataPointInstance().appendDeeplinksAugmentation(name, value);
		
		return JobResult.buildComplete();
	}
	
	@Override
	public @WorkerThread
	@NonNull JobConfigApi initialize(final @NonNull JobParams params)
	{
		// Default config with no timeout, since doAction completes in a single synchronous step.
		return JobConfig.build();
	}
	
	@Override
	public @WorkerThread
	void doPostAction(
			final @NonNull JobParams params,
			final @Nullable Void result,
			final boolean timedOut,
			final boolean asyncTimeout)
	{
	
	}
}
