/*
 * Drains the profile's session payload queue as a persistent job on the IO task queue, after the
 * click-tracking and identity-link waits, the click queue job and the base payload-queue group.
 * initialize subscribes the job to the session queue, and each later Add to that queue calls
 * updateAll. Each run begins in doPreAction, which resets attemptCount. doAction then hands that
 * count, with the session queue, to JobPayloadQueueUtil.sendPayload. The job counts as complete
 * once the queue is empty.
 */
package com.kochava.tracker.session.internal;

import android.util.Pair;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import com.kochava.core.job.job.internal.JobAction;
import com.kochava.core.job.job.internal.JobConfig;
import com.kochava.core.job.job.internal.JobConfigApi;
import com.kochava.core.job.job.internal.JobResultApi;
import com.kochava.core.job.job.internal.JobType;
import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.core.storage.queue.internal.StorageQueueChangedAction;
import com.kochava.core.task.internal.TaskQueue;
import com.kochava.tracker.job.internal.Job;
import com.kochava.tracker.job.internal.JobApi;
import com.kochava.tracker.job.internal.JobParams;
import com.kochava.tracker.job.internal.Jobs;
import com.kochava.tracker.log.internal.Logger;
import com.kochava.tracker.payload.internal.JobPayloadQueueUtil;
import com.kochava.tracker.payload.internal.PayloadQueueApi;
import com.kochava.tracker.payload.internal.PayloadQueueChangedListener;

import java.util.Arrays;

import org.jetbrains.annotations.Contract;

@AnyThread
public final class JobPayloadQueueSessions
	extends Job<Void>
	implements PayloadQueueChangedListener
{
	@NonNull
	public static final String id = Jobs.JobPayloadQueueSessions;
	
	@NonNull
	public static final ClassLoggerApi classLogger = Logger.getInstance().buildClassLogger("Tracker", id);
	
	/**
	 * Running attempt number passed to sendPayload. It is 1 at the start of every run and grows by
	 * one each time sendPayload reports true in its first value.
	 */
	@VisibleForTesting
	public int attemptCount = 1;
	
	private JobPayloadQueueSessions()
	{
		// The list gives the job ids this job depends on. The job is persistent and runs on the IO
		// task queue.
		super(
			id,
			Arrays.asList(
				Jobs.DependencyClickTrackingWait,
				Jobs.DependencyIdentityLinkTrackingWait,
				Jobs.JobPayloadQueueClicks,
				Jobs.JobGroupPayloadQueueBase
			),
			JobType.Persistent,
			TaskQueue.IO,
			classLogger);
	}
	
	@Contract(value = " -> new")
	@NonNull
	public static JobApi build()
	{
		return new JobPayloadQueueSessions();
	}
	
	@Override
	@WorkerThread
	public void doPostAction(@NonNull final JobParams params,
							 @Nullable final Void val,
							 final boolean didTimeout,
							 final boolean didFail)
	{
	}
	
	@Override
	@WorkerThread
	public void onPayloadQueueChanged(@NonNull final PayloadQueueApi queue,
									  @NonNull final StorageQueueChangedAction storageQueueChangedAction)
	{
		// Removals and other changes are ignored, so only newly added payloads trigger updateAll.
		if (storageQueueChangedAction != StorageQueueChangedAction.Add) {
			return;
		}
		
		updateAll();
	}
	
	@Override
	@WorkerThread
	@NonNull
	public JobResultApi<Void> doAction(@NonNull final JobParams params,
									   @NonNull final JobAction jobAction)
	{
		// In the returned pair, first decides whether the attempt counter advances, and second is
		// passed back unchanged as this action's result.
		final Pair<Boolean, JobResultApi<Void>> result =
			JobPayloadQueueUtil.sendPayload(classLogger, attemptCount, params, params.profile.sessionQueue());
		
		if (result.first) {
			attemptCount++;
		}
		
		return result.second;
	}
	
	@Override
	@WorkerThread
	public void doPreAction(@NonNull final JobParams params)
	{
		// Resetting here makes each run number its attempts from 1 rather than carrying a count
		// over from an earlier run.
		attemptCount = 1;
	}
	
	@Override
	@WorkerThread
	@NonNull
	public JobConfigApi initialize(@NonNull final JobParams params)
	{
		// The listener is registered once per initialization, so that adds to the session queue
		// can wake this job through onPayloadQueueChanged.
		params.profile.sessionQueue().addQueueChangedListener(this);
		
		return JobConfig.build();
	}
	
	@Override
	@WorkerThread
	public boolean isActionComplete(@NonNull final JobParams params)
	{
		// An empty session queue means nothing is left to send; any queued payload keeps the
		// action pending.
		return params.profile.sessionQueue().length() == 0;
	}
}
