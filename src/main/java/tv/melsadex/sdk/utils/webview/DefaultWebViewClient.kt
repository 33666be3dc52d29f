/*
 * The web view client the SDK's web views start from: pages load in the view itself, and a
 * renderer that dies takes only its own web view down instead of the app.
 */
package tv.melsadex.sdk.utils.webview

import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import android.webkit.WebViewClient
import tv.melsadex.sdk.utils.logger.MelsadexLog

open class DefaultWebViewClient : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
    }

    override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
        MelsadexLog.e("DefaultWebViewClient", "WebView render process gone (crash: ${detail.didCrash()})")
        (view.parent as? android.view.ViewGroup)?.removeView(view)
        view.destroy()
        return true
    }
}
