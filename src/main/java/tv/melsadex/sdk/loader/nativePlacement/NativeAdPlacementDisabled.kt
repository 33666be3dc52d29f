/*
 * Stands in for a native placement that never delivers an ad. Each request logs "nativePlacement-"
 * plus the reason, or "disabled" when the reason is null. It then returns a new UUID and posts
 * onFailToReceiveAd to the main looper, so the listener hears of the failure only after the call
 * has returned.
 */
package tv.melsadex.sdk.loader.nativePlacement

import android.os.Handler
import android.os.Looper
import java.util.UUID
import tv.melsadex.sdk.AdRequestSettings
import tv.melsadex.sdk.NativeAdListener
import tv.melsadex.sdk.NativeAdPlacement
import tv.melsadex.sdk.VideoPlaybackListener
import tv.melsadex.sdk.utils.logger.MelsadexLog

class NativeAdPlacementDisabled(
    private val disabledReason: String?
) : NativeAdPlacement {

    override fun requestAd(
        adRequestSettings: AdRequestSettings,
        nativeAdListener: NativeAdListener
    ): UUID {
        // Delegates to the three-argument form with no playback listener.
        return requestAd(adRequestSettings, nativeAdListener, null)
    }

    override fun requestAd(
        adRequestSettings: AdRequestSettings,
        nativeAdListener: NativeAdListener,
        videoPlaybackListener: VideoPlaybackListener?
    ): UUID {
        // This class never stores the UUID.
        val adUUID = UUID.randomUUID()
        val fail = "nativePlacement-${disabledReason ?: "disabled"}"
        MelsadexLog.d(
            TAG,
            fail
        )
        Handler(Looper.getMainLooper()).post {
            failNativeListenerOnMain(nativeAdListener, fail)
        }
        return adUUID
    }

    private fun failNativeListenerOnMain(
        listener: NativeAdListener,
        failReason: String
    ) {
        listener.onFailToReceiveAd(failReason)
    }

    private companion object {
        const val TAG = "AdPlacement"
    }
}
