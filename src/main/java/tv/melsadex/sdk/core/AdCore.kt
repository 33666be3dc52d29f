/*
 * Runs an ad's JavaScript core inside a JS engine and relays messages between it and the native
 * views and players. The constructor picks the optional bridges the ad's content needs, then
 * starts an async setup. That setup loads the script, registers the bridges, creates the global JS
 * `adCore` object and hooks the network and utils listeners. `readyDeferred` records whether setup
 * succeeded. Native events become `adCore.method(...);` strings sent to the engine; script
 * callbacks arrive through the `@JavascriptInterface` methods and go to `listener` or
 * `fullscreenControl`. A few notifications wait for readiness, while the rest are sent at once.
 */
package tv.melsadex.sdk.core

import android.content.Context
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeout
import tv.melsadex.sdk.AdPlacementSettings
import tv.melsadex.sdk.core.model.Ad
import tv.melsadex.sdk.core.model.AdCoreListener
import tv.melsadex.sdk.core.model.SDKRuntimeError
import tv.melsadex.sdk.engine.JSEnginePicker
import tv.melsadex.sdk.engine.JSEngine
import tv.melsadex.sdk.engine.JsCommand
import tv.melsadex.sdk.engine.JsEscape
import tv.melsadex.sdk.engine.JsScript
import tv.melsadex.sdk.engine.JsTracker
import tv.melsadex.sdk.engine.bridges.AdPlayerBridge
import tv.melsadex.sdk.engine.bridges.Bridges
import tv.melsadex.sdk.engine.bridges.OpenMeasurementBridge
import tv.melsadex.sdk.engine.bridges.PlayerBridge
import tv.melsadex.sdk.engine.bridges.UtilsBridge
import tv.melsadex.sdk.engine.bridges.network.NetworkBridge
import tv.melsadex.sdk.utils.SafeDispatcherContexts
import tv.melsadex.sdk.utils.Utils
import tv.melsadex.sdk.utils.assets.GetAsset
import tv.melsadex.sdk.utils.browser.BrowserManager
import tv.melsadex.sdk.utils.logger.MelsadexLog
import tv.melsadex.sdk.utils.sumologger.Loggers
import tv.melsadex.sdk.utils.sumologger.SumoLogger
import tv.melsadex.sdk.utils.userConsent.TCFVersionAdapter

/**
 * `pid`, `ad.raw` and `placementSettings` are passed to the script's createAdCore call during
 * setup; `assetVersion` selects which core script asset is loaded.
 */
