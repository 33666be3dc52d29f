/*
 * Callbacks the ad core calls from JavaScript. The @JavascriptInterface annotation is what lets a
 * WebView script call each method once the object is registered. The calls report playback,
 * impression, click and fullscreen events, creative ratio changes, progress in milliseconds and
 * error codes. They also ask the native side to open a browser, run tracker JavaScript, or show or
 * hide UI parts.
 */
package tv.melsadex.sdk.core

import android.webkit.JavascriptInterface

import tv.melsadex.sdk.engine.bridges.BridgeInterface

internal interface AdCoreOutput : BridgeInterface {

    @JavascriptInterface
    fun onPlaybackPlay()

    @JavascriptInterface
    fun onPlaybackPause()

    @JavascriptInterface
    fun onPlayerCompleted()

    @JavascriptInterface
    fun onAdImpression()

    @JavascriptInterface
    fun onAdClicked()

    @JavascriptInterface
    fun openBrowser(url: String)

    @JavascriptInterface
    fun jsTracker(js: String, userAgent: String)

    @JavascriptInterface
    fun onCreativeRatioUpdate(creativeRatio: Float)

    @JavascriptInterface
    fun onCloseButtonClicked()

    @JavascriptInterface
    fun onPlayerProgress(progressMillis: Long)

    @JavascriptInterface
    fun onAdExpandedToFullscreen()

    @JavascriptInterface
    fun onAdCollapsedFromFullscreen()

    @JavascriptInterface
    fun setProgressBarVisibility(visibility: Boolean)

    @JavascriptInterface
    fun hideCredits()

    @JavascriptInterface
    fun onError(code: Int, description: String)

    @JavascriptInterface
    fun toFullscreen(fullscreen: Boolean)
}
