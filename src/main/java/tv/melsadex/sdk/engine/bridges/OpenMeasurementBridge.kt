/*
 * Connects JavaScript callbacks from an ad web view to an IAB OMID measurement session.
 * setupSession parses the verification JSON with Moshi and builds a session context and
 * configuration. It then switches to Dispatchers.Main, injects the OM scripts and a setup command
 * into the registered web view, creates the session and registers the ad view and obstruction
 * views with it. The other JavaScript callbacks post to the main thread and forward to mediaEvent
 * or adEvent, and do nothing while those are null. clean releases every reference after a short
 * delay.
 */
package tv.melsadex.sdk.engine.bridges

import android.content.Context
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.annotation.VisibleForTesting
import com.iab.omid.library.teadstv.Omid
import com.iab.omid.library.teadstv.adsession.AdEvents
import com.iab.omid.library.teadstv.adsession.AdSession
import com.iab.omid.library.teadstv.adsession.AdSessionConfiguration
import com.iab.omid.library.teadstv.adsession.AdSessionContext
import com.iab.omid.library.teadstv.adsession.CreativeType
import com.iab.omid.library.teadstv.adsession.FriendlyObstructionPurpose
import com.iab.omid.library.teadstv.adsession.ImpressionType
import com.iab.omid.library.teadstv.adsession.Owner
import com.iab.omid.library.teadstv.adsession.Partner
import com.iab.omid.library.teadstv.adsession.VerificationScriptResource
import com.iab.omid.library.teadstv.adsession.media.InteractionType
import com.iab.omid.library.teadstv.adsession.media.MediaEvents
import com.iab.omid.library.teadstv.adsession.media.PlayerState
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.melsadex.sdk.utils.SafeDispatcherContexts
import tv.melsadex.sdk.utils.Utils
import tv.melsadex.sdk.utils.logger.MelsadexLog
import tv.melsadex.sdk.utils.sumologger.Loggers
import tv.melsadex.sdk.utils.webview.CleanWebView

