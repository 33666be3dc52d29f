/*
 * Decides where a URL goes and launches external apps for it. dispatchUrl strips a blob prefix,
 * then sends http(s) and file URLs to the opener's WebView path and all others to its external
 * path, which callers implement with openDeepLink.
 */
package tv.melsadex.sdk.utils.browser

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import java.net.URISyntaxException
import tv.melsadex.sdk.utils.logger.MelsadexLog

object BrowserUtils {
    @JvmStatic
    fun dispatchUrl(urlString: String, opener: UrlOpener) {

        val url : String = when {
            // Remove blob prefix
            urlString.startsWith("blob://") && urlString.contains("http") -> {
                urlString.split("blob://".toRegex()).toTypedArray()[1]
            }
            // Remove blob prefix
            urlString.startsWith("blob:") && urlString.contains("http") -> {
                urlString.split("blob:".toRegex()).toTypedArray()[1]
            }
            else -> {
                urlString
            }
        }

        // "https" also starts with "http", while schemes such as "market:" or "intent:" go
        // external.
        if (!url.startsWith("http") && !url.startsWith("file")) {
            opener.openExternally(url)
        } else {
            opener.loadInWebView(url)
        }
    }

    @JvmStatic
    fun openDeepLink(context: Context, url: String): Boolean {
        var openDeeplinkSuccess = false
        try {
            val intent = Intent.parseUri(url, 0)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            // Clearing component and selector leaves resolution to the BROWSABLE category, so the
            // URI cannot target a specific activity directly.
            intent.component = null
            intent.selector = null
            // NEW_TASK lets a non-Activity context, such as the application context, start the
            // activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
            openDeeplinkSuccess = true
        } catch (noHandlerFound: ActivityNotFoundException) {
            MelsadexLog.w(
                    "BrowserUtils",
                    "Error during deeplink open: $url\n $noHandlerFound"
            )
        } catch (badUri: URISyntaxException) {
            MelsadexLog.w(
                    "BrowserUtils",
                    "Error during deeplink open: $url\n $badUri"
            )
        }

        return openDeeplinkSuccess
    }
}
