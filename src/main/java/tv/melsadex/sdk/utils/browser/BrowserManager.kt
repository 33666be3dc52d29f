/*
 * Opens a URL from any context. BrowserUtils.dispatchUrl picks the route, and an inline UrlOpener
 * either hands non-web URLs to another app or starts BrowserActivity with the stored title and
 * toolbar color settings.
 */
package tv.melsadex.sdk.utils.browser

import android.content.Context
import kotlin.jvm.JvmOverloads

class BrowserManager @JvmOverloads constructor(private val showTitle: Boolean,
                                              private val toolBarBackgroundColor: Int = 0xFFFFFFFF.toInt() /* white */) {

    /**
     * Returns true whenever both arguments are non-null, even if no app handled an external URL,
     * and false only for a null argument.
     */
    fun openBrowser(context: Context?, url: String?): Boolean {
        if (context != null && url != null) {
            BrowserUtils.dispatchUrl(url, object : UrlOpener {
                override fun openExternally(url: String) {
                    BrowserUtils.openDeepLink(context, url)
                }

                override fun loadInWebView(url: String) {
                    startBrowserActivity(context, url)
                }
            })
            return true
        }
        return false
    }

    private fun startBrowserActivity(context: Context, url: String) {
        BrowserActivity.start(context, url, showTitle, toolBarBackgroundColor)
    }

    companion object
}
