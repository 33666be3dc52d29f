/*
 * Hosts the ad player as an HTML page inside a WebView and passes messages between that page and
 * the ad core. The init block starts a coroutine on the main dispatcher. It builds and configures
 * the WebView, registers this object as the JavaScript interface "adPlayerOutput" and loads the
 * player page. When the first page finishes, the client is swapped and initPlayer is called with
 * the asset JSON. The page then calls back through the @JavascriptInterface methods, and
 * notifyPlayerReady hands the WebView to the ad core. setupPlayerView adds the WebView to a
 * MediaView and attaches whichever studio helpers exist, and release tears them down.
 */
package tv.melsadex.sdk.core.components.player.adplayer

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tv.melsadex.sdk.core.AdCoreInput
import tv.melsadex.sdk.core.components.player.PlayerComponent
import tv.melsadex.sdk.core.components.player.adplayer.studio.StudioFeatureListener
import tv.melsadex.sdk.core.components.player.adplayer.studio.StudioFixedBackgroundImage
import tv.melsadex.sdk.core.components.player.adplayer.studio.StudioSlotBounds
import tv.melsadex.sdk.core.model.VideoAsset
import tv.melsadex.sdk.engine.bridges.AdPlayerBridge
import tv.melsadex.sdk.renderer.MediaView
import tv.melsadex.sdk.utils.SafeDispatcherContexts
import tv.melsadex.sdk.utils.Utils
import tv.melsadex.sdk.utils.assets.GetAsset
import tv.melsadex.sdk.utils.imageManager.ImageDownloader
import tv.melsadex.sdk.utils.logger.MelsadexLog
import tv.melsadex.sdk.utils.sumologger.Loggers
import tv.melsadex.sdk.utils.sumologger.SumoLogger
import tv.melsadex.sdk.utils.webview.ChromeClient
import tv.melsadex.sdk.utils.webview.CleanWebView
import tv.melsadex.sdk.utils.webview.DefaultWebViewClient

@SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
internal class AdPlayerComponent(
    assetVersion: String,
    userAgent: String,
    videoAsset: VideoAsset,
    adCoreInput: AdCoreInput,
    context: Context,
    loggers: Loggers
) :
    PlayerComponent(videoAsset, adCoreInput, context, loggers),
    AdPlayerBridge.AdPlayerControl,
    AdPlayerOutput,
    StudioFeatureListener {

    // LATEINIT - Webview is created by the coroutine launched in the init block
    private lateinit var webView: CleanWebView

    /**
     * Null until notifyPlayerReady. It is attached to the WebView's parent at that point or later
     * in setupPlayerView, and detached in release.
     */
    private var slotBounds: StudioSlotBounds? = null
    /**
     * Null until the page calls setFixedBackgroundImage; released in release.
     */
    private var fixedBackgroundImage: StudioFixedBackgroundImage? = null

    init {
        // WebView work must run on the main thread, so the setup is posted there. webView stays
        // uninitialized until this block has run, and every method that touches it expects the
        // block to have finished.
        CoroutineScope(SafeDispatcherContexts.Main).launch {
            try {
                webView = CleanWebView(context, null, 0)
                webView.tag = "MelsadexAdPlayerWebView"

                // Fetches the player HTML for assetVersion. Only the non-debug branch of
                // loadAdPlayerHtml uses it.
                val adPlayerHtmlContent = GetAsset.getHTMLPlayer(assetVersion, context)

                // If this is supported, we check if we are in dark mode and set the
                // force dark setting accordingly to match the host app darkness
                if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                    // Masks uiMode down to its night bits. A night-yes configuration maps to
                    // FORCE_DARK_ON, while undefined or no maps to FORCE_DARK_OFF.
                    val nightModeFlags = context.resources.configuration.uiMode and
                        Configuration.UI_MODE_NIGHT_MASK
                    when (nightModeFlags) {
                        Configuration.UI_MODE_NIGHT_YES -> {
                            WebSettingsCompat.setForceDark(
                                webView.settings, FORCE_DARK_ON
                            )
                        }
                        @Suppress("DEPRECATION")
                        Configuration.UI_MODE_NIGHT_UNDEFINED,
                        Configuration.UI_MODE_NIGHT_NO -> {
                            WebSettingsCompat.setForceDark(
                                webView.settings, FORCE_DARK_OFF
                            )
                        }
                    }
                }

                // Basic settings for AdPlayer
                webView.settings.javaScriptEnabled = true
                webView.settings.domStorageEnabled = true
                webView.settings.userAgentString = userAgent
                // The page and its resources are loaded from the network rather than from the
                // WebView cache.
                webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
                webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

                webView.isVerticalScrollBarEnabled = false
                webView.isHorizontalScrollBarEnabled = false
                // Lets the player start media without a user tap.
                @Suppress("DEPRECATION")
                webView.settings.mediaPlaybackRequiresUserGesture = false
                // Transparent so the host layout shows through until the player draws.
                webView.setBackgroundColor(Color.TRANSPARENT)

                webView.webViewClient = object : DefaultWebViewClient() {

                    override fun onPageFinished(view: WebView, url: String) {
                        // Swapping the client here means initPlayer runs only after the first page
                        // load. Later navigations are routed to the ad core by
                        // AdPlayerWebViewClient.
                        webView.webViewClient = AdPlayerWebViewClient(adCoreInput)

                        // rawJson is inserted directly as the call argument, so it must be a valid
                        // JavaScript expression such as a JSON object.
                        val initCommand = "AdPlayerModule.initPlayer(${videoAsset.rawJson})"
                        webView.evaluateJavascript(initCommand, null)
                    }
                }
                webView.webChromeClient = ChromeClient(true)

                // Only methods marked @JavascriptInterface are callable from the page under this
                // name.
                webView.addJavascriptInterface(this@AdPlayerComponent, "adPlayerOutput")

                // Loading comes last so the client and the JavaScript interface are already in
                // place when the page starts calling back.
                loadAdPlayerHtml(adPlayerHtmlContent)
            } catch (e: Exception) {
                // A failure is logged locally and, when a sumo logger is present, reported
                // remotely; webView may remain uninitialized.
                MelsadexLog.e(LOG_TAG, "Failed to initialize AdPlayer", e)
                loggers.sumoLogger?.sendError(
                    methodName = "$LOG_TAG.init",
                    description = "Failed to initialize AdPlayer",
                    exception = e
                )
            }
        }
    }

    /**
     * Posted to the main thread because bridge callers may be on any thread and WebView calls must
     * run on the main one.
     */
    override fun evaluateJavascript(script: String) {
        CoroutineScope(SafeDispatcherContexts.Main).launch {
            webView.evaluateJavascript(script, null)
        }
    }

    @JavascriptInterface
    override fun notifyPlayerEvent(event: String) {
        // JavaScript interface calls arrive on a WebView background thread and are forwarded
        // unchanged.
        adCoreInput.notifyPlayerEvent(event)
    }

    @JavascriptInterface
    override fun notifyPlayerReady() {
        loggers.perfRemoteLogger.reportElapsed(SumoLogger.Companion.PerformanceKey.AdPlayerReady.value)
        MelsadexLog.d(LOG_TAG, "notifyAdPlayerReady")
        // Gives the ad core this control object along with the WebView that renders the ad.
        adCoreInput.notifyAdPlayerReady(this, webView)
        // Slot bounds exist only from this point on. They are attached at once if the WebView
        // already sits in a ViewGroup; otherwise setupPlayerView attaches them.
        slotBounds = StudioSlotBounds(this)
        webView.parent?.let { parent ->
            if (parent is ViewGroup) {
                slotBounds?.attach(parent)
            }
        }
        // Lets slotBounds react to the WebView being attached to or detached from a window.
        webView.addOnAttachStateChangeListener(slotBounds)
    }

    @JavascriptInterface
    override fun notifyProgressUpdated(currentTime: Long, durationTime: Long) {
        adCoreInput.notifyPlayerProgress(currentTime)
    }

    override fun release() {
        // Destroys the WebView, then detaches and releases the studio helpers, skipping any that
        // were never created.
        webView.scheduleDestroy()
        slotBounds?.detach()
        fixedBackgroundImage?.release()
    }

    @JavascriptInterface
    override fun setFixedBackgroundImage(imageUrl: String) {
        // Attached at once if the WebView already has a ViewGroup parent; otherwise
        // setupPlayerView attaches it later.
        this.fixedBackgroundImage = StudioFixedBackgroundImage(this, imageUrl, ImageDownloader())
        webView.parent?.let { parent ->
            if (parent is ViewGroup) {
                fixedBackgroundImage?.attachTo(parent)
            }
        }
    }

    private fun loadAdPlayerHtml(adPlayerHtmlContent: String?) {
        val debugUrl: String? = AdPlayerDebugUrlProvider.getDebugUrl()
        // getDebugUrl as shown returns null, so the bundled HTML is loaded. Relative URLs in it
        // resolve against videoAsset.baseURL.
        if (debugUrl == null) {
            webView.loadDataWithBaseURL(
                videoAsset.baseURL,
                adPlayerHtmlContent!!,
                "text/html",
                "utf-8",
                null
            )
        } else {
            webView.loadUrl(debugUrl)
        }
    }

    /**
     * Receives failures from the studio helpers and only logs and reports them.
     */
    override fun onError(exception: Exception) {
        MelsadexLog.e(LOG_TAG, "onStudioError", exception)
        loggers.sumoLogger?.sendError(
            methodName = "$LOG_TAG.onStudioFeatureError",
            description = "Studio feature error",
            exception = exception
        )
    }

    /**
     * Scripts requested by studio helpers are run on the main thread.
     */
    override fun onScript(js: String) {
        Utils.launchOnMainThread {
            webView.evaluateJavascript(js, null)
        }
    }

    /**
     * The WebView fills the MediaView, and then any studio helpers that already exist are attached
     * to it.
     */
    override fun setupPlayerView(mediaView: MediaView) {
        mediaView.addView(
            webView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        slotBounds?.attach(mediaView)
        fixedBackgroundImage?.attachTo(mediaView)
    }

    companion object {
        private const val LOG_TAG = "AdPlayerComponent"
        /**
         * Values passed to setForceDark for the night-on and night-off cases.
         */
        private const val FORCE_DARK_ON = 2
        private const val FORCE_DARK_OFF = 0
    }
}
