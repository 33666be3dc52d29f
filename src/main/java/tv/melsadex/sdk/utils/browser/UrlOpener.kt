/*
 * Lets BrowserUtils.dispatchUrl pick one of two routes by URL scheme.
 */
package tv.melsadex.sdk.utils.browser

/**
 * Open an url, according to its format
 */
interface UrlOpener {
    fun openExternally(url: String)
    fun loadInWebView(url: String)
}
