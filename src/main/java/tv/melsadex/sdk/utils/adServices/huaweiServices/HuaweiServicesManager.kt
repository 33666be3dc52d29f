/*
 * Fetches the HMS advertising identifier and limit-ad-tracking flag on the IO dispatcher and wraps
 * them in AdServicesInfos tagged "huawei". Any Throwable is caught and turned into a null result
 * after logging.
 */
package tv.melsadex.sdk.utils.adServices.huaweiServices

import android.content.Context
import com.huawei.hms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.melsadex.sdk.utils.adServices.AdServicesInfos
import tv.melsadex.sdk.utils.logger.MelsadexLog
import tv.melsadex.sdk.utils.sumologger.SumoLogger

internal object HuaweiServicesManager {

    suspend fun loadAdServicesInfos(context: Context): AdServicesInfos? {
        // The lookup runs on Dispatchers.IO, so the caller only suspends instead of doing the
        // lookup on its own thread.
        return withContext(Dispatchers.IO) {
            try {
                AdvertisingIdClient.getAdvertisingIdInfo(context).let {
                    AdServicesInfos("huawei", it.id, it.isLimitAdTrackingEnabled)
                }
            } catch (error: Throwable) {
                // Missing-class errors mean the HMS library is absent at runtime, so they are only
                // logged locally, while every other error is also reported through SumoLogger.
                if (error is NoClassDefFoundError || error is ClassNotFoundException) {
                    MelsadexLog.e(
                        "PlayServicesManager",
                        "Huawei Services are not available, did you forget to add it to your dependencies?",
                        error
                    )
                } else {
                    MelsadexLog.e("PlayServicesManager", "Exception while getting Huawei AdvertisingId", error)
                    SumoLogger.latestInstance?.sendWarning(
                        "PlayServicesManager",
                        "Exception while getting Huawei AdvertisingId",
                        error
                    )
                }
                null
            }
        }
    }
}
