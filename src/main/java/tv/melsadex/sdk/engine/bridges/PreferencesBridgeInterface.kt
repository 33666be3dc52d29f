/*
 * Declares the key-value storage calls a web page may make, where keys and values cross the
 * JavaScript boundary only as strings.
 */
package tv.melsadex.sdk.engine.bridges

import android.webkit.JavascriptInterface

public interface PreferencesBridgeInterface : BridgeInterface {
  @JavascriptInterface
  fun get(key: String): String

  @JavascriptInterface
  fun set(
    key: String,
    value: String
  )
}
