/*
 * Resolves a deferred deeplink once, on the first launch, and hands it to a listener on the UI
 * thread. The job runs once on the IO queue after the post-install-ready dependency and the public
 * setter group. doAction first runs gating checks, then prefers a prefetch match from the init
 * response, and otherwise falls back to install attribution. If attribution has not been retrieved
 * yet, it queues a retrieval job with itself as listener and goes async;
 * onRetrievedInstallAttribution then resumes it. doPostAction turns every outcome, including a
 * timeout, into a deeplink and a diagnostic, and initialize bounds the timeout by limits from the
 * init response.
 */
package com.kochava.tracker.deeplinks.internal;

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
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.core.task.internal.TaskQueue;
import com.kochava.core.util.internal.MathUtil;
import com.kochava.core.util.internal.TimeUtil;
import com.kochava.tracker.attribution.InstallAttributionApi;
import com.kochava.tracker.attribution.RetrievedInstallAttributionListener;
import com.kochava.tracker.attribution.internal.InstallAttributionResponseApi;
import com.kochava.tracker.attribution.internal.JobRetrieveInstallAttribution;
import com.kochava.tracker.deeplinks.Deeplink;
import com.kochava.tracker.deeplinks.DeeplinkApi;
import com.kochava.tracker.deeplinks.ProcessedDeeplinkListener;
import com.kochava.tracker.init.internal.InitResponseDeeplinksDeferredPrefetchApi;
import com.kochava.tracker.job.internal.Job;
import com.kochava.tracker.job.internal.JobApi;
import com.kochava.tracker.job.internal.JobParams;
import com.kochava.tracker.job.internal.Jobs;
import com.kochava.tracker.log.internal.Logger;
import com.kochava.tracker.payload.internal.PayloadType;

import java.util.Arrays;

import org.jetbrains.annotations.Contract;

/**
 * The result pair carries the resolved deeplink and a diagnostic phrase; doPostAction appends that
 * phrase to its log line.
 */
