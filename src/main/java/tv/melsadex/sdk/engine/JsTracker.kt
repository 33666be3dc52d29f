/*
 * Runs tracking JavaScript in an off-screen WebView that is destroyed five seconds after use.
 * trackJs creates the view if it is absent. Then, on the main thread, it sets the user agent,
 * evaluates the script without its wrapping script tags, and posts clearWebViewTask.
 */
package tv.melsadex.sdk.engine

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import tv.melsadex.sdk.utils.Utils
import tv.melsadex.sdk.utils.logger.MelsadexLog
import tv.melsadex.sdk.utils.webview.CleanWebView

@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
internal class JsTracker(private val context: Context) {
    private var webView: CleanWebView? = null
    private val handler = Handler()
    private val clearWebViewTask = Runnable {
        clearWebView()
    }

    private fun clearWebView() {
        webView?.scheduleDestroy()
        webView = null
    }

    private fun initWebView() {
        Utils.launchOnMainThread {
            // Cancels a pending clear so it cannot destroy the new view.
            handler.removeCallbacks(clearWebViewTask)
            webView = CleanWebView(context, null, 0)
            webView?.settings?.javaScriptEnabled = true
        }
    }

    fun trackJs(js: String, userAgent: String) {
        if (webView == null) {
            initWebView()
        }

        Utils.launchOnMainThread {
            webView?.settings?.userAgentString = userAgent
            webView?.evaluateJavascript(stripScriptTags(js)) {
                MelsadexLog.d("AdCore", "Js Tracker added: $it")
            }
            scheduleReset()
        }
    }

    companion object {

        /**
         * Strips a leading or trailing <script> html tag from the given js before injecting it.
         */
        fun stripScriptTags(js: String): String {
            // Matches a script tag anchored at the start or end, with surrounding whitespace;
            // <script>foo()</script> becomes foo().
            val regex =
                "^\\s*<\\s*/?(?i)(script)[^>]*>\\s*|\\s*<\\s*/?(?i)(script)[^>]*>\\s*$".toRegex()
            return js.replace(regex, "")
        }
    }

    private fun scheduleReset() {
        // A clear posted earlier is cancelled, so only the latest one clears the view.
        handler.removeCallbacks(clearWebViewTask)
        handler.postDelayed(clearWebViewTask, 5000) // 5 seconds
    }
}
