/*
 * Answers capability and identity queries from page JavaScript. Apart from the optional mediator
 * name passed at construction, every answer is a constant.
 */
package tv.melsadex.sdk.engine.bridges

import android.webkit.JavascriptInterface

public class SDKBridge (private val mediator: String?) : SDKBridgeInterface {

  @JavascriptInterface
  override fun mediator(): String {
    return mediator ?: ""
  }

  /**
   * List results are returned as JSON array text, because the page receives only a string and must
   * parse it.
   */
  @JavascriptInterface
  override fun supportedApiFrameworks(): String {
    return "[1,2,7]"
  }

  @JavascriptInterface
  override fun supportedVideoMimeTypes(): String {
    return "[\"video/mp4\", \"video/webm\", \"application/javascript\", \"application/x-javascript\"]"
  }

  @JavascriptInterface
  override fun version(): String {
    return "5.1.4"
  }
}
