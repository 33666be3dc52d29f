/*
 * The SDK's in-app browser: shows an ad's landing page in a web view under an optional title bar
 * coloured as asked. Links to web pages stay in it; other links go to the app that handles them.
 */
package tv.melsadex.sdk.utils.browser

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import tv.melsadex.sdk.utils.webview.ChromeClient
import tv.melsadex.sdk.utils.webview.DefaultWebViewClient

/**
 * Only start() builds the intent this activity reads; an intent without the URL extra closes the
 * activity before any view is made.
 */
class BrowserActivity : AppCompatActivity() {

    /**
     * This is lateinit because onCreate can finish before creating it, which is why onBackPressed
     * and onDestroy check isInitialized first.
     */
    private lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra(EXTRA_URL)
        if (url == null) {
            finish()
            return
        }
        // The screen is built in code: a vertical LinearLayout holds the optional title bar above
        // the web view.
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val titleView = TextView(this).apply {
            // When the extra is absent the bar is white, whose luminance of 1.0 is above 0.5, so
            // the text is black.
            val background = intent.getIntExtra(EXTRA_TOOLBAR_COLOR, Color.WHITE)
            setBackgroundColor(background)
            // dark text on a light bar, light text on a dark one
            setTextColor(if (Color.luminance(background) > 0.5f) Color.BLACK else Color.WHITE)
            // 12 dp converted to pixels; at density 2.0 this gives 24 px on each side.
            val padding = (12 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            isSingleLine = true
        }
        // The title view is built and updated in any case but only added to the layout when asked
        // for, so its text changes go unseen when it is hidden.
        if (intent.getBooleanExtra(EXTRA_SHOW_TITLE, true)) {
            root.addView(titleView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        webView = WebView(this)
        // Height 0 with weight 1 makes the web view take all the height the title bar leaves.
        root.addView(webView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(root)

        // Every URL, the first one included, goes through BrowserUtils.dispatchUrl with this
        // opener, which picks where it opens.
        val urlOpener = ActivityUrlOpener(this, webView)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // ChromeClient(false) keeps the page's console messages out of the SDK log.
        webView.webChromeClient = ChromeClient(false)
        webView.webViewClient = object : DefaultWebViewClient() {
            // Returning true stops the web view from loading any link by itself, so dispatchUrl
            // decides the destination of every link.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                BrowserUtils.dispatchUrl(request.url.toString(), urlOpener)
                return true
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Falls back to the URL when the page has no title.
                titleView.text = view.title ?: url
            }
        }
        // The URL stands as the title until the first page finishes and gives its own title.
        titleView.text = url
        BrowserUtils.dispatchUrl(url, urlOpener)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back walks the page history first and leaves the activity only when there is none left.
        if (::webView.isInitialized && webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        // Skipped when onCreate finished early and never created the web view.
        if (::webView.isInitialized) webView.destroy()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_URL = "tv.melsadex.sdk.browser.URL"
        private const val EXTRA_SHOW_TITLE = "tv.melsadex.sdk.browser.SHOW_TITLE"
        private const val EXTRA_TOOLBAR_COLOR = "tv.melsadex.sdk.browser.TOOLBAR_COLOR"

        /**
         * The extras written here are the ones onCreate reads back, with the same keys.
         */
        fun start(context: Context, url: String, showTitle: Boolean, toolBarBackgroundColor: Int) {
            val intent = Intent(context, BrowserActivity::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_SHOW_TITLE, showTitle)
                .putExtra(EXTRA_TOOLBAR_COLOR, toolBarBackgroundColor)
            // Starting an activity from a context that is not an activity, such as the
            // application, needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
