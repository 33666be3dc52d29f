/*
 * Declares the playback commands a web page may call on the native player, and each is annotated
 * so WebView exposes it to JavaScript.
 */
package tv.melsadex.sdk.engine.bridges

import android.webkit.JavascriptInterface

public interface PlayerBridgeInterface : BridgeInterface {
  @JavascriptInterface
  public fun play()

  @JavascriptInterface
  public fun pause()

  @JavascriptInterface
  public fun reset()

  @JavascriptInterface
  public fun mute()

  @JavascriptInterface
  public fun unmute()
}
