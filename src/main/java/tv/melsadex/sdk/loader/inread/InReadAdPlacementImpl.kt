/*
 * Loads InRead ads for one placement and hands each result to the caller's listener on the main
 * thread. Every public entry point launches a coroutine on SafeDispatcherContexts.Default and
 * first obtains the loader from awaitAdLoader. loadAd renders an ad from a response string the
 * caller already has, requestAd fetches one by placementId, and getPrebidRequestData builds the
 * payload for a Prebid request. Both load paths end in handleAdLoaderResult, which turns the
 * loader's result into a prepared InReadAd and, for view listeners, a bound view. Each load call
 * gets its own request UUID, tracker view and loggers, so concurrent requests share no state
 * except the placement settings and bridges.
 */
package tv.melsadex.sdk.loader.inread

import android.content.Context
import java.util.UUID
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject
import tv.melsadex.sdk.AdOpportunityTrackerView
import tv.melsadex.sdk.AdPlacementSettings
import tv.melsadex.sdk.AdRequestSettings
import tv.melsadex.sdk.InReadAd
import tv.melsadex.sdk.InReadAdBaseListener
import tv.melsadex.sdk.InReadAdListener
import tv.melsadex.sdk.InReadAdModelListener
import tv.melsadex.sdk.InReadAdPlacement
import tv.melsadex.sdk.InReadAdViewListener
import tv.melsadex.sdk.PrebidAdPlacement
import tv.melsadex.sdk.VideoPlaybackListener
import tv.melsadex.sdk.engine.bridges.Bridges
import tv.melsadex.sdk.engine.bridges.LoggerBridge
import tv.melsadex.sdk.loader.AdPlacement
import tv.melsadex.sdk.loader.AdLoaderResult
import tv.melsadex.sdk.renderer.InReadAdViewFactory
import tv.melsadex.sdk.utils.SafeDispatcherContexts
import tv.melsadex.sdk.utils.Utils
import tv.melsadex.sdk.utils.logger.MelsadexLog
import tv.melsadex.sdk.utils.sumologger.Loggers
import tv.melsadex.sdk.utils.sumologger.PerfRemoteLogger
import tv.melsadex.sdk.utils.sumologger.SumoLogger

/**
 * Implements both the InRead and Prebid placement contracts on top of AdPlacement, which supplies
 * context, placementSettings, bridges, sumoLogger and awaitAdLoader; placementId is sent with
 * requests, Prebid data and every prepared ad.
 */
