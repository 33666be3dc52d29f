/*
 * Declares the identity and tracking-consent queries a web page may make, each answered as a plain
 * string.
 */
package tv.melsadex.sdk.engine.bridges

import android.webkit.JavascriptInterface

public interface UserBridgeInterface : BridgeInterface {
  @JavascriptInterface
  public fun userIdentifier(): String

  @JavascriptInterface
  public fun vendorIdentifier(): String

  @JavascriptInterface
  public fun limitAdTrackingStatus(): String
}
