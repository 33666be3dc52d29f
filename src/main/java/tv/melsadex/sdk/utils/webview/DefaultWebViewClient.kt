/*
 * The web view client the SDK's web views start from and extend: pages load in the view itself.
 */
package tv.melsadex.sdk.utils.webview

import android.webkit.WebViewClient

open class DefaultWebViewClient : WebViewClient()
