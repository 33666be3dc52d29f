/*
 * Forwards playback commands called from page JavaScript to whatever PlayerControl is currently
 * assigned, and logs an error instead when none is set. The bridge keeps no state beyond that
 * reference, so playerControl must be assigned before the page sends commands. Calls made earlier
 * are dropped, not queued.
 */
package tv.melsadex.sdk.engine.bridges

import android.webkit.JavascriptInterface

import tv.melsadex.sdk.utils.logger.MelsadexLog

class PlayerBridge : PlayerBridgeInterface {
  companion object {
    const val TAG = "PlayerBridge"
  }

  var playerControl: PlayerControl? = null

  @JavascriptInterface
  override fun mute() {
    if (playerControl != null) {
      playerControl?.mute()
    } else {
      MelsadexLog.e(TAG, "Call to mute() on uninitialized player")
    }
  }

  @JavascriptInterface
  override fun pause() {
    if (playerControl != null) {
      playerControl?.pause()
    } else {
      MelsadexLog.e(TAG, "Call to pause() on uninitialized player")
    }
  }

  @JavascriptInterface
  override fun play() {
    if (playerControl != null) {
      playerControl?.play()
    } else {
      MelsadexLog.e(TAG, "Call to play() on uninitialized player")
    }
  }

  @JavascriptInterface
  override fun reset() {
    if (playerControl != null) {
      playerControl?.reset()
    } else {
      MelsadexLog.e(TAG, "Call to replay() on uninitialized player")
    }
  }

  @JavascriptInterface
  override fun unmute() {
    if (playerControl != null) {
      playerControl?.unmute()
    } else {
      MelsadexLog.e(TAG, "Call to unMute() on uninitialized player")
    }
  }

  /**
   * Has the same method set as the bridge, so a player implementation receives exactly the calls
   * the page makes.
   */
  interface PlayerControl : PlayerBridgeInterface
}