class AdCore internal constructor(
    private val context: Context,
    private val pid: Int,
    private val ad: Ad,
    private val placementSettings: AdPlacementSettings,
    private val assetVersion: String,
    private val bridges: Bridges,
    loggers: Loggers,
) : AdCoreOutput, AdCoreInput, UtilsBridge.Listener, NetworkBridge.Listener {

    companion object {
        /**
         * Shared by all instances and built on first use, with no custom adapters; only
         * `notifyAssetsDisplayChanged` uses it, since `createAdCoreCommand` builds its own Moshi
         * with the TCF adapter.
         */
        private val moshiLazy: Lazy<Moshi> = lazy { Moshi.Builder().build() }
        private val moshi get() = moshiLazy.value
    }

    /**
     * Each AdCore owns one engine, created eagerly at construction and destroyed in `release`.
     */
    private val engine: JSEngine = JSEnginePicker.createEngine(
        context = context,
        isDebugModeEnabled = placementSettings.debugModeEnabled,
        sumoLogger = loggers.sumoLogger,
    )
    private val browserManager = BrowserManager(true)

    /**
     * Built only on the first `jsTracker` callback, reached through the `tracker` getter.
     */
    private val jsTracker by lazy { JsTracker(context) }

    /**
     * Instances used to expose native methods only if the type of ad has the right content
     */
    private var playerBridge: PlayerBridge? = null
    private var openMeasurementBridge: OpenMeasurementBridge? = null
    private var adPlayerBridge: AdPlayerBridge? = null

    // Callbacks
    private var listener: AdCoreListener? = null
    private var fullscreenControl: FullscreenControl? = null

    /**
     * Completes normally only after every setup step has run. It fails if the asset is missing or
     * a setup call throws, and then `awaitReady` rethrows and `whenAdCoreReady` callbacks are
     * dropped.
     */
    private val readyDeferred: Deferred<Unit>

    init {
        // The bridge fields are assigned before the async block starts, because that block reads
        // them to decide which bridges to register.
        if (ad.hasNonSkippableVideo()) {
            playerBridge = PlayerBridge()
        }

        if (ad.hasFlaggedVideo()) {
            openMeasurementBridge = OpenMeasurementBridge(
                context.applicationContext,
                loggers
            )
        }

        if (ad.hasSkippableVideo()) {
            adPlayerBridge = AdPlayerBridge()
        }

        // The setup order matters: bridges must be registered before the script runs, and the
        // script must be evaluated before the createAdCore command that refers to `AdCoreModule`.
        readyDeferred = CoroutineScope(SafeDispatcherContexts.Unconfined).async {
            // Setup AdCore
            val adCoreJs = GetAsset.getJsAdCore(assetVersion, context)
            // A null asset throws inside the async block, so the failure is stored in
            // `readyDeferred` instead of escaping the constructor.
            if (adCoreJs != null) {
                bridges.setupInterface(engine)
                playerBridge?.let { engine.addBridge("player", it) }
                adPlayerBridge?.let { engine.addBridge("adPlayer", it) }
                openMeasurementBridge?.let {
                    engine.addBridge("openMeasurement", it)
                }
                // Exposes this object's `@JavascriptInterface` methods to the script under the
                // name `adCoreOutput`.
                engine.addBridge("adCoreOutput", this@AdCore)
                engine.sendForResult(JsScript(adCoreJs))
                // This command defines the global `adCore` variable that every later
                // `adCoreCommand` string targets.
                val command = createAdCoreCommand(pid, ad.raw, placementSettings)
                engine.sendForResult(command)
                MelsadexLog.d("AdCore", "AdCore ready")
                (bridges.utilsBridge as? UtilsBridge)?.listener = this@AdCore
                (bridges.networkBridge as? NetworkBridge)?.listener = this@AdCore
                // Sent as the last engine step of setup, after `adCore` exists.
                notifyViewAttached()
                bridges.loggerBridge.performance(SumoLogger.Companion.PerformanceKey.AdCoreReady.value)
            } else {
                throw RuntimeException("adCoreJs retrieved is null")
            }
        }
    }

    // region Bridge outputs
    @JavascriptInterface
    override fun jsTracker(js: String, userAgent: String) {
        tracker.trackJs(js, userAgent)
    }

    @JavascriptInterface
    override fun onError(code: Int, description: String) {
        listener?.onAdError(code = code, description = description)
    }

    @JavascriptInterface
    override fun onAdClicked() {
        // Clicks, impressions and creative ratio updates are posted to the main thread. The other
        // callbacks call the listener on whatever thread the engine invokes them from.
        Utils.launchOnMainThread {
            listener?.onAdClicked()
        }
    }

    @JavascriptInterface
    override fun onAdImpression() {
        Utils.launchOnMainThread {
            listener?.onAdImpression()
        }
    }

    @JavascriptInterface
    override fun onPlaybackPause() {
        listener?.onPlaybackPause()
    }

    @JavascriptInterface
    override fun onAdExpandedToFullscreen() {
        listener?.onAdExpandedToFullscreen()
    }

    @JavascriptInterface
    override fun onAdCollapsedFromFullscreen() {
        listener?.onAdCollapsedFromFullscreen()
    }

    @JavascriptInterface
    override fun onPlaybackPlay() {
        listener?.onPlaybackPlay()
    }

    @JavascriptInterface
    override fun onPlayerProgress(progressMillis: Long) {
        listener?.onPlayerProgress(progressMillis)
    }

    @JavascriptInterface
    override fun onPlayerCompleted() {
        // The script's player-completed callback is reported to the listener as `onAdLoaded`.
        listener?.onAdLoaded()
    }

    @JavascriptInterface
    override fun onCreativeRatioUpdate(creativeRatio: Float) {
        Utils.launchOnMainThread {
            listener?.onCreativeRatioUpdate(creativeRatio)
        }
    }

    @JavascriptInterface
    override fun toFullscreen(fullscreen: Boolean) {
        // Only a true value acts, by showing fullscreen on the main thread; false is ignored here.
        if (fullscreen) {
            Utils.launchOnMainThread {
                fullscreenControl?.showFullscreen()
            }
        }
    }

    @JavascriptInterface
    override fun hideCredits() {
        listener?.hideCredits()
    }

    @JavascriptInterface
    override fun setProgressBarVisibility(visibility: Boolean) {
        listener?.setProgressBarVisibility(visibility)
    }

    @JavascriptInterface
    override fun openBrowser(url: String) {
        browserManager.openBrowser(context, url)
    }

    @JavascriptInterface
    override fun onCloseButtonClicked() {
        // A tap on the close button is reported to the listener as `onAdHidden`.
        listener?.onAdHidden()
    }
    // endregion

    private val tracker: JsTracker
        get() = jsTracker

    /**
     * Clears the fullscreen callback, destroys the engine and cleans the measurement bridge;
     * `listener` stays set.
     */
    fun release() {
        fullscreenControl = null
        engine.destroy()
        openMeasurementBridge?.clean()
    }

    fun clearFriendlyObstructions() {
        openMeasurementBridge?.clearFriendlyViewObstructions()
    }

    /**
     * True only when the placement extras map `"plugin"` to exactly `"flutter"`; a missing key
     * gives false.
     */
    fun isFlutter(): Boolean = placementSettings.extras["plugin"] == "flutter"

    fun getListener(): AdCoreListener? {
        return listener
    }

    fun setListener(listener: AdCoreListener?) {
        this@AdCore.listener = listener
    }

    /**
     * Like most notify methods, this sends at once without waiting for `readyDeferred`. String
     * arguments are escaped and wrapped in single quotes before they are placed in the JS call.
     */
    fun notifyAdIntegration(type: String) =
        adCoreCommand("notifyAdIntegration('${JsEscape.escapeJsString(type)}')").let(engine::send)

    fun notifyFullscreenExpanded() =
        adCoreCommand("notifyFullscreenExpanded()").let(engine::send)

    fun notifyFullscreenCollapsed() =
        adCoreCommand("notifyFullscreenCollapsed()").let(engine::send)

    fun notifySlotSizeUpdate(slotSize: String) =
        adCoreCommand("notifySlotSizeUpdate('${JsEscape.escapeJsString(slotSize)}')").let(engine::send)

    fun notifyViewAttached() =
        adCoreCommand("notifyViewAttached()").let(engine::send)

    /**
     * Throws `TimeoutCancellationException` if setup takes longer than `timeoutMillis` (10 s by
     * default), or rethrows the setup failure.
     */
    suspend fun awaitReady(timeoutMillis: Long = 10_000) {
        MelsadexLog.d("AdCore", "Waiting AdCore ready")
        withTimeout(timeoutMillis) { readyDeferred.await() }
    }

    /**
     * Invokes adCoreCall after AdCore is ready
     */
    private fun whenAdCoreReady(adCoreCall: () -> Unit) {
        // If setup has already finished, the handler runs at once on the caller's thread;
        // otherwise it runs when setup completes. A non-null cause means setup failed, and the
        // call is skipped.
        readyDeferred.invokeOnCompletion {
            if (it == null) {
                adCoreCall()
            }
        }
    }

    // region AdCoreInput

    override fun registerAdView(
        view: View,
        friendlyVideoControlObstruction: List<View>?
    ) {
        openMeasurementBridge?.registerAdView(view, friendlyVideoControlObstruction)
    }

    fun registerFriendlyObstruction(friendlyViewObstruction: View) {
        openMeasurementBridge?.registerFriendlyObstruction(friendlyViewObstruction)
    }

    override fun notifyAdPlayerReady(playerControl: AdPlayerBridge.AdPlayerControl, webView: WebView) {
        // The control is stored immediately, so skippable-player commands from the script can
        // reach it before readiness; only the JS notification is deferred.
        adPlayerBridge?.adPlayerControl = playerControl
        // The player WebView is registered as the measured ad view; this does nothing when the ad
        // has no flagged video.
        openMeasurementBridge?.registerAdView(adView = webView)
        whenAdCoreReady {
            adCoreCommand("notifyPlayerReady()").let(engine::send)
        }
    }

    override fun notifyWebSocketMessageReceived(
        identifier: String,
        status: NetworkBridge.Status,
        message: String
    ) {
        // The status is sent as its enum constant name, while identifier and message are escaped
        // because they may contain quotes.
        adCoreCommand("notifyWebSocketMessageReceived('${JsEscape.escapeJsString(identifier)}','${status.name}','${JsEscape.escapeJsString(message)}')").let(engine::send)
    }

    override fun notifyPlayerReady(playerControl: PlayerBridge.PlayerControl) {
        // The same deferred `notifyPlayerReady()` call is used as for the skippable player, so the
        // script receives it only after `adCore` exists.
        playerBridge?.playerControl = playerControl

        whenAdCoreReady {
            adCoreCommand("notifyPlayerReady()").let(engine::send)
        }
    }

    fun notifyAssetsDisplayChanged(
        assetsDisplayById: Map<String, AssetDisplay>
    ) {
        // The map is serialized to JSON and placed unquoted as a JS object literal, for example
        // `adCore.notifyAssetsDisplayChanged({...});`.
        moshi.adapter(Map::class.java).toJson(assetsDisplayById).let {
            adCoreCommand("notifyAssetsDisplayChanged($it)").let(engine::send)
        }
    }

    override fun notifyAssetClicked(assetId: Int) {
        adCoreCommand("notifyAssetClicked($assetId)").let(engine::send)
    }

    override fun notifyPlayerCompleted() {
        adCoreCommand("notifyPlayerCompleted()").let(engine::send)
    }

    override fun notifyAdClicked() {
        adCoreCommand("notifyAdClicked()").let(engine::send)
    }

    override fun notifyCreativeImpression() {
        adCoreCommand("notifyCreativeImpression()").let(engine::send)
    }

    override fun notifyPlayerEvent(event: String) {
        adCoreCommand("notifyPlayerEvent('${JsEscape.escapeJsString(event)}')").let(engine::send)
    }

    override fun notifyCreativeSizeUpdate(width: Int, height: Int) {
        adCoreCommand("notifyCreativeSizeUpdate($width,$height)").let(engine::send)
    }

    override fun notifyPlayerRedirect(url: String) {
        adCoreCommand("notifyPlayerRedirect('${JsEscape.escapeJsString(url)}')").let(engine::send)
    }

    override fun notifyAlertButtonTapped(identifier: String, actionId: Int) {
        adCoreCommand("notifyAlertButtonTapped('${JsEscape.escapeJsString(identifier)}',$actionId)").let(
            engine::send
        )
    }

    override fun notifySDKRuntimeError(sdkRuntimeError: SDKRuntimeError) {
        // Runtime errors are held until setup succeeds and are never sent if setup fails.
        whenAdCoreReady {
            adCoreCommand("notifySDKRuntimeError(${sdkRuntimeError.toJsObjectString()})").let(engine::send)
        }
    }

    override fun notifyPlayerMuted() {
        adCoreCommand("notifyPlayerMuted()").let(engine::send)
    }

    override fun notifyPlayerUnmuted() {
        adCoreCommand("notifyPlayerUnmuted()").let(engine::send)
    }

    override fun notifyPlayerMuteIntent() {
        adCoreCommand("notifyPlayerMuteIntent()").let(engine::send)
    }

    override fun notifyPlayerUnmuteIntent() {
        adCoreCommand("notifyPlayerUnmuteIntent()").let(engine::send)
    }

    override fun notifyPlayerRestartIntent() {
        adCoreCommand("notifyPlayerRestartIntent()").let(engine::send)
    }

    override fun notifyEndScreenCtaClicked() {
        adCoreCommand("notifyEndScreenCtaClicked()").let(engine::send)
    }

    override fun notifyPlayerStarted(durationMillisecond: Long) {
        adCoreCommand("notifyPlayerStarted($durationMillisecond)").let(engine::send)
    }

    override fun notifyPlayerProgress(progressMilliseconds: Long) {
        adCoreCommand("notifyPlayerProgress($progressMilliseconds)").let(engine::send)
    }

    override fun notifyPlayerFirstQuartile() {
        adCoreCommand("notifyPlayerFirstQuartile()").let(engine::send)
    }

    override fun notifyPlayerMidPoint() {
        adCoreCommand("notifyPlayerMidPoint()").let(engine::send)
    }

    override fun notifyPlayerThirdQuartile() {
        adCoreCommand("notifyPlayerThirdQuartile()").let(engine::send)
    }

    override fun notifyPlayerPaused() {
        adCoreCommand("notifyPlayerPaused()").let(engine::send)
    }

    override fun notifyPlayerResumed() {
        adCoreCommand("notifyPlayerResumed()").let(engine::send)
    }
    // endregion

    interface FullscreenControl {
        fun showFullscreen()
    }

    /**
     * Replaces any earlier control. `release` sets it to null, after which `toFullscreen(true)`
     * does nothing.
     */
    fun setFullscreenControl(control: FullscreenControl) {
        this@AdCore.fullscreenControl = control
    }

    // region private
    private fun createAdCoreCommand(
        pid: Int,
        adContent: String,
        placementSettings: AdPlacementSettings
    ): JsCommand {
        // The raw ad content is URL-encoded before it is placed inside a single-quoted JS string.
        val adContentFormatted = Utils.urlEncode(adContent)
        val moshi = Moshi.Builder()
            .add(TCFVersionAdapter)
            .build()
        // The settings JSON is escaped and inserted between single quotes, and the TCF adapter is
        // needed to serialize the consent version field.
        val placementSettingsFormatted =
            JsEscape.escapeJsString(moshi.adapter(AdPlacementSettings::class.java).toJson(placementSettings))
        // For pid 42 this builds `42, '<encoded ad>' ,'<settings json>'`, which gives `var adCore
        // = AdCoreModule.createAdCore(42, '<encoded ad>' ,'<settings json>')`.
        val arguments = "$pid, '" + adContentFormatted + "' ,'" + placementSettingsFormatted + "'"
        val adCoreCreation = "var adCore = AdCoreModule.createAdCore($arguments)"
        return JsCommand(adCoreCreation)
    }

    private fun adCoreCommand(methodCall: String): JsCommand {
        // For example, `adCoreCommand("notifyPlayerStarted(15000)")` yields
        // `adCore.notifyPlayerStarted(15000);`. Callers must escape any string arguments
        // themselves before passing them in.
        return JsCommand("adCore.$methodCall;")
    }
    // endregion
}
