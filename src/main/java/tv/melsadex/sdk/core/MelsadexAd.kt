/*
 * Builds an ad controller from a parsed ad: each ad asset gets a matching component, and a hidden
 * container component is added alongside them. All of these feed one visibility handler that
 * reports display changes to the ad core. prepareAd parses the content, builds the ad core and
 * controller, and wires the core's listener. It then waits until the core is ready. Afterwards the
 * host registers a container view, lifecycle and listener. Core events reach the host's listener
 * through adCoreListener, and clean or closeAd tear down the core, the views and the video player.
 */
package tv.melsadex.sdk.core

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.UUID
import tv.melsadex.sdk.AdPlacementSettings
import tv.melsadex.sdk.android.R
import tv.melsadex.sdk.core.components.AdChoiceAssetComponent
import tv.melsadex.sdk.core.components.AssetComponent
import tv.melsadex.sdk.core.components.AssetComponents
import tv.melsadex.sdk.core.components.BasicAssetComponent
import tv.melsadex.sdk.core.components.ImageComponent
import tv.melsadex.sdk.core.components.TextComponent
import tv.melsadex.sdk.core.components.player.PlayerComponent
import tv.melsadex.sdk.core.components.player.VideoPlayerComponent
import tv.melsadex.sdk.core.components.player.adplayer.AdPlayerComponent
import tv.melsadex.sdk.core.model.Ad
import tv.melsadex.sdk.core.model.AdChoiceAsset
import tv.melsadex.sdk.core.model.AdCoreListener
import tv.melsadex.sdk.core.model.AdListener
import tv.melsadex.sdk.core.model.AssetType
import tv.melsadex.sdk.core.model.BasicAsset
import tv.melsadex.sdk.core.model.ImageAsset
import tv.melsadex.sdk.core.model.TextAsset
import tv.melsadex.sdk.core.model.VideoAsset
import tv.melsadex.sdk.core.visibility.AssetVisibilityHandler
import tv.melsadex.sdk.engine.bridges.Bridges
import tv.melsadex.sdk.utils.ViewUtils
import tv.melsadex.sdk.utils.logger.MelsadexLog
import tv.melsadex.sdk.utils.sumologger.Loggers

