/*
 * Routes URLs for a browser activity: loads them into the given WebView, or passes them to
 * BrowserUtils.openDeepLink with the application context.
 */
package tv.melsadex.sdk.utils.browser

import android.webkit.WebView

/**
 * Url opener implementation used in BrowserActivity
 */
internal class BrowserActivityUrlOpener(activity: BrowserActivity, webView: WebView) : UrlOpener {

    private val activity: BrowserActivity = activity
    private val view: WebView = webView

    override fun loadInWebView(url: String) {
        view.loadUrl(url)
    }

    override fun openExternally(url: String) {
        val applicationContext = activity.applicationContext
        // The activity closes only when openDeepLink returns true; otherwise it stays open and the
        // WebView loads nothing.
        if (BrowserUtils.openDeepLink(applicationContext, url)) {
            activity.finish()
        }
    }

}
