/*
 * What the ad's components tell the ad core: views to measure, the players that became ready, and
 * each player, click and error event the core's script has to hear of. AdCore implements it.
 */
package tv.melsadex.sdk.core

import android.view.View
import android.webkit.WebView
import tv.melsadex.sdk.core.model.SDKRuntimeError
import tv.melsadex.sdk.engine.bridges.AdPlayerBridge
import tv.melsadex.sdk.engine.bridges.PlayerBridge

interface AdCoreInput {

    fun registerAdView(view: View, friendlyVideoControlObstruction: List<View>?)

    fun notifyAdPlayerReady(playerControl: AdPlayerBridge.AdPlayerControl, webView: WebView)

    fun notifyPlayerReady(playerControl: PlayerBridge.PlayerControl)

    fun notifyAssetClicked(assetId: Int)

    fun notifyPlayerCompleted()

    fun notifyAdClicked()

    fun notifyCreativeImpression()

    fun notifyPlayerEvent(event: String)

    fun notifyCreativeSizeUpdate(width: Int, height: Int)

    fun notifyPlayerRedirect(url: String)

    fun notifySDKRuntimeError(sdkRuntimeError: SDKRuntimeError)

    fun notifyPlayerMuted()

    fun notifyPlayerUnmuted()

    fun notifyPlayerMuteIntent()

    fun notifyPlayerUnmuteIntent()

    fun notifyPlayerRestartIntent()

    fun notifyEndScreenCtaClicked()

    fun notifyPlayerStarted(durationMillisecond: Long)

    fun notifyPlayerProgress(progressMilliseconds: Long)

    fun notifyPlayerFirstQuartile()

    fun notifyPlayerMidPoint()

    fun notifyPlayerThirdQuartile()

    fun notifyPlayerPaused()

    fun notifyPlayerResumed()
}
