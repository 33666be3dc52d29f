/*
 * Declares HTTP calls from JavaScript in asynchronous and synchronous forms, plus WebSocket open,
 * send and close calls.
 */
package tv.melsadex.sdk.engine.bridges

import android.webkit.JavascriptInterface

interface NetworkBridgeInterface : BridgeInterface {
    @JavascriptInterface
    fun asyncHttpCall(
        method: String,
        url: String,
        body: String,
        headers: String,
        timeout: Int
    )

    /**
     * Only this form returns its result to the caller, as a String; the asynchronous call returns
     * nothing.
     */
    @JavascriptInterface
    fun syncHttpCall(
        method: String,
        url: String,
        body: String,
        headers: String,
        timeout: Int
    ): String

    @JavascriptInterface
    fun webSocketOpenConnection(url: String): String?

    @JavascriptInterface
    fun webSocketSendMessage(
        identifier: String,
        message: String
    )

    @JavascriptInterface
    fun webSocketCloseConnection(identifier: String)
}
