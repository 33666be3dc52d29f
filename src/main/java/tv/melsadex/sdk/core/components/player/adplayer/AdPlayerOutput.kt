/*
 * Lists the calls the player page makes into native code through the JavaScript interface;
 * AdPlayerComponent implements them under the name adPlayerOutput.
 */
package tv.melsadex.sdk.core.components.player.adplayer

import android.webkit.JavascriptInterface
import tv.melsadex.sdk.engine.bridges.BridgeInterface

internal interface AdPlayerOutput : BridgeInterface {

    @JavascriptInterface
    fun notifyPlayerEvent(event: String)

    @JavascriptInterface
    fun notifyPlayerReady()

    @JavascriptInterface
    fun notifyProgressUpdated(currentTime: Long, durationTime: Long)

    @JavascriptInterface
    fun setFixedBackgroundImage(imageUrl: String)
}
