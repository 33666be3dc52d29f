/*
 * Requests native ads for a numeric placement: each call returns a new UUID at once and does the
 * loading in a separate coroutine. The load waits for the placement's ad loader, asks it for a
 * native ad and feeds the result's slot-visible data to a per-request tracker view. It then
 * reports response timing and, on success, builds a NativeAd that has the tracker view attached.
 * Every listener callback runs on the main thread, and any exception during the load is reported
 * as a fixed internal error string.
 */
package tv.melsadex.sdk.loader.nativePlacement

import android.content.Context
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.melsadex.sdk.AdOpportunityTrackerView
import tv.melsadex.sdk.AdPlacementSettings
import tv.melsadex.sdk.AdRequestSettings
import tv.melsadex.sdk.NativeAd
import tv.melsadex.sdk.NativeAdListener
import tv.melsadex.sdk.NativeAdPlacement
import tv.melsadex.sdk.VideoPlaybackListener
import tv.melsadex.sdk.engine.bridges.Bridges
import tv.melsadex.sdk.engine.bridges.LoggerBridge
import tv.melsadex.sdk.loader.AdLoaderResult
import tv.melsadex.sdk.loader.AdPlacement
import tv.melsadex.sdk.utils.SafeDispatcherContexts
import tv.melsadex.sdk.utils.Utils
import tv.melsadex.sdk.utils.logger.MelsadexLog
import tv.melsadex.sdk.utils.sumologger.Loggers
import tv.melsadex.sdk.utils.sumologger.PerfRemoteLogger
import tv.melsadex.sdk.utils.sumologger.SumoLogger

internal class NativeAdPlacementImpl(
    val placementId: Int,
    sumoLogger: SumoLogger?,
    context: Context,
    settings: AdPlacementSettings,
    bridges: Bridges
) : AdPlacement(context, settings, bridges, sumoLogger),
    NativeAdPlacement {

    override fun requestAd(
        adRequestSettings: AdRequestSettings,
        nativeAdListener: NativeAdListener
    ): UUID {
        // Same as the three-argument overload, but with no video playback listener.
        return requestAd(adRequestSettings, nativeAdListener, null)
    }

    override fun requestAd(
        adRequestSettings: AdRequestSettings,
        nativeAdListener: NativeAdListener,
        videoPlaybackListener: VideoPlaybackListener?
    ): UUID {
        // This id is returned to the caller and also passed to prepareNativeAd, so the delivered
        // ad can be matched to this call.
        val requestIdentifier = UUID.randomUUID()
        // Each request gets its own tracker view, so concurrent requests never share tracking
        // pixels.
        val adOpportunityView = AdOpportunityTrackerView(context)

        // A single perf logger backs both Loggers and LoggerBridge. This keeps the AdResponse and
        // AdReady timings on the same logger.
        val perfLogger = PerfRemoteLogger(sumoLogger)
        val loggers = Loggers(sumoLogger, perfLogger)
        val loggerBridge = LoggerBridge(sumoLogger, perfLogger)

        // pass our custom adOpportunityView to the listener
        Utils.launchOnMainThread { nativeAdListener.adOpportunityTrackerView(adOpportunityView) }

        // the request runs in its own scope, independent of the caller
        CoroutineScope(SafeDispatcherContexts.Default).launch {
            try {
                MelsadexLog.d(TAG, "Waiting placement to be ready for ad request")
                // Suspends this coroutine until the placement has an ad loader ready.
                val adLoader = awaitAdLoader()

                MelsadexLog.d(TAG, "Request Native Ad")
                val nativeAdLoaderResult = adLoader.requestNativeAd(placementId, placementSettings, adRequestSettings)

                // hydrate the tracker pixels of the adOpportunityView
                adOpportunityView.hydratePixels(nativeAdLoaderResult.adSlotVisible)

                // report elapsed time for the ad response
                perfLogger.reportElapsed(SumoLogger.Companion.PerformanceKey.AdResponse.value)

                // Pixels and the AdResponse timing are handled above for both outcomes. Only the
                // listener callback depends on which branch is taken.
                when (nativeAdLoaderResult) {
                    is AdLoaderResult.AdLoaderError -> {
                        withContext(Dispatchers.Main) {
                            nativeAdListener.onFailToReceiveAd(nativeAdLoaderResult.error)
                        }
                    }
                    is AdLoaderResult.AdLoaderSuccess -> {
                        val ad = nativeAdLoaderResult.ad
                        // Derives bridges that use this request's LoggerBridge, so the ad's
                        // logging goes through the per-request perf logger.
                        val nativeAdBridges = bridges.copy(context, loggerBridge)
                        val nativeAd = NativeAd.prepareNativeAd(
                            context = context,
                            loggers = loggers,
                            pid = placementId,
                            ad = ad,
                            placementSettings = placementSettings,
                            assetVersion = adLoader.assetVersion,
                            requestIdentifier = requestIdentifier,
                            bridges = nativeAdBridges,
                            nativeAdListener = nativeAdListener,
                            videoPlaybackListener = videoPlaybackListener
                        )

                        // add the adOpportunityView as a friendly view to the ad
                        nativeAd.addFriendlyView(adOpportunityView)

                        // AdReady is reported on the main thread just before onAdReceived. The
                        // timing therefore covers delivery to the listener.
                        withContext(Dispatchers.Main) {
                            perfLogger.reportElapsed(SumoLogger.Companion.PerformanceKey.AdReady.value)
                            nativeAdListener.onAdReceived(nativeAd)
                        }
                    }
                }
            } catch (exception: Exception) {
                // any failure is reported to the listener as an internal error
                MelsadexLog.e(TAG, "No ad problem", exception)
                // The remote error is sent only when a SumoLogger was supplied. The listener is
                // notified either way.
                sumoLogger?.sendError("NativeAdAvailableError", "Native ad loading error", exception)
                val errorMessage = "nativePlacement-internal-error"
                withContext(Dispatchers.Main) {
                    nativeAdListener.onFailToReceiveAd(errorMessage)
                }
            }
        }

        // Returned before the launched coroutine finishes, so none of the listener callbacks may
        // have run yet.
        return requestIdentifier
    }

    companion object {
        private const val TAG = "NativeAdPlacement"
    }
}
