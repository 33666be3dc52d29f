/*
 * Reads the Google Play Services advertising identifier and limit-ad-tracking flag on the IO
 * dispatcher and wraps them in AdServicesInfos tagged "google", returning null on any failure.
 * isAvailable is a separate, synchronous check and is not called by loadAdServicesInfos.
 */
package tv.melsadex.sdk.utils.adServices.playservices

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.melsadex.sdk.utils.adServices.AdServicesInfos
import tv.melsadex.sdk.utils.logger.MelsadexLog
import tv.melsadex.sdk.utils.sumologger.SumoLogger

internal object PlayServicesManager {
    suspend fun loadAdServicesInfos(context: Context): AdServicesInfos? {
        return withContext(Dispatchers.IO) {
            try {
                // A null info is turned into a NullPointerException so that it takes the same
                // catch path as other failures and ends as a logged null result.
                AdvertisingIdClient.getAdvertisingIdInfo(context)?.let { info ->
                    AdServicesInfos("google", info.id!!, info.isLimitAdTrackingEnabled)
                } ?: throw NullPointerException("Unable to retrieve AdvertisingId, null IdInto")
            } catch (error: Throwable) {
                // GooglePlayServicesNotAvailableException is handled like a missing class: it is
                // logged locally only and never forwarded to SumoLogger.
                if (error is NoClassDefFoundError
                    || error is ClassNotFoundException
                    || error is GooglePlayServicesNotAvailableException
                ) {
                    MelsadexLog.e(
                        "PlayServicesManager",
                        "Google Play Services is not available, did you forget to add it to your dependencies?",
                        error
                    )
                } else {
                    MelsadexLog.e("PlayServicesManager", "Exception while getting AdvertisingId", error)
                    SumoLogger.latestInstance
                        ?.sendWarning("PlayServicesManager", "Exception while getting AdvertisingId", error)
                }
                null
            }
        }
    }

    /**
     * This returns true only when the check gives exactly ConnectionResult.SUCCESS, and any other
     * status gives false.
     */
    fun isAvailable(context: Context): Boolean {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    }
}
