/*
 * Answers JavaScript queries about the device, OS, screen, locale, network and battery, mostly by
 * delegating to DeviceAndContext with the application context. Screen queries read the display
 * metrics and fall back to fixed defaults when the metrics are unavailable. The DP sizes divide
 * pixel sizes by the density.
 */
package tv.melsadex.sdk.engine.bridges

import android.content.Context
import android.os.Build
import android.os.PowerManager
import android.webkit.JavascriptInterface
import tv.melsadex.sdk.utils.DeviceAndContext

internal class DeviceBridge(
    context: Context
) : DeviceBridgeInterface {
    private val context: Context = context.applicationContext

    @JavascriptInterface
    override fun os(): String = "Android"

    @JavascriptInterface
    override fun brand(): String = Build.BRAND

    @JavascriptInterface
    override fun device(): String = DeviceAndContext.getDeviceModel(context)

    @JavascriptInterface
    override fun network(): String = DeviceAndContext.getConnectionType(context)

    @JavascriptInterface
    override fun carrier(): String = DeviceAndContext.getCarrierName(context)

    @JavascriptInterface
    override fun family(): String = DeviceAndContext.getDeviceType(context)

    @JavascriptInterface
    override fun osVersion(): String = DeviceAndContext.getSdkVersion(context)

    @JavascriptInterface
    override fun modelIdentifier(): String = Build.DEVICE

    @JavascriptInterface
    override fun language(): String = DeviceAndContext.getLocale(context)

    @JavascriptInterface
    override fun screenWidth(): Int {
        // Returns 0 when display metrics cannot be obtained.
        return DeviceAndContext.getDisplayMetrics2(context)?.widthPixels ?: 0
    }

    @JavascriptInterface
    override fun screenHeight(): Int {
        return DeviceAndContext.getDisplayMetrics2(context)?.heightPixels ?: 0
    }

    @JavascriptInterface
    override fun screenWidthDP(): Int {
        // Returns 0 early when no density is available, so the division below always has one.
        // Example: 1080 pixels at density 2.625 gives 411.4, truncated by toInt to 411.
        val density = DeviceAndContext.getDisplayMetrics2(context)?.density ?: return 0
        // The metrics are read again here; a null result or a non-positive width gives 0.
        return DeviceAndContext.getDisplayMetrics2(context)?.widthPixels
            ?.let { width ->
                if (width > 0) {
                    (width / density).toInt()
                } else {
                    0
                }
            } ?: 0
    }

    @JavascriptInterface
    override fun screenHeightDP(): Int {
        // Works like screenWidthDP for height: 1920 pixels at density 3.0 gives 640.
        val density = DeviceAndContext.getDisplayMetrics2(context)?.density ?: return 0
        return DeviceAndContext.getDisplayMetrics2(context)?.heightPixels
            ?.let { height ->
                if (height > 0) {
                    (height / density).toInt()
                } else {
                    0
                }
            } ?: 0
    }

    @JavascriptInterface
    override fun screenDensity(): Float = DeviceAndContext.getDisplayMetrics2(context)?.density ?: 1f

    @JavascriptInterface
    override fun country(): String = DeviceAndContext.getCountry2(context)

    @JavascriptInterface
    override fun env(): String = "sdk-inapp"

    /**
     * A null user agent becomes an empty string, so JavaScript always receives a String.
     */
    @JavascriptInterface
    override fun userAgent(): String = DeviceAndContext.getUserAgent(context) ?: ""

    @JavascriptInterface
    override fun batteryLevel(): String = DeviceAndContext.getBatteryLevel(context)

    @JavascriptInterface
    override fun batteryPowerSaving(): Boolean {
        // isPowerSaveMode reports whether the system battery saver is on.
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        return powerManager.isPowerSaveMode
    }
}
