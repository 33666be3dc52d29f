/*
 * Forwards scripts sent from JavaScript to a settable control implementing the same interface,
 * dropping them while none is set.
 */
package tv.melsadex.sdk.engine.bridges

import android.webkit.JavascriptInterface

class AdPlayerBridge : AdPlayerBridgeInterface {

    interface AdPlayerControl : AdPlayerBridgeInterface

    var adPlayerControl: AdPlayerControl? = null

    @JavascriptInterface
    override fun evaluateJavascript(script: String) {
        adPlayerControl?.evaluateJavascript(script)
    }
}
