/*
 * Resolves the device advertising id, the ad tracking opt-out flag and the provider name, and
 * caches them in a singleton. prepareAdvertisingIds must finish, from a coroutine, before
 * advertisingId and optOut are read; until then they hold null and false. The loader asks Google
 * Play services first and falls back to Huawei services, turning failures into a null result. A
 * null result leaves the cache empty, so the next call tries again.
 */
package tv.melsadex.sdk.utils.adServices

import android.content.Context
import tv.melsadex.sdk.utils.adServices.huaweiServices.HuaweiServicesManager
import tv.melsadex.sdk.utils.adServices.playservices.PlayServicesManager
import tv.melsadex.sdk.utils.logger.MelsadexLog
import tv.melsadex.sdk.utils.sumologger.SumoLogger

/**
 * Manager class to find AdServices (GooglePlayServices/HuaweiServices) and get the associated
 * [advertisingId] and [optOut] and provider name.
 *
 */
internal object AdServicesManager {

    private var providerName: String? = null
    var advertisingId: String? = null
        private set
    /**
     * Stays false when no provider answered, so it only has meaning once advertisingId is set.
     */
    var optOut: Boolean = false
        private set

    suspend fun prepareAdvertisingIds(context: Context) {
        // Once an id is cached, later calls return at once and the loader is not run again.
        if (advertisingId != null) {
            return
        }

        // Only the application context is handed to the loader, never the caller's own context.
        val adServicesInfos = AdServicesInfosLoader.load(context.applicationContext)
        if (adServicesInfos != null) {
            providerName = adServicesInfos.providerName
            advertisingId = adServicesInfos.advertisingId
            optOut = adServicesInfos.optout
        }
    }

    object AdServicesInfosLoader {

        suspend fun load(context: Context): AdServicesInfos? {
            try {
                // If we are on a google build
                return if (PlayServicesManager.isAvailable(context)) {
                    // Play services are present, but a null Google result still falls through to
                    // Huawei.
                    loadAdServicesInfosFromGoogleFallbackHuawei(context)
                }
                // If we are on a huawei build
                else {
                    // Without Play services, only Huawei is asked.
                    HuaweiServicesManager.loadAdServicesInfos(context)
                }
            } catch (e: Throwable) {
                // In case of missing play-services components but the app is fine without it. This case
                // happens when trying to load the PlayServicesManager with a huawei build
                if (e is NoClassDefFoundError) {
                    // This error means the Play services classes are absent. Only Huawei is
                    // asked instead of logging the error.
                    return HuaweiServicesManager.loadAdServicesInfos(context)
                }
                // This part will be triggered with a huawei build if some permissions are missing.
                // We log it and move on to avoid known errors from crashing an app that is otherwise fine
                else {
                    // Any other failure is logged locally and, when a SumoLogger instance exists,
                    // reported remotely. Then null is returned and the cache stays empty.
                    MelsadexLog.e("AdServicesInfosLoader", "Exception while getting AdvertisingId", e)
                    SumoLogger.latestInstance?.sendError("AdServicesInfosLoader.load", "Exception while getting AdvertisingId", e)
                }
            }

            return null
        }

        /**
         * Helper to use on Google builds first and if not fallback on the Huawei service.
         *
         * @param context the current [Context]
         * @return [AdServicesInfos]
         */
        private suspend fun loadAdServicesInfosFromGoogleFallbackHuawei(context: Context): AdServicesInfos? =
                PlayServicesManager.loadAdServicesInfos(context) ?: HuaweiServicesManager.loadAdServicesInfos(context)
    }
}
