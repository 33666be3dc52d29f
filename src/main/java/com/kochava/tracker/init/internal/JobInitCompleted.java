/*
 * A persistent job that runs after the init job and passes the GDPR state of the stored init
 * response to an optional listener on the UI thread. isActionComplete compares completedTimeMillis
 * with the profile's init received time, so the job counts as incomplete again whenever a newer
 * response is stored. doAction completes at once, and doPostAction dispatches and then stamps the
 * completed time.
 */
package com.kochava.tracker.init.internal;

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
import com.kochava.core.task.manager.internal.TaskManagerApi;
import com.kochava.core.util.internal.TimeUtil;
import com.kochava.tracker.init.CompletedInitListener;
import com.kochava.tracker.init.Init;
import com.kochava.tracker.init.InitApi;
import com.kochava.tracker.job.internal.Job;
import com.kochava.tracker.job.internal.JobApi;
import com.kochava.tracker.job.internal.JobParams;
import com.kochava.tracker.job.internal.Jobs;
import com.kochava.tracker.log.internal.Logger;

import java.util.Arrays;

import org.jetbrains.annotations.Contract;

public final class JobInitCompleted
	extends Job<Void>
{
	@NonNull
	public final static String id;

	public static final ClassLoggerApi logger;

	static
	{
		id = Jobs.JobInitCompleted;
		logger = Logger.getInstance().buildClassLogger("Tracker", id);
	}

	@Nullable
	@VisibleForTesting
	public final CompletedInitListener completedInitListener;

	/**
	 * Starts at zero, so the first check fails unless the stored received time is zero or less;
	 * only doPostAction updates it.
	 */
	public long completedTimeMillis = 0;

	public JobInitCompleted(@Nullable final CompletedInitListener completedInitListener)
	{
		super(id, Arrays.asList(Jobs.JobInit), JobType.Persistent, TaskQueue.IO, logger);

		this.completedInitListener = completedInitListener;
	}

	@NonNull
	@Contract("_ -> new")
	public static JobApi build(@Nullable final CompletedInitListener completedInitListener)
	{
		return new JobInitCompleted(completedInitListener);
	}

	// Dispatch Completed Init

	public final void dispatchCompletedInit(@NonNull final TaskManagerApi taskManager, @NonNull final InitResponseApi initResponse)
	{
		// Without a listener nothing is queued, but doPostAction still stamps the completed time.
		if (completedInitListener == null) return;

		// The result is built here on the worker thread, and only the callback is posted to the UI
		// thread.
		final InitApi initApi = Init.build(initResponse.getPrivacy().getIntelligentConsent().isGdprApplies());
		taskManager.runOnUiThread(() -> this.notifyCompletedInitListener(initApi));
	}

	private void notifyCompletedInitListener(@NonNull final InitApi initResult)
	{
		logger.trace("Notifying the init completed listener");

		// Reached only through the runnable queued after the null check; the field is final, so it
		// cannot become null in between.
		completedInitListener.onCompletedInit(initResult);
	}

	// Job Overrides

	@Override
	@WorkerThread
	public void doPreAction(@NonNull final JobParams jobParams) {}

	@Override
	@WorkerThread
	public @NonNull JobConfigApi initialize(@NonNull final JobParams jobParams)
	{
		return JobConfig.build();
	}

	@Override
	@WorkerThread
	public boolean isActionComplete(@NonNull final JobParams jobParams)
	{
		final long receivedTimeMillis = jobParams.profile.init().getReceivedTimeMillis();

		// Greater or equal: with received 1000 and completed 1000 the action is complete, so
		// the listener is not notified again.
		return completedTimeMillis >= receivedTimeMillis;
	}

	@Override
	public @NonNull JobResultApi<Void> doAction(@NonNull final JobParams jobParams, @NonNull final JobAction action)
	{
		return JobResult.buildComplete();
	}

	@Override
	@WorkerThread
	public void doPostAction(@NonNull final JobParams jobParams, @Nullable final Void state, final boolean didFinish, final boolean didTimeout)
	{
		// An unfinished run neither notifies nor stamps, so the next check still sees the action
		// as incomplete.
		if (!didFinish) return;

		// Notify the listener of the stored value (or lack thereof)
		dispatchCompletedInit(jobParams.instanceState.getTaskManager(), jobParams.profile.init().getResponse());
		completedTimeMillis = TimeUtil.currentTimeMillis();
	}
}
