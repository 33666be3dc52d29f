/*
 * Lists the device queries JavaScript may call, each returning a String, Int, Float or Boolean.
 * Screen size comes both in pixels and in density-independent units, and the density itself is
 * exposed separately.
 */
package tv.melsadex.sdk.engine.bridges

import android.webkit.JavascriptInterface

interface DeviceBridgeInterface : BridgeInterface {
    @JavascriptInterface
    fun os(): String

    @JavascriptInterface
    fun brand(): String

    @JavascriptInterface
    fun device(): String

    @JavascriptInterface
    fun network(): String

    @JavascriptInterface
    fun carrier(): String

    @JavascriptInterface
    fun family(): String

    @JavascriptInterface
    fun osVersion(): String

    @JavascriptInterface
    fun modelIdentifier(): String

    @JavascriptInterface
    fun language(): String

    /**
     * Pixel sizes; the DP variants divide these by the screen density.
     */
    @JavascriptInterface
    fun screenWidth(): Int

    @JavascriptInterface
    fun screenHeight(): Int

    @JavascriptInterface
    fun screenWidthDP(): Int

    @JavascriptInterface
    fun screenHeightDP(): Int

    @JavascriptInterface
    fun screenDensity(): Float

    @JavascriptInterface
    fun country(): String

    @JavascriptInterface
    fun env(): String

    @JavascriptInterface
    fun userAgent(): String

    @JavascriptInterface
    fun batteryLevel(): String

    @JavascriptInterface
    fun batteryPowerSaving(): Boolean
}
