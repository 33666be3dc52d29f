/*
 * Resolves a standard deeplink for an incoming path by asking the smartlink service for an
 * enhanced destination, queues the matching click URL, and gives the result to a listener on the
 * UI thread. The job runs once on the IO queue after the public setter group. doAction runs gating
 * checks and, for instant apps, persists the path. It then sends a GET with the path as a query
 * parameter and picks the instant-app or app-link click URL from the response. Every fallback is a
 * deeplink built from the path with no response data, so the listener always gets at least the
 * original path.
 */
package com.kochava.tracker.deeplinks.internal;

import android.net.Uri;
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
import com.kochava.core.network.internal.NetworkResponseApi;
import com.kochava.core.task.internal.TaskQueue;
import com.kochava.core.util.internal.MathUtil;
import com.kochava.core.util.internal.ObjectUtil;
import com.kochava.core.util.internal.TextUtil;
import com.kochava.core.util.internal.TimeUtil;
import com.kochava.tracker.deeplinks.Deeplink;
import com.kochava.tracker.deeplinks.DeeplinkApi;
import com.kochava.tracker.deeplinks.ProcessedDeeplinkListener;
import com.kochava.tracker.job.internal.Job;
import com.kochava.tracker.job.internal.JobApi;
import com.kochava.tracker.job.internal.JobParams;
import com.kochava.tracker.job.internal.Jobs;
import com.kochava.tracker.log.internal.Logger;
import com.kochava.tracker.payload.internal.Payload;
import com.kochava.tracker.payload.internal.PayloadApi;
import com.kochava.tracker.payload.internal.PayloadType;

import java.util.Arrays;

import org.jetbrains.annotations.Contract;

