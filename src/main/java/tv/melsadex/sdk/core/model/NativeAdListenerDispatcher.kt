/*
 * Forwards internal AdListener events to a native-ad listener and an optional playback listener,
 * mirroring the inRead dispatcher except that hide, fullscreen expand and fullscreen collapse
 * events are ignored.
 */
package tv.melsadex.sdk.core.model

import tv.melsadex.sdk.NativeAdListener
import tv.melsadex.sdk.VideoPlaybackListener

class NativeAdListenerDispatcher(
  private val nativeAdListener: NativeAdListener,
  private val videoPlaybackListener: VideoPlaybackListener?
) : AdListener {

  /**
   * Native ads get no hidden notification; the event is consumed here with no effect.
   */
  override fun onAdHidden() {}

  override fun onAdLoaded() {
    videoPlaybackListener?.onVideoComplete()
  }

  override fun onAdClicked() {
    nativeAdListener.onAdClicked()
  }

  override fun onAdCollapsedFromFullscreen() {}

  override fun onAdError(code: Int, description: String) {
    nativeAdListener.onAdError(code, description)
  }

  override fun onAdExpandedToFullscreen() {}

  override fun onAdImpression() {
    nativeAdListener.onAdImpression()
  }

  override fun onPlaybackPause() {
    videoPlaybackListener?.onVideoPause()
  }

  override fun onPlaybackPlay() {
    videoPlaybackListener?.onVideoPlay()
  }
}