@AnyThread
public final class JobProcessDeferredDeeplink
		extends Job<Pair<DeeplinkApi, String>>
		implements RetrievedInstallAttributionListener
{
	public static final @NonNull String id = Jobs.JobProcessDeferredDeeplink;
	
	public static final ClassLoggerApi logger = Logger.getInstance().buildClassLogger("Tracker", JobProcessDeferredDeeplink.id);
	
	/**
	 * Called once per doPostAction, always posted to the UI thread rather than run on the worker.
	 */
	public final @VisibleForTesting
	@NonNull ProcessedDeeplinkListener processedDeeplinkListener;
	
	/**
	 * This is the caller's requested timeout, not the one enforced: initialize clamps it before
	 * building the job config.
	 */
	public final @VisibleForTesting
	long inputTimeoutMillis;
	
	public JobProcessDeferredDeeplink(
			final long timeoutMillis,
			final ProcessedDeeplinkListener processedDeeplinkListener)
	{
		// The job cannot start until both dependencies are met, so install state and values from
		// the public setters are in place when doAction reads the profile.
		super(id,
				Arrays.asList(Jobs.DependencyPostInstallReady, Jobs.JobGroupPublicApiSetters),
				JobType.OneShot,
				TaskQueue.IO,
				logger);
		
		this.inputTimeoutMillis = timeoutMillis;
		this.processedDeeplinkListener = processedDeeplinkListener;
	}
	
	private void notifyListener(final @NonNull DeeplinkApi deeplink)
	{
		processedDeeplinkListener.onProcessedDeeplink(deeplink);
	}
	
	@SuppressWarnings("SameParameterValue")
	@NonNull @Contract("_, _ -> new") public static @AnyThread
	JobApi build(final long timeoutMillis, final @NonNull ProcessedDeeplinkListener processedDeeplinkListener)
	{
		return new JobProcessDeferredDeeplink(timeoutMillis, processedDeeplinkListener);
	}
	
	/**
	 * Passes this job as the listener, so the retrieval result comes back through
	 * onRetrievedInstallAttribution.
	 */
	public void requestInstallAttribution()
	{
		queueJob(JobRetrieveInstallAttribution.build(this));
	}
	
	@Override
	public @WorkerThread
	void doPreAction(final @NonNull JobParams params) {}
	
	@Override
	public @WorkerThread
	boolean isActionComplete(final @NonNull JobParams params) {return false;}
	
	// Section: Retrieve Install Attribution Listener
	
	@Override
	public void onRetrievedInstallAttribution(final @NonNull InstallAttributionApi installAttribution)
	{
		// Attribution can arrive after the job has already finished, for example after a timeout;
		// resuming a finished job is avoided by dropping the callback.
		if (!isRunning()) {
			logger.trace("Already completed, ignoring install attribution response");
			return;
		}
		
		logger.trace("Retrieved install attribution, resuming");
		resumeJobFromAsync();
	}
	
	@Override
	public @WorkerThread
	@NonNull JobResultApi<Pair<DeeplinkApi, String>> doAction(final @NonNull JobParams params, final @NonNull JobAction action)
	{
		// Each early exit completes with an empty deeplink and a reason, so the listener is still
		// notified through doPostAction rather than left waiting.
		if (params.profile.init().getResponse().getGeneral().isSdkDisabled()) {
			logger.trace("SDK disabled, aborting");
			return JobResult.buildCompleteWithData(new Pair<>(Deeplink.buildEmpty(), "ignored because the sdk is disabled"));
		}
		
		if (!params.dataPointManager.isPayloadAllowed(PayloadType.Smartlink)) {
			logger.trace("Payload disabled, aborting");
			return JobResult.buildCompleteWithData(new Pair<>(Deeplink.buildEmpty(), "ignored because the feature is disabled"));
		}
		
		// A deferred deeplink only applies on the first start; later launches always yield an
		// empty one.
		if (!params.profile.main().isFirstStart()) {
			logger.trace("Not the first launch, aborting");
			return JobResult.buildCompleteWithData(new Pair<>(Deeplink.buildEmpty(), "ignored because it's not the first launch"));
		}
		
		if (!params.profile.init().getResponse().getDeeplinks().isAllowDeferred()) {
			logger.trace("Deferred disabled, aborting");
			return JobResult.buildCompleteWithData(new Pair<>(Deeplink.buildEmpty(), "ignored because the deferred feature is disabled"));
		}
		
		// First check for prefetch service.
		
		final InitResponseDeeplinksDeferredPrefetchApi prefetch = params.profile.init().getResponse().getDeeplinks().getDeferredPrefetch();
		
		// The prefetch can be null when the init response has none. A match wins over attribution
		// and needs no further request.
		if (prefetch != null && prefetch.isMatch()) {
			logger.trace("First launch, using init deeplink");
			final JsonObjectApi deeplink = prefetch.getDeeplink();
			// The empty second argument reflects that a deferred link has no incoming path to
			// treat as the original.
			return JobResult.buildCompleteWithData(new Pair<>(Deeplink.build(deeplink, ""), "from the prefetch service"));
		}
		
		// Then check install attribution.
		
		final InstallAttributionResponseApi installResponse = params.profile.install().getAttribution();
		
		if (!installResponse.isRetrieved()) {
			logger.trace("First launch, requesting install attribution");
			requestInstallAttribution();
			// No data is returned here; the job waits until onRetrievedInstallAttribution resumes
			// it or the configured timeout expires.
			return JobResult.buildGoAsync(); // The response will eventually call resumeJobFromAsync().
		}
		
		// A retrieved attribution that is not a first install, such as a reinstall, yields an
		// empty deeplink instead of reusing the stored deferred link.
		if (!installResponse.isFirstInstall()) {
			logger.trace("First launch, reinstall, not using install attribution");
			return JobResult.buildCompleteWithData(new Pair<>(Deeplink.buildEmpty(), "ignored because it's not the first install"));
		}
		
		logger.trace("First launch, using install attribution");
		final JsonObjectApi deeplink = installResponse.getRaw().getJsonObject("deferred_deeplink", true);
		return JobResult.buildCompleteWithData(new Pair<>(Deeplink.build(deeplink, ""), "from the attribution service"));
	}
	
	@Override
	public @WorkerThread
	void doPostAction(
			final @NonNull JobParams params,
			final @Nullable Pair<DeeplinkApi, String> result,
			final boolean timedOut,
			final boolean asyncTimeout)
	{
		// Create sane defaults.
		DeeplinkApi deeplink = result != null ? result.first : Deeplink.buildEmpty();
		// With no result data, the listener still gets an empty deeplink and an empty diagnostic,
		// never null.
		String diagnostic = result != null ? result.second : "";
		
		// Handle deeplink timeout case.
		if (asyncTimeout) {
			logger.trace("Deeplink process timed out, aborting");
			// Only the diagnostic is replaced; whatever deeplink was already resolved is kept.
			diagnostic = "unavailable because the process request timed out";
		}
		
		final double durationSeconds = getSecondsDecimalSinceStart();
		final double currentSeconds = getSecondsDecimalSinceStart();
		final boolean isOriginal = "".equals(deeplink.getDestination());
		
		Logger.debugDiagnostic(logger, "Completed processing a deferred deeplink at " + currentSeconds +
				" seconds with a duration of " + durationSeconds + " seconds");
		Logger.debugDiagnostic(logger, "Deeplink result was " + (isOriginal ? "the original" : "an enhanced") + " destination");
		Logger.debugDiagnostic(logger, "Deeplink result was " + diagnostic);
		
		logger.trace("Process deeplink completed, notifying listener");
		final DeeplinkApi finalDeeplink = deeplink;
		// The lambda needs an effectively final copy, because deeplink is reassigned above.
		params.instanceState.getTaskManager().runOnUiThread(() -> JobProcessDeferredDeeplink.this.notifyListener(finalDeeplink));
	}
	
	@Override
	public @WorkerThread
	@NonNull JobConfigApi initialize(final @NonNull JobParams params)
	{
		final long timeoutMin = params.profile.init().getResponse().getDeeplinks().getTimeoutMinimumMillis();
		final long timeoutMax = params.profile.init().getResponse().getDeeplinks().getTimeoutMaximumMillis();
		// The requested value is forced into the server's range; for example 15000 with a minimum
		// of 1000 and a maximum of 10000 becomes 10000.
		final long timeout = MathUtil.clamp(inputTimeoutMillis, timeoutMin, timeoutMax);
		
		Logger.debugDiagnostic(logger, "Processing a deferred deeplink with a timeout of " + TimeUtil.millisToSecondsDecimal(timeout) + " seconds");
		
		return JobConfig.buildWithTimeout(timeout);
	}
}