abstract class MelsadexAd(
    context: Context,
    loggers: Loggers,
    val adCore: AdCore,
    adContent: Ad,
    assetVersion: String,
    val requestIdentifier: UUID
) {
    /**
     * Uses CONTAINER_ID -1 so its id is kept apart from the asset components built from the ad; it
     * wraps whatever view registerContainerView attaches.
     */
    private val containerComponent =
        AssetComponent(BasicAsset(CONTAINER_ID, AssetType.CONTAINER, true), adCore)
    val assetsComponents: AssetComponents =
        createAssetComponents(adContent, context, loggers, adCore, assetVersion)

    /**
     * The container is tracked with the assets, so visibility reports cover the container view as
     * well as each asset.
     */
    private val visibilityHandler = AssetVisibilityHandler(
        components = assetsComponents + containerComponent,
        visibilityListener = adCore::notifyAssetsDisplayChanged
    )

    /**
     * Resolved once at construction; stays null when no asset is a video player component.
     */
    val innerPlayerComponent: PlayerComponent? =
        assetsComponents.find { it.type == AssetType.VIDEO && it is PlayerComponent } as? PlayerComponent

    /**
     * Set by clean; once true, registerContainerView refuses to attach views.
     */
    private var isCleaned = false
    private var adListener: AdListener? = null

    private var fakeFlutterLifecycleOwner: LifecycleOwner? = null

    private var lifeCycle: Lifecycle? = null

    /**
     * Bridge from ad core callbacks to the host's AdListener; each forwarding call does nothing
     * when no listener has been set yet.
     */
    internal val adCoreListener: AdCoreListener = object : AdCoreListener {
        // The listener hears the error first, then the video player is released and clean releases
        // the core and detaches views.
        override fun onAdError(errorCode: Int, description: String) {
            adListener?.onAdError(errorCode, description)
            val player = assetsComponents.find { it.type == AssetType.VIDEO && it is PlayerComponent } as? PlayerComponent
            player?.release()
            clean()
        }

        override fun hideCredits() {
            this@MelsadexAd.hideCredits()
        }

        // Only the native video player has a progress bar; for a script-driven player the lookup
        // yields null and the call does nothing.
        override fun setProgressBarVisibility(isVisible: Boolean) {
            (assetsComponents.find { it.type == AssetType.VIDEO && it is VideoPlayerComponent } as? VideoPlayerComponent)?.run {
                setProgressBarVisible(isVisible)
            }
        }

        override fun onAdHidden() {
            closeAd()
        }

        // onComplete is what signals a loaded ad to the host, after the inner player is told it is
        // complete.
        override fun onAdLoaded() {
            innerPlayerComponent?.notifyComplete()
            adListener?.onAdLoaded()
        }

        override fun onAdClicked() {
            adListener?.onAdClicked()
        }

        override fun onAdImpression() {
            adListener?.onAdImpression()
        }

        override fun onAdExpandedToFullscreen() {
            adListener?.onAdExpandedToFullscreen()
        }

        override fun onAdCollapsedFromFullscreen() {
            adListener?.onAdCollapsedFromFullscreen()
        }

        override fun onCreativeRatioUpdate(ratio: Float) {
            this@MelsadexAd.onCreativeRatioUpdate(ratio)
        }

        override fun onPlayerProgress(currentTimeMillis: Long) {
            innerPlayerComponent?.notifyProgress(currentTimeMillis)
        }

        override fun onPlaybackPause() {
            adListener?.onPlaybackPause()
        }

        override fun onPlaybackPlay() {
            adListener?.onPlaybackPlay()
        }
    }

    companion object {
        private const val CONTAINER_ID = -1
        private const val TAG = "MelsadexAd"

        private fun createAssetComponents(
            ad: Ad,
            context: Context,
            loggers: Loggers,
            adCore: AdCore,
            assetVersion: String,
        ): AssetComponents {
            // Keeps the order of ad.assets, one component per asset. Video assets flagged
            // isJavascript get a script-driven player built from the loader content; all others
            // get the native player.
            return ad.assets.map { asset ->
                when (asset) {
                    is VideoAsset -> if (asset.isJavascript) {
                        AdPlayerComponent(assetVersion, ad.adLoaderContext.userAgent, asset, adCore, context, loggers)
                    } else {
                        VideoPlayerComponent(asset, adCore, context, loggers)
                    }
                    is ImageAsset -> ImageComponent(asset, adCore, context)
                    is TextAsset -> TextComponent(asset, adCore)
                    is BasicAsset -> BasicAssetComponent(asset, adCore)
                    is AdChoiceAsset -> AdChoiceAssetComponent(asset, adCore)
                }
            }.let(::AssetComponents)
        }

        /**
         * Suspends until the ad core reports ready, so the returned controller already has its
         * core listener attached.
         */
        suspend fun <T : MelsadexAd> prepareAd(
            context: Context,
            loggers: Loggers,
            pid: Int,
            ad: String,
            placementConfig: AdPlacementSettings,
            assetVersion: String,
            bridges: Bridges,
            adFactory: MelsadexAdFactory<T>
        ): T {
            val adParsed = Ad.parse(adJson = ad, sumoLogger = loggers.sumoLogger)


            val adCore = AdCore(context, pid, adParsed, placementConfig, assetVersion, bridges, loggers)
            val adController = adFactory.create(context, loggers, adCore, adParsed, assetVersion)
            // Set before awaiting readiness so callbacks fired while the core gets ready already
            // reach the controller.
            adCore.setListener(adController.adCoreListener)

            adCore.awaitReady()
            return adController
        }

        /**
         * Lets callers choose which MelsadexAd subclass prepareAd builds from the core and parsed ad.
         */
        fun interface MelsadexAdFactory<T : MelsadexAd> {
            fun create(
                context: Context,
                loggers: Loggers,
                adCore: AdCore,
                adParsed: Ad,
                assetVersion: String
            ): T
        }
    }

    /**
     * Hook for subclasses that size their view from the creative ratio; the base class ignores it.
     */
    open fun onCreativeRatioUpdate(ratio: Float) = Unit


    open fun hideCredits() = Unit

    /**
     * Attaches the container, then registers friendly obstructions with both the visibility
     * handler and the ad core. It can be called again after unregisterContainerView, but never
     * after clean.
     */
    fun registerContainerView(view: View, vararg friendlyViews: View) {
        if (isCleaned) {
            MelsadexLog.i(TAG, "Impossible to register container, Melsadex ad currently cleaned")
            return
        }
        containerComponent.attach(view)

        // The last FrameLayout child of the container is registered as a friendly obstruction
        if (view is ViewGroup && view.childCount >= 2) {
            try {
                view.children.filterIsInstance<FrameLayout>().last().let(::addFriendlyObstruction)
            } catch (e: NoSuchElementException) {
            }
        }

        friendlyViews.forEach(::addFriendlyObstruction)

        // When adCore.isFlutter is set, visibility tracking starts once with a separate lifecycle
        // owner instead of relying on registerLifecycle; the null check keeps it from starting
        // twice.
        if (adCore.isFlutter() && fakeFlutterLifecycleOwner == null) {
            object : LifecycleOwner {
                override val lifecycle: Lifecycle
                    get() = TODO("Flutter is not using the Android lifecycle, therefore it will not be used")
            }.also {
                fakeFlutterLifecycleOwner = it
                visibilityHandler.start(it)
            }
        }
    }

    /**
     * The core is released first, and isCleaned then blocks new container registrations. The
     * visibility handler and obstructions are cleared, and finally the video player is released.
     */
    fun clean() {
        adCore.release()
        isCleaned = true
        unregisterContainerView()

        val player =
            assetsComponents.find { it.type == AssetType.VIDEO && it is PlayerComponent } as? PlayerComponent
        player?.release()
    }

    /**
     * Each friendly view is both excluded from visibility checks and reported to the ad core, so
     * the two stay in step.
     */
    private fun addFriendlyObstruction(friendlyView: View) {
        visibilityHandler.addView(friendlyView)
        adCore.registerFriendlyObstruction(friendlyView)
    }

    /**
     * Subclasses may override this, but the base version tells the listener the ad is hidden
     * before tearing everything down.
     */
    open fun closeAd() {
        adListener?.onAdHidden()
        clean()
    }

    internal fun addFriendlyView(view: View) {
        addFriendlyObstruction(view)
    }

    /**
     * Visibility checks start on ON_START and stop on ON_DESTROY. On ON_STOP a check is posted for
     * that owner rather than stopping tracking.
     */
    private val lifeCycleObserver = LifecycleEventObserver { lifeCycleOwner, event ->
        when (event) {
            Lifecycle.Event.ON_STOP -> visibilityHandler.postCheck(lifeCycleOwner)
            Lifecycle.Event.ON_START -> visibilityHandler.start(lifeCycleOwner)
            Lifecycle.Event.ON_DESTROY -> visibilityHandler.stop(lifeCycleOwner)
            else -> Unit
        }
    }

    fun registerLifecycle(lifeCycle: Lifecycle?): Boolean {
        // True whenever nothing is stored yet, even for a null argument. Passing the same non-null
        // lifecycle twice returns false and adds no second observer.
        val hasChanged = this.lifeCycle == null || this.lifeCycle != lifeCycle

        if (hasChanged) {
            this.lifeCycle = lifeCycle
            lifeCycle?.addObserver(lifeCycleObserver)
        }
        return hasChanged
    }


    fun setAdListener(listener: AdListener) {
        adListener = listener
    }

    /**
     * Leaves the ad core itself running, so a new container can be registered afterwards unless
     * clean has run.
     */
    internal fun unregisterContainerView() {
        visibilityHandler.apply {
            stopAll()
            clearViews()
        }
        adCore.clearFriendlyObstructions()
        containerComponent.detach()
    }

    /**
     * Builds a padded icon view: dpToPx converts 8 dp to pixels for each side before the drawable
     * is set.
     */
    fun createAdChoicesView(context: Context): View = ImageView(context).apply {
        val padding = ViewUtils.dpToPx(context, 8)
        setPadding(padding, padding, padding, padding)
        setImageResource(R.drawable.melsadex_ic_adchoices)
    }
}
