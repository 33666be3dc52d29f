/*
 * Lists the host-app queries JavaScript may call: identifiers, version strings, class availability
 * and whether a URL can be opened.
 */
package tv.melsadex.sdk.engine.bridges

import android.webkit.JavascriptInterface

interface ApplicationBridgeInterface : BridgeInterface {
    @JavascriptInterface
    fun bundleId(): String

    @JavascriptInterface
    fun name(): String

    @JavascriptInterface
    fun version(): String

    @JavascriptInterface
    fun build(): String

    @JavascriptInterface
    fun isClassAvailable(className: String): Boolean

    @JavascriptInterface
    fun canOpenUrl(url: String): Boolean
}
