/*
 * Declares the alert calls a web page may make. displayAlert takes its buttons as JSON text in
 * actions and returns an identifier for the shown dialog, which dismissAlert takes to close it.
 */
package tv.melsadex.sdk.engine.bridges

import android.webkit.JavascriptInterface

import java.io.IOException

public interface UtilsBridgeInterface : BridgeInterface {
  @JavascriptInterface
  @Throws(IOException::class)
  public fun displayAlert(
    title: String,
    message: String,
    actions: String?
  ): String?

  @JavascriptInterface
  public fun dismissAlert(identifier: String)
}
