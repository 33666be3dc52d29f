/*
 * Declares the single script-evaluation call JavaScript can make on ad player bridges.
 */
package tv.melsadex.sdk.engine.bridges

import android.webkit.JavascriptInterface

interface AdPlayerBridgeInterface : BridgeInterface {

    @JavascriptInterface
    fun evaluateJavascript(script: String)
}
