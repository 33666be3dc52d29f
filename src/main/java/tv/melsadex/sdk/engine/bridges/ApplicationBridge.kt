/*
 * Answers JavaScript queries about the host app by delegating to DeviceAndContext with the
 * application context. It also reports whether a class can be loaded or a URL can be opened.
 */
package tv.melsadex.sdk.engine.bridges

import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.URLUtil
import tv.melsadex.sdk.utils.DeviceAndContext
import tv.melsadex.sdk.utils.Utils

internal class ApplicationBridge(
    context: Context
) : ApplicationBridgeInterface {
    /**
     * The application context is kept so that the bridge does not hold on to an Activity.
     */
    private val context: Context = context.applicationContext

    @JavascriptInterface
    override fun bundleId(): String = DeviceAndContext.getPackageName(context)

    @JavascriptInterface
    override fun name(): String = DeviceAndContext.getAppName(context)

    @JavascriptInterface
    override fun version(): String = DeviceAndContext.getAppVersionName(context)

    @JavascriptInterface
    override fun build(): String = DeviceAndContext.getAppVersionCode(context)

    @JavascriptInterface
    override fun isClassAvailable(className: String) = try {
        Class.forName(className)
        true
    } catch (e: Exception) {
        false
    }

    @JavascriptInterface
    override fun canOpenUrl(url: String): Boolean {
        return URLUtil.isValidUrl(url) || Utils.isBlobHttpUrl(url) || Utils.isIntentUrl(url)
    }
}
