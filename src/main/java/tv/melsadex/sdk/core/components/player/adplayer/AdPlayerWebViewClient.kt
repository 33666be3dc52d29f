/*
 * Intercepts every navigation the player page attempts after its first load and passes the URL to
 * the ad core instead.
 */
package tv.melsadex.sdk.core.components.player.adplayer

import android.webkit.WebResourceRequest
import android.webkit.WebView
import tv.melsadex.sdk.core.AdCoreInput
import tv.melsadex.sdk.utils.webview.DefaultWebViewClient

internal class AdPlayerWebViewClient(
    private val adCoreInput: AdCoreInput,
) : DefaultWebViewClient() {
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean {
        // A null request turns into the string "null", which is still forwarded.
        val url = request?.url.toString()
        adCoreInput.notifyPlayerRedirect(url)

        // Returning true keeps the WebView from loading the URL itself, so the page never
        // navigates away.
        return true
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        url: String?,
    ): Boolean {
        // The older string overload skips null URLs but still blocks the load.
        url?.let {
            adCoreInput.notifyPlayerRedirect(it)
        }

        return true
    }
}
