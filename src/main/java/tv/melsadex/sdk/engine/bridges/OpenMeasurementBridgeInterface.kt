/*
 * Declares the calls JavaScript makes to drive a measurement session. They set the session up with
 * ad type, partner, verification resources and content URL, and start playback with duration and
 * volume. Later calls report playback events such as quartiles, pause, resume, clicks, skips,
 * volume and fullscreen changes, up to finishing the session.
 */
package tv.melsadex.sdk.engine.bridges

import android.webkit.JavascriptInterface

interface OpenMeasurementBridgeInterface : BridgeInterface {
    @JavascriptInterface
    fun setupSession(adType: String, partnerName: String, verificationScriptResources: String, contentUrl: String)

    @JavascriptInterface
    fun start(duration: Int, volume: Float)

    @JavascriptInterface
    fun playerStateChanged(isFullscreen: Boolean)

    @JavascriptInterface
    fun acceptInvitation()

    @JavascriptInterface
    fun finishSession()

    @JavascriptInterface
    fun impression()

    @JavascriptInterface
    fun complete()

    @JavascriptInterface
    fun firstQuartile()

    @JavascriptInterface
    fun midpoint()

    @JavascriptInterface
    fun thirdQuartile()

    @JavascriptInterface
    fun pause()

    @JavascriptInterface
    fun resume()

    @JavascriptInterface
    fun click()

    @JavascriptInterface
    fun skipped()

    @JavascriptInterface
    fun volumeChanged(muted: Boolean)
}
