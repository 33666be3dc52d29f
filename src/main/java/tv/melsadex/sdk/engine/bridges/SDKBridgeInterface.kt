/*
 * Declares the queries through which a web page learns the native side's mediator, version and
 * supported formats, each returned as a string that JavaScript can read directly.
 */
package tv.melsadex.sdk.engine.bridges

import android.webkit.JavascriptInterface

public interface SDKBridgeInterface : BridgeInterface {

  @JavascriptInterface
  public fun mediator(): String

  @JavascriptInterface
  public fun version(): String

  @JavascriptInterface
  public fun supportedApiFrameworks(): String

  @JavascriptInterface
  public fun supportedVideoMimeTypes(): String
}
