/*
 * Serves a BrowserActivity: external URLs go to another app, finishing the activity only if one
 * opened, while web URLs load in its WebView.
 */
package tv.melsadex.sdk.utils.browser

import android.webkit.WebView

internal class ActivityUrlOpener(
    private val activity: BrowserActivity,
    private val webView: WebView
) : UrlOpener {
    override fun openExternally(url: String) {
        if (BrowserUtils.openDeepLink(activity.applicationContext, url)) activity.finish()
    }

    override fun loadInWebView(url: String) {
        webView.loadUrl(url)
    }
}