internal class OpenMeasurementBridge(
    private val context: Context,
    private val loggers: Loggers,
) : OpenMeasurementBridgeInterface {

    /**
     * Kept so that obstructions added before the session exists can be registered once
     * setupSession creates it, and so clearFriendlyViewObstructions can walk them.
     */
    private val friendlyViewObstructions: MutableList<View> = mutableListOf()

    @VisibleForTesting
    internal var adSession: AdSession? = null

    @VisibleForTesting
    internal var webView: CleanWebView? = null

    @VisibleForTesting
    internal var mediaEvent: MediaEvents? = null

    @VisibleForTesting
    internal var adEvent: AdEvents? = null

    private var adView: View? = null

    /**
     * Registered with the VIDEO_CONTROLS purpose, while the list above uses OTHER.
     */
    private var friendlyVideoControlObstructions: List<View>? = null

    /**
     * Runs once per bridge instance on the main thread. Only IllegalArgumentException is caught
     * and logged; other exceptions are not handled here.
     */
    init {
        Utils.launchOnMainThread {
            try {
                Omid.a(context)
            } catch (e: IllegalArgumentException) {
                MelsadexLog.e(TAG, "Error during OM initialisation", e)
            }
        }
    }

    /**
     * A registered web view selects the web-view context with contentUrl. Without one, the native
     * context is built from the OM_JS asset text and the parsed verification resources. Any
     * exception is logged locally and to sumoLogger, and null is returned to setupSession, which
     * still passes it on to AdSession.a.
     */
    private fun createAdSessions(
        partner: Partner,
        contentUrl: String,
        verificationScriptResources: List<VerificationScriptResource>,
        webView: WebView?,
    ): AdSessionContext? {
        return try {
            if (webView != null) {
                AdSessionContext.a(partner, webView, contentUrl, "")
            } else {
                AdSessionContext.a(
                    partner,
                    Utils.readAssetText(context, OM_JS),
                    verificationScriptResources,
                    contentUrl,
                    "",
                )
            }
        } catch (e: Exception) {
            MelsadexLog.e(TAG, "Error during OM ad session creation", e)
            loggers.sumoLogger?.sendError("OpenMeasurementBridge.createAdSessions", "Error during OM ad session creation", e)
            return null
        }
    }

    /**
     * For example, DISPLAY with a registered web view gives HTML_DISPLAY, and DISPLAY without one
     * gives NATIVE_DISPLAY. VIDEO ignores the flag.
     */
    private fun getOMCreativeType(adType: AdType, isHtmlIntegration: Boolean): CreativeType {
        return when (adType) {
            AdType.VIDEO -> CreativeType.VIDEO
            AdType.DISPLAY ->
                if (isHtmlIntegration) {
                    CreativeType.HTML_DISPLAY
                } else {
                    CreativeType.NATIVE_DISPLAY
                }
        }
    }

    /**
     * Expects a JSON array of objects with resourceUrl, vendorKey and verificationParameters. The
     * literal JSON null yields an empty list. A malformed resourceUrl throws from URL and
     * propagates to setupSession's catch. A new Moshi instance is built on every call.
     */
    private fun getVerificationScript(verificationScript: String): List<VerificationScriptResource> {
        val moshi = Moshi.Builder().build()
        val type = Types.newParameterizedType(List::class.java, VerificationScript::class.java)
        val adapter: JsonAdapter<List<VerificationScript>> = moshi.adapter(type)
        return adapter.fromJson(verificationScript)?.map {
            // When parameters are null or empty, the URL-only variant is used and vendorKey is
            // dropped.
            it.verificationParameters.let { param ->
                if (param.isNullOrEmpty()) {
                    VerificationScriptResource.a(URL(it.resourceUrl))
                } else {
                    VerificationScriptResource.a(
                        it.vendorKey,
                        URL(it.resourceUrl),
                        it.verificationParameters,
                    )
                }
            }
        }
            ?: emptyList()
    }

    /**
     * Register adView and friendlyObstructionViews to om sdk.
     */
    @VisibleForTesting
    internal fun registerAdViewAndObstructionsToOm() {
        // Every call is null-safe, so this does nothing before a session exists. Calling it both
        // from registerAdView and after session creation attaches views whichever of the two
        // happens first.
        adView?.run { adSession?.a(this) }
        adSession?.b()

        friendlyVideoControlObstructions?.forEach {
            adSession?.a(it, FriendlyObstructionPurpose.VIDEO_CONTROLS, null)
        }
        friendlyViewObstructions.forEach {
            adSession?.a(it, FriendlyObstructionPurpose.OTHER, null)
        }
    }

    @JavascriptInterface
    override fun acceptInvitation() {
        Utils.launchOnMainThread {
            mediaEvent?.a(InteractionType.INVITATION_ACCEPTED)
        }
    }

    /**
     * The reset runs on the main thread 100 ms after the call. Until then, callbacks still reach
     * the old session and event objects.
     */
    fun clean() {
        Utils.postDelayedOnMainThread(
            {
                // The session is handed its final call before its reference and the others are
                // nulled, so later callbacks find nothing to forward to.
                adSession?.a()
                adSession = null
                adView = null
                webView = null
                mediaEvent = null
                adEvent = null
                friendlyVideoControlObstructions = null
                friendlyViewObstructions.clear()
            },
            100,
        )
    }

    /**
     * Runs on the caller's thread, not posted. Each stored view is passed to the session before
     * the list is emptied, so later re-registration skips them.
     */
    fun clearFriendlyViewObstructions() {
        friendlyViewObstructions.forEach { adSession?.b(it) }
        friendlyViewObstructions.clear()
    }

    @JavascriptInterface
    override fun click() {
        Utils.launchOnMainThread {
            mediaEvent?.a(InteractionType.CLICK)
        }
    }

    @JavascriptInterface
    override fun complete() {
        Utils.postToMainThread {
            mediaEvent?.a()
        }
    }

    @JavascriptInterface
    override fun finishSession() {
        clean()
    }

    @JavascriptInterface
    override fun firstQuartile() {
        Utils.postToMainThread {
            mediaEvent?.b()
        }
    }

    @JavascriptInterface
    override fun impression() {
        Utils.postToMainThread {
            adEvent?.a()
        }
    }

    @JavascriptInterface
    override fun midpoint() {
        Utils.postToMainThread {
            mediaEvent?.c()
        }
    }

    @JavascriptInterface
    override fun pause() {
        Utils.postToMainThread {
            mediaEvent?.d()
        }
    }

    /**
     * true maps to FULLSCREEN and false maps to NORMAL.
     */
    @JavascriptInterface
    override fun playerStateChanged(isFullscreen: Boolean) {
        Utils.launchOnMainThread {
            mediaEvent?.a(
                if (isFullscreen) {
                    PlayerState.FULLSCREEN
                } else {
                    PlayerState.NORMAL
                },
            )
        }
    }

    /**
     * Register OM wrapper ad view.
     *
     * @param adView View to be registered with the OM library.
     */
    fun registerAdView(adView: View?, friendlyVideoControlObstruction: List<View>? = null) {
        // Fields are stored synchronously so setupSession sees them even before the posted
        // registration runs. Passing null clears adView but leaves any earlier webView in place.
        this.adView = adView
        this.friendlyVideoControlObstructions = friendlyVideoControlObstruction
        // A CleanWebView doubles as the injection target and switches setupSession to the web-view
        // context. This only takes effect if registerAdView is called before setupSession.
        if (adView is CleanWebView) {
            webView = adView
        }
        Utils.postToMainThread {
            registerAdViewAndObstructionsToOm()
        }
    }

    /**
     * Register additional obstructions
     */
    fun registerFriendlyObstruction(friendlyObstruction: View) {
        // The view is stored immediately. The posted registration reaches the session only if one
        // exists when it runs; otherwise registerAdViewAndObstructionsToOm picks the view up after
        // setupSession.
        friendlyViewObstructions.add(friendlyObstruction)
        Utils.postToMainThread {
            adSession?.a(friendlyObstruction, FriendlyObstructionPurpose.OTHER, null)
        }
    }

    @JavascriptInterface
    override fun resume() {
        Utils.postToMainThread {
            mediaEvent?.e()
        }
    }

    @JavascriptInterface
    override fun setupSession(
        adType: String,
        partnerName: String,
        verificationScriptResources: String,
        contentUrl: String,
    ) {
        // Parsing and configuration run in the launched coroutine. Everything touching the web
        // view or the session moves to Dispatchers.Main below. Any exception in either part ends
        // up in the catch at the bottom and is logged.
        CoroutineScope(SafeDispatcherContexts.Unconfined).launch {
            try {
                val verificationScripts =
                    getVerificationScript(verificationScriptResources)
                // The same version string is passed to the JavaScript setup command further down.
                val partner = Partner.a(partnerName, "5.1.4")
                val adSessionContext =
                    createAdSessions(partner, contentUrl, verificationScripts, webView)

                // An unknown key such as "audio" throws IllegalStateException here, so no session
                // is created.
                val adTypeEnum = AdType.fromString(adType)

                val creativeType = getOMCreativeType(adTypeEnum, webView != null)

                // The fourth argument is NATIVE only for VIDEO creatives and NONE for display
                // creatives.
                val adSessionConfiguration = AdSessionConfiguration.a(
                    creativeType,
                    ImpressionType.ONE_PIXEL,
                    Owner.NATIVE,
                    if (creativeType == CreativeType.VIDEO) Owner.NATIVE else Owner.NONE,
                    false,
                )

                withContext(Dispatchers.Main) {
                    // With a null webView the safe call skips the argument, so no asset is read.
                    // With a web view, a missing asset makes the !! throw before the session is
                    // created.
                    webView?.evaluateJavascript(
                        Utils.readAssetText(context, OM_JS)!!,
                        null,
                    )
                    webView?.evaluateJavascript(
                        Utils.readAssetText(context, OM_SESSION_CLIENT_JS)!!,
                        null,
                    )
                    // Evaluated after the two script assets, in posting order, and before the
                    // native session is created.
                    webView?.evaluateJavascript(
                        setupJSSessionCommand(
                            adTypeEnum,
                            partnerName,
                            verificationScriptResources,
                            contentUrl,
                            "5.1.4",
                        ),
                        null,
                    )

                    // Initialize ad session.
                    adSession = AdSession.a(adSessionConfiguration, adSessionContext)
                    // Attaches views registered while no session existed, now that adSession is
                    // set.
                    registerAdViewAndObstructionsToOm()

                    adEvent = AdEvents.a(adSession)

                    // Only video creatives get a MediaEvents object. For display creatives every
                    // media callback stays a no-op.
                    if (creativeType == CreativeType.VIDEO) {
                        mediaEvent = MediaEvents.a(adSession)
                    }

                    // Both !! hold because adSession and adEvent were assigned a few lines above
                    // in this same block.
                    adSession!!.c()
                    adEvent!!.b()
                }
            } catch (e: Exception) {
                MelsadexLog.e(TAG, "Error during OM initialisation ad session context creation", e)
                loggers.sumoLogger?.sendError("OpenMeasurementBridge.setupSession", "Setup OM session error", e)
            }
        }
    }

    @JavascriptInterface
    override fun skipped() {
        Utils.postToMainThread {
            mediaEvent?.f()
        }
    }

    @JavascriptInterface
    override fun start(duration: Int, volume: Float) {
        // The integer duration is converted to a float; volume is passed through unchanged.
        Utils.postToMainThread {
            mediaEvent?.a(duration.toFloat(), volume)
        }
    }

    @JavascriptInterface
    override fun thirdQuartile() {
        Utils.postToMainThread {
            mediaEvent?.g()
        }
    }

    @JavascriptInterface
    override fun volumeChanged(muted: Boolean) {
        Utils.postToMainThread {
            // Only the muted flag crosses the bridge, so the reported volume is either 0.0 or 1.0,
            // never an intermediate level.
            mediaEvent?.c(if (muted) 0.0f else 1.0f)
        }
    }

    /**
     * resourceUrl and vendorKey are non-null, so a JSON object missing either one makes the
     * generated adapter throw.
     */
    @JsonClass(generateAdapter = true)
    data class VerificationScript(
        val resourceUrl: String,
        val vendorKey: String,
        val verificationParameters: String?,
    )

    enum class AdType(val key: String) {
        VIDEO("video"),
        DISPLAY("display"),
        ;

        companion object {
            /**
             * The key map is rebuilt on each call. Matching is exact and case-sensitive, so
             * "Video" fails.
             */
            fun fromString(value: String): AdType = AdType.values().associateBy(AdType::key)[value] ?: error("Invalid AdType value")
        }
    }

    internal companion object {
        const val TAG = "OpenMeasurementBridge"
        const val OM_WRAPPER = "omWrapper"
        const val OM_JS = "omsdk-v1.js"
        const val OM_SESSION_CLIENT_JS = "omid-session-client-v1.js"

        fun setupJSSessionCommand(
            adType: AdType,
            partnerName: String,
            verificationScriptResources: String,
            contentUrl: String,
            sdkVersion: String,
        ): String {
            // Values are interpolated inside single quotes, while the verification JSON is
            // inserted unquoted as a JavaScript literal. For example, VIDEO, "p", "[]", "u" and
            // "5.1.4" produce omWrapper.setupSession('video', 'p', [], 'u', '5.1.4').
            return "$OM_WRAPPER.setupSession('${adType.key}', '$partnerName', $verificationScriptResources, '$contentUrl', '$sdkVersion')"
        }
    }
}