@AnyThread
public final class JobProcessStandardDeeplink
		extends Job<Pair<DeeplinkApi, String>>
{
	public static final @NonNull String id = Jobs.JobProcessStandardDeeplink;
	
	public static final ClassLoggerApi logger = Logger.getInstance().buildClassLogger("Tracker", JobProcessStandardDeeplink.id);
	
	/**
	 * The raw incoming path. It is sent as the smartlink query parameter, stored for instant apps
	 * and used as the fallback destination.
	 */
	public final @VisibleForTesting
	@NonNull String path;
	
	public final @VisibleForTesting
	@NonNull ProcessedDeeplinkListener processedDeeplinkListener;
	
	/**
	 * Handed to transmit together with the retry waterfall; this class only ever sets it to 1.
	 */
	public int retryCount = 1; // Reset to 1 in doPreAction().
	
	/**
	 * The requested timeout, clamped in initialize before use.
	 */
	public final @VisibleForTesting
	long inputTimeoutMillis;
	
	public JobProcessStandardDeeplink(
			final String path,
			final long timeoutMillis,
			final ProcessedDeeplinkListener processedDeeplinkListener)
	{
		super(id,
				Arrays.asList(Jobs.JobGroupPublicApiSetters),
				JobType.OneShot,
				TaskQueue.IO,
				logger);
		
		this.path = path;
		this.inputTimeoutMillis = timeoutMillis;
		this.processedDeeplinkListener = processedDeeplinkListener;
	}
	
	private void notifyListener(final @NonNull DeeplinkApi deeplink)
	{
		processedDeeplinkListener.onProcessedDeeplink(deeplink);
	}
	
	@SuppressWarnings("SameParameterValue")
	@NonNull @Contract("_, _, _ -> new") public static @AnyThread
	JobApi build(
			final @NonNull String path,
			final long timeoutMillis,
			final @NonNull ProcessedDeeplinkListener processedDeeplinkListener)
	{
		return new JobProcessStandardDeeplink(path, timeoutMillis, processedDeeplinkListener);
	}
	
	/**
	 * Does nothing unless instant apps are enabled and the app is running as one. The app GUID
	 * prefers the profile override, then the input GUID, then an empty string; the timestamp is
	 * the job's creation time in seconds. The deeplink is written both to the install profile and
	 * to the data point instance, so later payloads can read it.
	 */
	public void persistInstantAppDeeplink(final @NonNull JobParams params)
	{
		if (params.instanceState.isInstantAppsEnabled() && params.instanceState.isInstantApp()) {
			final String appGuid = ObjectUtil.optString(ObjectUtil.getFirstNotNull(
					params.profile.main().getAppGuidOverride(),
					params.instanceState.getInputAppGuid()), "");
			final InstantAppDeeplinkApi instantAppDeeplink = InstantAppDeeplink.build(
					appGuid,
					path,
					TimeUtil.millisToSeconds(getCreatedTimeMillis()));
			
			// Store the instant app deeplink
			params.profile.install().setInstantAppDeeplink(instantAppDeeplink);
			// Also set it on the data point instance.
			params.dataPointManager.getDataPointInstance().setInstantAppDeeplinks(instantAppDeeplink);
			updateAll();
			
			logger.trace("Persisted instant app deeplink");
		}
	}
	
	/**
	 * Builds a click payload and only adds it to the profile's click queue; nothing is sent here.
	 * It is skipped entirely when consent is restricted or the URL is empty.
	 */
	public void queueClickUrl(
			final @NonNull JobParams params,
			final @NonNull String clickUrl)
	{
		logger.trace("Queuing the click url");
		
		if (params.profile.isConsentRestricted()) {
			logger.trace("Consent restricted, skipping");
			return;
		}
		
		// Only a truly empty string is skipped; a whitespace-only URL continues on and is replaced
		// and parsed like any other.
		if (clickUrl.isEmpty()) {
			logger.trace("No click url, skipping");
			return;
		}
		
		// Replace macros
		final String deviceIdUrl = clickUrl
				.replace(
						"{device_id}",
						ObjectUtil.getFirstNotNull(params.profile.main().getDeviceIdOverride(), params.profile.main().getDeviceId()))
				.replace(
						"{type}",
						"kochava_device_id");
		// If the string cannot become a Uri, Uri.EMPTY is queued in its place.
		final Uri deviceIdUri = ObjectUtil.optUri(deviceIdUrl, Uri.EMPTY);
		
		final PayloadApi action = Payload.buildGetWithUrl(
				PayloadType.Click,
				params.instanceState.getStartTimeMillis(),
				params.profile.main().getStartCount(),
				TimeUtil.currentTimeMillis(),
				deviceIdUri);
		params.profile.clickQueue().add(action);
	}
	
	public @NonNull
	Uri buildSmartlinkUrl()
	{
		return PayloadType.Smartlink.getUrl().buildUpon()
				.appendQueryParameter("path", path)
				.build();
	}
	
	public @NonNull String getClickUrl(final @NonNull JsonObjectApi linkWrapper)
	{
		// A missing key gives an empty string, which queueClickUrl then skips.
		return linkWrapper.getString("click_url", "");
	}
	
	@Override
	public @WorkerThread
	void doPreAction(final @NonNull JobParams params)
	{
		// Each run starts with the same retry setting, whatever an earlier run left in the public
		// field.
		retryCount = 1;
	}
	
	@Override
	public @WorkerThread
	boolean isActionComplete(final @NonNull JobParams params) {return false;}
	
	@Override
	public @WorkerThread
	@NonNull JobResultApi<Pair<DeeplinkApi, String>> doAction(final @NonNull JobParams params, final @NonNull JobAction action)
	{
		if (params.profile.init().getResponse().getGeneral().isSdkDisabled()) {
			logger.trace("SDK disabled, aborting");
			// Gated exits return the path-only deeplink and a reason, so doPostAction still
			// notifies the listener.
			return JobResult.buildCompleteWithData(new Pair<>(Deeplink.build(null, path), "ignored because the sdk is disabled"));
		}
		
		if (!params.dataPointManager.isPayloadAllowed(PayloadType.Smartlink)) {
			logger.trace("Payload disabled, aborting");
			return JobResult.buildCompleteWithData(new Pair<>(Deeplink.build(null, path), "ignored because the feature is disabled"));
		}
		
		// Done before the request, so an instant-app deeplink is stored even when the network call
		// later fails.
		persistInstantAppDeeplink(params);
		
		// Perform a request.
		logger.trace("Has path, querying deeplinks API");
		final PayloadApi payload = Payload.buildGetWithUrl(
				PayloadType.Smartlink,
				params.instanceState.getStartTimeMillis(),
				params.profile.main().getStartCount(),
				System.currentTimeMillis(),
				buildSmartlinkUrl());
		// transmit returns its response on this worker thread, so everything below runs only after
		// the request completes or gives up.
		final NetworkResponseApi response = payload.transmit(
				params.instanceState.getContext(),
				retryCount,
				params.profile.init().getResponse().getNetworking().getRetryWaterfallMillisAsArray());
		
		// The job may have finished, for example by timing out, while the request was in flight.
		// Returning without data keeps a late response from queuing a click or producing a second
		// result.
		if (!isRunning()) {
			// The job is no longer running, so the response is dropped.
			return JobResult.buildComplete();
		}
		
		if (!response.isSuccess()) {
			// No retry is made here beyond what transmit did with the waterfall; the path-only
			// deeplink is returned.
			logger.trace("Process deeplink network request failed or timed out, not retrying");
			return JobResult.buildCompleteWithData(new Pair<>(Deeplink.build(null, path), "unavailable because the network request failed"));
		}
		
		// Queue the click url if necessary.
		final JsonObjectApi data = response.getData().asJsonObject();
		final String instantAppLinkClickUrl = getClickUrl(data.getJsonObject("instant_app_app_link", true));
		final String appLinkClickUrl = getClickUrl(data.getJsonObject("app_link", true));
		
		// The instant-app click URL is used only when running as an enabled instant app and that
		// URL is not blank. Otherwise the app-link URL is queued, even if it is empty, and
		// queueClickUrl then drops it.
		if (params.instanceState.isInstantAppsEnabled() && params.instanceState.isInstantApp() && !TextUtil.isNullOrBlank(instantAppLinkClickUrl)) {
			queueClickUrl(params, instantAppLinkClickUrl);
		}
		else {
			queueClickUrl(params, appLinkClickUrl);
		}
		
		// Return the deeplink.
		final DeeplinkApi deeplink = Deeplink.build(data.getJsonObject("deeplink", true), path);
		return JobResult.buildCompleteWithData(new Pair<>(deeplink, "from the smartlink service"));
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
		DeeplinkApi deeplink = result != null ? result.first : Deeplink.build(null, path);
		// With no result data, the fallback still carries the path rather than an empty deeplink.
		String diagnostic = result != null ? result.second : "";
		
		// Handle deeplink timeout case.
		if (asyncTimeout) {
			logger.trace("Deeplink process timed out, aborting");
			diagnostic = "unavailable because the process request timed out";
		}
		
		final double durationSeconds = getSecondsDecimalSinceStart();
		final double currentSeconds = getSecondsDecimalSinceStart();
		// True when the service returned the same path or no destination at all; the flag only
		// feeds the log line below.
		final boolean isOriginal = path.equals(deeplink.getDestination()) || deeplink.getDestination().isEmpty();
		
		Logger.debugDiagnostic(logger, "Completed processing a standard deeplink at " + currentSeconds +
				" seconds with a duration of " + durationSeconds + " seconds");
		Logger.debugDiagnostic(logger, "Deeplink result was " + (isOriginal ? "the original" : "an enhanced") + " destination");
		Logger.debugDiagnostic(logger, "Deeplink result was " + diagnostic);
		
		logger.trace("Process deeplink completed, notifying listener");
		final DeeplinkApi finalDeeplink = deeplink;
		// The reassigned deeplink is copied to a final local for the lambda, and the listener runs
		// on the UI thread.
		params.instanceState.getTaskManager().runOnUiThread(() -> JobProcessStandardDeeplink.this.notifyListener(finalDeeplink));
	}
	
	@Override
	public @WorkerThread
	@NonNull JobConfigApi initialize(final @NonNull JobParams params)
	{
		final long timeoutMin = params.profile.init().getResponse().getDeeplinks().getTimeoutMinimumMillis();
		final long timeoutMax = params.profile.init().getResponse().getDeeplinks().getTimeoutMaximumMillis();
		// The requested timeout is held within the init response's minimum and maximum; for
		// example 500 with bounds 1000 and 10000 becomes 1000.
		final long timeout = MathUtil.clamp(inputTimeoutMillis, timeoutMin, timeoutMax);
		
		Logger.debugDiagnostic(logger, "Processing a standard deeplink with a timeout of " + TimeUtil.millisToSecondsDecimal(timeout) + " seconds");
		
		return JobConfig.buildWithTimeout(timeout);
	}
}
