/*
 * Hosts a web page inside the player UI, inflating its web view layout on demand and loading URLs
 * with a progress bar and an optional completion callback.
 */
package com.renrovo.divaandroidlib.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import com.renrovo.divaandroidlib.R

class DivaWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : UIView(context, attrs, defStyle) {
    fun inflateIfNeeded() {
        // Inflates only when no webView child exists yet, so repeated calls add nothing.
        if(findViewById<View>(R.id.webView) == null) {
            View.inflate(context, R.layout.diva_custom_web_view, this)
            findViewById<ExtendedWebView>(R.id.webView)?.apply {
                webViewClient = WebViewClientCustom(this@DivaWebView.findViewById<ProgressBar>(R.id.webView_loader))
            }
        }
    }
    /**
     * Needs inflateIfNeeded to have run first, because it looks up the webView and loader directly
     * and assumes both exist.
     */
    fun load(url: String, cb: () -> Unit) {
        // Replaces the client installed at inflation with a new one that also carries cb, so each
        // load gets its own callback.
        findViewById<ExtendedWebView>(R.id.webView).webViewClient =
            WebViewClientCustom(findViewById<ProgressBar>(R.id.webView_loader), cb)
        findViewById<ExtendedWebView>(R.id.webView).loadUrl(url)
    }
}
