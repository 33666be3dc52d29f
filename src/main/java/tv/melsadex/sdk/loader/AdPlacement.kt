/*
 * Starts the setup one ad placement needs as soon as it is built, and lets callers suspend until
 * that setup is done. Construction launches three coroutines: an asset refresh that nothing waits
 * for, advertising-id preparation, and creation of the AdLoader. awaitAdLoader joins only the last
 * two, so callers must go through it before using the loader.
 */
package tv.melsadex.sdk.loader

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import tv.melsadex.sdk.AdPlacementSettings
import tv.melsadex.sdk.engine.bridges.Bridges
import tv.melsadex.sdk.utils.SafeDispatcherContexts
import tv.melsadex.sdk.utils.adServices.AdServicesManager
import tv.melsadex.sdk.utils.assets.updater.AssetUpdater
import tv.melsadex.sdk.utils.logger.MelsadexLog
import tv.melsadex.sdk.utils.sumologger.SumoLogger

/** Abstraction to use for a single placement in your app. */
abstract class AdPlacement internal constructor(
    val context: Context,
    val placementSettings: AdPlacementSettings,
    val bridges: Bridges,
    val sumoLogger: SumoLogger?,
) {

    /**
     * Written only by adLoaderJob, and stays null until that coroutine has finished creating the
     * loader.
     */
    private var adLoader: AdLoader? = null
    private val adServicesJob: Job
    private val adLoaderJob: Job

    init {
        CoroutineScope(SafeDispatcherContexts.IO).launch {
            AssetUpdater.maybeUpdateAssets(context, sumoLogger)
        }

        MelsadexLog.d(TAG, "Init advertising ids and adLoader...")
        adServicesJob = CoroutineScope(SafeDispatcherContexts.Unconfined).launch {
            AdServicesManager.prepareAdvertisingIds(context)
            MelsadexLog.d(TAG, "Init - Advertising ids OK")
        }

        adLoaderJob = CoroutineScope(SafeDispatcherContexts.Unconfined).launch {
            adLoader = AdLoader.createAdLoader(
                context,
                placementSettings,
                bridges,
                sumoLogger
            )
            sumoLogger?.assetVersion = adLoader?.assetVersion
            bridges.loggerBridge.performance(SumoLogger.Companion.PerformanceKey.AdLoaderReady.value)
            MelsadexLog.d(TAG, "Init - AdLoader OK")
        }
    }

    /**
     * Suspends until both the id setup and the loader setup have finished. If the loader coroutine
     * ended without setting adLoader, it throws instead of returning null.
     */
    suspend fun awaitAdLoader(): AdLoader {
        joinAll(adServicesJob, adLoaderJob)
        return adLoader ?: throw RuntimeException("Failed to instantiate adLoader")
    }

    companion object {
        private const val TAG = "AdPlacement"
    }
}
