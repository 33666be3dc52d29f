/*
 * Hosts a web view that loads overlay pages for a push-engine track. dataOverlayStartPolling
 * inflates the layout lazily and registers a track with PushService. For each URL the track emits,
 * it appends a template name and optional colour parameters, then loads the result.
 * dataOverlayStopPolling removes both the subscription and the registration, and dispose calls it
 * before dropping the services and the web view.
 */
package com.renrovo.divaandroidlib.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.R.id as ResourceIds
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.models.settings.SettingsCustomColorModel
import com.renrovo.divaandroidlib.services.PushEngine.OverlayTrackItem
import com.renrovo.divaandroidlib.services.PushEngine.PushService
import com.renrovo.divaandroidlib.services.StringResolverService

class CustomWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    UIView(context, attrs, defStyleAttr) {

    var webView: ExtendedWebView? = null
    var progressBar: ProgressBar? = null
    /**
     * Read when a track is added and when the template parameter is built.
     */
    var isContestual: Boolean = false
    private var pushService: PushService? = null
    private var stringResolverService: StringResolverService? = null
    private var currentView: View? = null
    private var track: OverlayTrackItem? = null
    var divaEngine: DivaEngine? = null

    override fun dispose() {
        dataOverlayStopPolling()
        pushService = null
        stringResolverService = null
        webView?.dispose()
        webView = null
        super.dispose()
    }

    /**
     * Returns null when any settings level is missing or the colour resolves to ERROR_COLOR, so
     * the parameter is left out of the URL.
     */
    private fun getColorFromCustomColors(color: String): String? {
        val colorHexadecimal = divaEngine?.settingsService?.settingData?.customColor?.getColorHexadecimal(color, divaEngine?.stringResolverService)
        return if (colorHexadecimal == SettingsCustomColorModel.ColorNode.ERROR_COLOR) null else colorHexadecimal
    }

    fun dataOverlayStartPolling(trackId: String) {
        inflateIfNeeded()

        // An earlier track is stopped first, so it does not stay subscribed and registered.
        dataOverlayStopPolling()
        // Without an engine, inflateIfNeeded never sets pushService, so track stays null and
        // nothing is subscribed.
        track = pushService?.overlayTrackAdd(trackId, isContestual)
        track?.dataChange?.subscribe(this) {
            // Null emissions are ignored.
            it ?: return@subscribe

            // The separator depends on an existing query. For example, "page" becomes
            // "page?templateName=…" and "page?a=1" becomes "page?a=1&templateName=…".
            var urlToLoad = it + (if (it.contains("?")) "&" else "?")
            urlToLoad += if (isContestual)
                // In contextual mode, the current template is resolved as mobileContextual.
                stringResolverService?.resolve("templateName={P.currentTemplate}", "P.currentTemplate", "mobileContextual")
            else
                stringResolverService?.resolve("templateName={P.currentTemplate}")
            getColorFromCustomColors("overlayBg")?.apply { urlToLoad += "&overlayBg=$this" }
            getColorFromCustomColors("overlayFg")?.apply { urlToLoad += "&overlayFg=$this" }
            Logger.debug("Loading url $urlToLoad")
            webView?.loadUrl(urlToLoad)
            // After each load request, the view is made fully transparent.
            webView?.alpha = 0f
        }
    }

    fun dataOverlayStopPolling() {
        track?.dataChange?.unsubscribe(this)
        track?.apply { pushService?.overlayTrackRemove(this) }
        track = null
    }

    fun inflateIfNeeded() {
        // Keeps the engine for later colour lookups and returns without inflating when none is
        // set.
        divaEngine = engine ?: return

        // Inflation happens once: it is skipped when a child with the webView id already exists,
        // and services are fetched only on that first pass.
        if (findViewById<View>(ResourceIds.webView) == null) {
            currentView = View.inflate(context, R.layout.diva_custom_web_view, this)
            webView = currentView?.findViewById(ResourceIds.webView)
            progressBar = currentView?.findViewById(ResourceIds.webView_loader)
            webView?.webViewClient = WebViewClientCustom(progressBar)

            pushService = divaEngine?.pushService
            stringResolverService = divaEngine?.stringResolverService
        }
    }


}
