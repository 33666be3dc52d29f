/*
 * Wraps WebView on the application context, loading data through loadDataWithBaseURL and silently
 * dropping script evaluation once its delayed teardown has run.
 */
package tv.melsadex.sdk.utils.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.ValueCallback
import android.webkit.WebView
import tv.melsadex.sdk.utils.Utils

class CleanWebView : WebView {
  constructor(context: Context) : super(context.applicationContext)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context.applicationContext, attrs, defStyleAttr)

  override fun loadData(data: String, mimeType: String?, encoding: String?) {
    super.loadDataWithBaseURL(null, data, mimeType, encoding, null)
  }

  override fun evaluateJavascript(script: String, resultCallback: ValueCallback<String>?) {
    // Set only by the teardown in scheduleDestroy, so scripts arriving after it are ignored.
    if (destroyed)
      return

    super.evaluateJavascript(script, resultCallback)
  }

  private var destroyed = false

  fun scheduleDestroy() {
    // Posted with a 1000 ms delay; destroyed is set before destroy() so later evaluateJavascript
    // calls return early.
    Utils.postDelayedOnMainThread({
      this.destroyed = true

      this.clearHistory()
      this.onPause()
      this.removeAllViews()
      this.destroy()
    }, 1000)
  }
}
