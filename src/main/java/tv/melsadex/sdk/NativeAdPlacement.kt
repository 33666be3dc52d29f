/*
 * Requests native ads and returns a UUID; the second overload adds an optional video playback
 * listener.
 */
package tv.melsadex.sdk

import java.util.UUID

interface NativeAdPlacement {
    fun requestAd(adRequestSettings: AdRequestSettings, nativeAdListener: NativeAdListener): UUID
    fun requestAd(adRequestSettings: AdRequestSettings, nativeAdListener: NativeAdListener, videoPlaybackListener: VideoPlaybackListener?): UUID
}
