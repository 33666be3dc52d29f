/*
 * A web view client that keeps the page background transparent and shows the progress bar while a
 * page loads. It hides the bar when a real page finishes. On finish it also posts a message into
 * the page, reveals the view after 100 ms and runs cb at most once.
 */
package com.renrovo.divaandroidlib.ui

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.renrovo.divaandroidlib.logging.Logger

class WebViewClientCustom(val progressBar: View?,
                          var cb: (() -> Unit)? = null) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String) {
        Logger.debug("CUSTOM WEB VIEW: onPageFinished event")
        view.setBackgroundColor(Color.TRANSPARENT)

        // When the finish has no URL or is blank, the progress bar stays shown and cb stays
        // pending.
        if (view.url == null) return
        if (view.url.startsWith("about:blank")) return

        progressBar?.visibility = View.GONE

        view.evaluateJavascript("postMessage('DIVA_PLAYER_IFRAME_DISPLAYED', '*');") { Logger.debug(it) }

        val h = Handler()
        h.postDelayed({
            view.alpha = 1f
        }, 100)
        cb?.invoke()
        // Cleared so later page loads do not run it again.
        cb = null
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        view.setBackgroundColor(0)
        progressBar?.visibility = View.VISIBLE
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        view.setBackgroundColor(Color.TRANSPARENT)
        // Returning true stops the WebView from loading the requested URL itself, so links do not
        // navigate.
        return true
    }

    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        view.setBackgroundColor(Color.TRANSPARENT)
    }
}
