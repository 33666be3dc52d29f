/*
 * Lists the logging calls JavaScript may make: five severity levels, a raw remote message, a
 * performance key and a JSON parameter object for remote dispatch.
 */
package tv.melsadex.sdk.engine.bridges

import android.webkit.JavascriptInterface

interface LoggerBridgeInterface : BridgeInterface {
    @JavascriptInterface
    fun verbose(value: String)

    @JavascriptInterface
    fun debug(value: String)

    @JavascriptInterface
    fun warning(value: String)

    @JavascriptInterface
    fun error(value: String)

    @JavascriptInterface
    fun fatal(value: String)

    @JavascriptInterface
    fun remote(value: String)

    @JavascriptInterface
    fun performance(key: String)

    @JavascriptInterface
    fun dispatchRemote(params: String)
}