internal class InReadAdPlacementImpl(
        sumoLogger: SumoLogger?,
        context: Context,
        settings: AdPlacementSettings,
        bridges: Bridges,
        val placementId: Int,
) : AdPlacement(context, settings, bridges, sumoLogger), InReadAdPlacement, PrebidAdPlacement {

        /**
         * Chooses how a successful ad is delivered: VIEW wraps it in an ad view before the
         * callback, MODEL hands over the InReadAd itself.
         */
        private enum class InReadListenerType {
                VIEW,
                MODEL
        }

        companion object {
                /**
                 * Log tag shared by every MelsadexLog call in this class.
                 */
                private const val TAG = "InReadAdPlacement"
        }

        /**
         * Returns nothing directly; the outcome always arrives through onComplete, exactly once,
         * as a success holding the JSON or as a failure.
         */
        override fun getPrebidRequestData(
                adRequestSettings: AdRequestSettings,
                onComplete: (Result<JSONObject>) -> Unit
        ) {
                // onComplete is invoked from this coroutine and is never switched to
                // Dispatchers.Main, unlike the listener callbacks in the load paths.
                CoroutineScope(SafeDispatcherContexts.Default).launch {
                        try {
                                MelsadexLog.d(TAG, "Waiting adLoader to be ready")
                                val adLoader = awaitAdLoader()
                                MelsadexLog.d(TAG, "getPrebidRequestData")

                                // withTimeoutOrNull cancels the loader call after 1_000 ms and
                                // yields null instead of throwing, so a slow loader becomes a
                                // failure result rather than an exception.
                                val jsonObject =
                                        withTimeoutOrNull(1_000) {
                                                adLoader.getPrebidRequestData(
                                                        pid = placementId,
                                                        placementSettings = placementSettings,
                                                        adRequestSettings = adRequestSettings
                                                )
                                        }
                                // A null from the timeout is mapped to a TimeoutException failure;
                                // for example, a loader that answers after 1.5 s produces
                                // Result.failure(TimeoutException) and no JSON.
                                val result =
                                        jsonObject?.let { Result.success(it) }
                                                ?: Result.failure(
                                                        TimeoutException(
                                                                "getPrebidRequestData did not respond within the specified timeout"
                                                        )
                                                )
                                onComplete(result)
                        } catch (e: Exception) {
                                MelsadexLog.e(TAG, "getPrebidRequestData failed", e)
                                sumoLogger?.sendError(
                                        methodName = "getPrebidRequestDataError",
                                        description = "getPrebidRequestData error",
                                        exception = e
                                )
                                onComplete(Result.failure(e))
                        }
                }
        }

        /**
         * Renders an ad from an adResponse the caller supplies instead of fetching one; the
         * returned UUID is created before any work starts and later becomes the ad's
         * reportSessionId.
         */
        override fun loadAd(
                adResponse: String,
                adRequestSettings: AdRequestSettings,
                inReadAdBaseListener: InReadAdBaseListener<*>,
                videoPlaybackListener: VideoPlaybackListener?
        ): UUID {
                val requestIdentifier = UUID.randomUUID()
                // A fresh tracker view per call; it is given to the listener right away and later
                // filled with pixels and registered as a friendly view of the ad.
                val adOpportunityTrackerView = AdOpportunityTrackerView(context)
                // perfLogger is shared with loggers and loggerBridge, so the AdResponse and
                // AdReady timings and the ad's own logging all report through the same instance.
                val perfLogger = PerfRemoteLogger(sumoLogger)
                val loggers = Loggers(sumoLogger, perfLogger)
                val loggerBridge = LoggerBridge(sumoLogger, perfLogger)

                // The listener receives the tracker view on the main thread, independently of
                // whether the load later succeeds.
                Utils.launchOnMainThread {
                        inReadAdBaseListener.adOpportunityTrackerView(adOpportunityTrackerView)
                }


                // The load runs off the caller's thread; loadAd returns the UUID before the loader
                // is awaited.
                CoroutineScope(SafeDispatcherContexts.Default).launch {
                        try {
                                MelsadexLog.d(TAG, "Waiting adLoader to be ready")
                                val adLoader = awaitAdLoader()
                                MelsadexLog.d(TAG, "Load Prebid InRead Ad")


                                // Unlike requestAd, placementId is not passed here; the ad comes
                                // from adResponse and placementSettings.
                                val adLoaderResult =
                                        adLoader.loadInReadAd(
                                                adResponse,
                                                placementSettings,
                                                adRequestSettings
                                        )
                                handleAdLoaderResult(
                                        requestIdentifier,
                                        adLoaderResult,
                                        adLoader.assetVersion,
                                        perfLogger,
                                        loggers,
                                        loggerBridge,
                                        adOpportunityTrackerView,
                                        inReadAdBaseListener,
                                        videoPlaybackListener
                                )
                        } catch (e: Exception) {
                                MelsadexLog.w(TAG, "No ad problem", e)
                                sumoLogger?.sendError(
                                        methodName =
                                        "InReadAdAvailableError",
                                        description = "InRead ad loading error",
                                        exception = e
                                )
                                withContext(Dispatchers.Main) {
                                        inReadAdBaseListener.onFailToReceiveAd("inReadPlacement-internal-error: $e")
                                }
                        }
                }

                return requestIdentifier
        }

        /**
         * Convenience overload with no video playback listener.
         */
        override fun requestAd(
                adRequestSettings: AdRequestSettings,
                inReadBaseListener: InReadAdBaseListener<*>
        ): UUID {
                return requestAd(adRequestSettings, inReadBaseListener, null)
        }

        /**
         * Fetches an ad for placementId and follows the same steps as loadAd: UUID, tracker view
         * and loggers are created up front, and the result goes through handleAdLoaderResult.
         */
        override fun requestAd(
                adRequestSettings: AdRequestSettings,
                inReadAdBaseListener: InReadAdBaseListener<*>,
                videoPlaybackListener: VideoPlaybackListener?
        ): UUID {
                val requestIdentifier = UUID.randomUUID()
                val adOpportunityTrackerView = AdOpportunityTrackerView(context)
                val perfLogger = PerfRemoteLogger(sumoLogger)
                val loggers = Loggers(sumoLogger, perfLogger)
                val loggerBridge = LoggerBridge(sumoLogger, perfLogger)

                Utils.launchOnMainThread {
                        inReadAdBaseListener.adOpportunityTrackerView(adOpportunityTrackerView)
                }

                // The request and result handling run in the background; the UUID is returned
                // immediately.
                CoroutineScope(SafeDispatcherContexts.Default).launch {
                        try {
                                MelsadexLog.d(TAG, "Waiting adLoader to be ready")
                                val adLoader = awaitAdLoader()
                                MelsadexLog.d(TAG, "Request InRead Ad")

                                val adLoaderResult =
                                        adLoader.requestInReadAd(placementId, placementSettings, adRequestSettings)
                                handleAdLoaderResult(
                                        requestIdentifier,
                                        adLoaderResult,
                                        adLoader.assetVersion,
                                        perfLogger,
                                        loggers,
                                        loggerBridge,
                                        adOpportunityTrackerView,
                                        inReadAdBaseListener,
                                        videoPlaybackListener
                                )
                        } catch (e: Exception) {
                                MelsadexLog.w(TAG, "No ad problem", e)
                                sumoLogger?.sendError(
                                        methodName =
                                        "Prebid InReadAdAvailableError",
                                        description = "Prebid  InRead ad loading error",
                                        exception = e
                                )
                                withContext(Dispatchers.Main) {
                                        inReadAdBaseListener.onFailToReceiveAd("prebidPlacement-internal-error: $e")
                                }
                        }
                }

                return requestIdentifier
        }

        /**
         * Turns a loader result into listener callbacks and runs only inside the load coroutines;
         * its listener calls are switched to Dispatchers.Main.
         */
        private suspend fun handleAdLoaderResult(
                requestIdentifier: UUID,
                adLoaderResult: AdLoaderResult,
                assetVersion: String,
                perfLogger: PerfRemoteLogger,
                loggers: Loggers,
                loggerBridge: LoggerBridge,
                adOpportunityTrackerView: AdOpportunityTrackerView,
                inReadAdBaseListener: InReadAdBaseListener<*>,
                videoPlaybackListener: VideoPlaybackListener?
        ) {
                // Pixels are hydrated and the AdResponse time is reported before branching, so
                // this happens for errors as well as successes.
                adOpportunityTrackerView.hydratePixels(adLoaderResult.adSlotVisible)

                perfLogger.reportElapsed(SumoLogger.Companion.PerformanceKey.AdResponse.value)

                // An error result is passed to onFailToReceiveAd as its error text, and no ad is
                // prepared.
                if (adLoaderResult is AdLoaderResult.AdLoaderError) {
                        withContext(Dispatchers.Main) {
                                inReadAdBaseListener.onFailToReceiveAd(adLoaderResult.error)
                        }
                        return
                }

                // A result that is neither error nor success returns here without any listener
                // callback.
                if (adLoaderResult !is AdLoaderResult.AdLoaderSuccess) {
                        return
                }

                // The ad is prepared off the main thread with a copy of bridges carrying this
                // request's context and loggerBridge, so per-request logging does not replace the
                // placement's shared bridges.
                val melsadexInReadAd =
                        InReadAd.prepareInReadAd(
                                context = context,
                                loggers = loggers,
                                pid = placementId,
                                ad = adLoaderResult.ad,
                                placementSettings = placementSettings,
                                assetVersion = assetVersion,
                                requestIdentifier = requestIdentifier,
                                bridges = bridges.copy(context = context, loggerBridge = loggerBridge),
                                inReadAdBaseListener = inReadAdBaseListener,
                                videoPlaybackListener = videoPlaybackListener
                        )

                withContext(Dispatchers.Main) {
                        // Any InReadAdListener or InReadAdViewListener selects VIEW; every other
                        // listener, including a plain InReadAdBaseListener, selects MODEL.
                        val inReadListenerType =
                                if (inReadAdBaseListener is InReadAdListener ||
                                                inReadAdBaseListener is InReadAdViewListener
                                ) {
                                        InReadListenerType.VIEW
                                } else {
                                        InReadListenerType.MODEL
                                }
                        when (inReadListenerType) {
                                InReadListenerType.MODEL -> {
                                        // The tracker view is registered as a friendly view before
                                        // AdReady is reported and the ad is handed over.
                                        melsadexInReadAd.addFriendlyView(adOpportunityTrackerView)
                                        perfLogger.reportElapsed(SumoLogger.Companion.PerformanceKey.AdReady.value)
                                        // Only an InReadAdModelListener receives the ad; a
                                        // MODEL-type listener of another kind gets no success
                                        // callback.
                                        if (inReadAdBaseListener is InReadAdModelListener) {
                                                inReadAdBaseListener.onAdReceived(
                                                        melsadexInReadAd,
                                                        melsadexInReadAd.adRatio
                                                )
                                        }
                                }
                                InReadListenerType.VIEW -> {
                                        // The view is created and bound on the main thread, before
                                        // the listener sees it.
                                        val inReadAdView =
                                                InReadAdViewFactory.createInReadAdView(
                                                        context
                                                )
                                        inReadAdView.bind(melsadexInReadAd)
                                        melsadexInReadAd.addFriendlyView(adOpportunityTrackerView)
                                        perfLogger.reportElapsed(SumoLogger.Companion.PerformanceKey.AdReady.value)
                                        // These checks are independent, not else-branches: a
                                        // listener implementing both InReadAdListener and
                                        // InReadAdViewListener receives onAdReceived twice with
                                        // the same view and ratio.
                                        if (inReadAdBaseListener is InReadAdListener) {
                                                inReadAdBaseListener.onAdReceived(
                                                        inReadAdView,
                                                        melsadexInReadAd.adRatio
                                                )
                                        }
                                        if (inReadAdBaseListener is InReadAdViewListener) {
                                                inReadAdBaseListener.onAdReceived(
                                                        inReadAdView,
                                                        melsadexInReadAd.adRatio
                                                )
                                        }
                                }
                        }
                }
        }
}
