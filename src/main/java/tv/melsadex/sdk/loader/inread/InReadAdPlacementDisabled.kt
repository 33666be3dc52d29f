/*
 * Stands in for an in-read placement that never loads an ad. Each ad request logs a reason, hands
 * back a fresh UUID at once, and reports failure to the caller's listener on the main thread.
 * Prebid request data fails straight away through its callback instead. Because the listener calls
 * are posted to the main looper, onFailToReceiveAd always fires after the request method has
 * returned.
 */
package tv.melsadex.sdk.loader.inread

import android.os.Handler
import android.os.Looper
import java.util.UUID
import org.json.JSONObject
import tv.melsadex.sdk.AdRequestSettings
import tv.melsadex.sdk.InReadAdBaseListener
import tv.melsadex.sdk.InReadAdPlacement
import tv.melsadex.sdk.PrebidAdPlacement
import tv.melsadex.sdk.VideoPlaybackListener
import tv.melsadex.sdk.utils.logger.MelsadexLog

class InReadAdPlacementDisabled(
    private val disabledReason: String?
) : InReadAdPlacement, PrebidAdPlacement {

    override fun getPrebidRequestData(
        adRequestSettings: AdRequestSettings,
        onComplete: (Result<JSONObject>) -> Unit
    ) {
        // The callback runs synchronously on the caller's thread, and the Result is always a
        // failure, never a success.
        onComplete(Result.failure(IllegalAccessException("getPrebidRequestData not available")))
    }

    override fun loadAd(
        adResponse: String,
        adRequestSettings: AdRequestSettings,
        inReadBaseListener: InReadAdBaseListener<*>,
        videoPlaybackListener: VideoPlaybackListener?
    ): UUID {
        val adUUID = UUID.randomUUID()
        // A null reason yields "prebidPlacement-disabled".
        val fail = "prebidPlacement-${disabledReason ?: "disabled"}"
        MelsadexLog.d(
            TAG,
            fail
        )
        // Posting delays the failure until after the UUID reaches the caller, even when loadAd is
        // itself called on the main thread.
        Handler(Looper.getMainLooper()).post {
            failInReadListenerOnMain(inReadBaseListener, fail)
        }
        return adUUID
    }

    override fun requestAd(
        adRequestSettings: AdRequestSettings,
        inReadBaseListener: InReadAdBaseListener<*>
    ): UUID = requestAd(adRequestSettings, inReadBaseListener, null)

    override fun requestAd(
        adRequestSettings: AdRequestSettings,
        inReadBaseListener: InReadAdBaseListener<*>,
        videoPlaybackListener: VideoPlaybackListener?
    ): UUID {
        val adUUID = UUID.randomUUID()
        // The "inReadPlacement-" prefix tells these failures apart from the "prebidPlacement-"
        // ones that loadAd reports.
        val failReason = "inReadPlacement-${disabledReason ?: "disabled"}"
        MelsadexLog.d(TAG, failReason)
        Handler(Looper.getMainLooper()).post {
            failInReadRequestOnMain(inReadBaseListener, failReason)
        }
        return adUUID
    }

    private fun failInReadRequestOnMain(
        listener: InReadAdBaseListener<*>,
        failReason: String
    ) {
        listener.onFailToReceiveAd(failReason)
    }

    private fun failInReadListenerOnMain(
        listener: InReadAdBaseListener<*>,
        failReason: String
    ) {
        listener.onFailToReceiveAd(failReason)
    }

    private companion object {
        const val TAG = "AdPlacement"
    }
}
