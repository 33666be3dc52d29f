/*
 * Translates the SDK's internal AdListener callbacks into calls on the publisher-facing inRead
 * listener and the optional video playback listener. Each override forwards one event, and
 * playback events are dropped silently when no playback listener was supplied.
 */
package tv.melsadex.sdk.core.model

import tv.melsadex.sdk.InReadAdBaseListener
import tv.melsadex.sdk.VideoPlaybackListener

/**
 * Holds both listeners for its whole lifetime; only the playback listener may be null, so the
 * inRead calls always reach a receiver.
 */
class InReadAdListenerDispatcher(
  private val inReadAdListener: InReadAdBaseListener<*>,
  private val playbackLister: VideoPlaybackListener?
) : AdListener {

  override fun onAdLoaded() {
    playbackLister?.onVideoComplete()
  }

  override fun onAdHidden() {
    inReadAdListener.onAdClosed()
  }

  override fun onAdClicked() {
    inReadAdListener.onAdClicked()
  }

  override fun onAdCollapsedFromFullscreen() {
    inReadAdListener.onAdCollapsedFromFullscreen()
  }

  override fun onAdError(code: Int, description: String) {
    inReadAdListener.onAdError(code, description)
  }

  override fun onAdExpandedToFullscreen() {
    inReadAdListener.onAdExpandedToFullscreen()
  }

  override fun onAdImpression() {
    inReadAdListener.onAdImpression()
  }

  override fun onPlaybackPause() {
    playbackLister?.onVideoPause()
  }

  override fun onPlaybackPlay() {
    playbackLister?.onVideoPlay()
  }
}
