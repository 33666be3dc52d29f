/*
 * Shows a URL inside a WebView screen, configured entirely through the arguments Bundle that
 * create builds. The companion factories fill four keys (Title, UrlToShow, DebugContext,
 * PagePadding), and the getters below read them back with fallbacks when arguments are absent.
 * onCreateView enables JavaScript, sets the user agent, attaches a PaddingWebViewClient and loads
 * the URL. Once each page finishes loading, that client can inject left and right padding into it.
 */
package app.settings

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import app.navigation.MenuFragment
import com.bt.btsport.R
import com.bt.tve.otg.util.SpinnerHelper

class InternalWebViewFragment : MenuFragment() {

    private val TAG = InternalWebViewFragment::class.java.simpleName

    /**
     * Falls back to the class simple name only when the DebugContext key is missing. create always
     * stores that key, so newInstance yields an empty screen name, not the class name.
     */
    override fun getScreenName(): String {
        val args = arguments
        val debugContext = args?.getString("DebugContext")
        return debugContext ?: TAG
    }

    override fun getToolbarTitle(): String {
        val args = arguments
        return args?.getString("Title") ?: ""
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_internal_web_view, container, false)
        contentView = view
        val webView = view.findViewById<WebView>(R.id.webView)
        // If the layout has no webView, nothing is loaded and the view is still returned.
        if (webView != null) {
            val webSettings = webView.settings
            webSettings.javaScriptEnabled = true

            // Override user agent
            webSettings.userAgentString = SpinnerHelper.getUserAgent()

            webView.webViewClient = createWebViewClient()
            webView.loadUrl(urlToShow)
        }
        return view
    }

    private fun createWebViewClient(): WebViewClient {
        val args = arguments
        // getInt returns 0 when the key is absent, which leaves pages unpadded.
        val pagePadding = args?.getInt("PagePadding") ?: 0
        return PaddingWebViewClient(pagePadding)
    }

    private val urlToShow: String
        get() {
            val args = arguments
            return args?.getString("UrlToShow") ?: ""
        }

    class PaddingWebViewClient(private val mPadding: Int) : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            // For example, a padding of 16 runs a script that sets the body's left and right
            // padding to 16px. Zero or negative values skip the injection entirely.
            if (mPadding > 0) {
                view.loadUrl("javascript:(function(){ document.body.style.paddingLeft = '" + mPadding
                        + "px'; document.body.style.paddingRight = '" + mPadding + "px';})();")
            }
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(urlToShow: String): InternalWebViewFragment {
            return create(urlToShow, "", "", 0)
        }

        @JvmStatic
        fun newInstanceWithDebugContext(urlToShow: String, debugContext: String): InternalWebViewFragment {
            return create(urlToShow, debugContext, "", 0)
        }

        @JvmStatic
        fun create(urlToShow: String, debugContext: String, title: String, pagePadding: Int): InternalWebViewFragment {
            val fragment = InternalWebViewFragment()
            val args = Bundle()
            args.putString("Title", title)
            args.putString("UrlToShow", urlToShow)
            args.putString("DebugContext", debugContext)
            args.putInt("PagePadding", pagePadding)
            fragment.arguments = args
            return fragment
        }
    }
}
