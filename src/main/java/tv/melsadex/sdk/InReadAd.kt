/*
 * Wraps a parsed in-read ad. On top of MelsadexAd it picks out the call-to-action, ad-choices, close,
 * title and sponsored asset components, and it keeps an AdRatio that adds header and footer
 * heights to the creative's ratio. Instances are built only through prepareInReadAd, which hands
 * prepareAd a factory that captures the request identifier and listeners. A creative ratio update
 * rebuilds adRatio and notifies the base listener, then the optional resize listener, while
 * closing notifies the close listener before the base close runs. Fullscreen and integration
 * events are forwarded to AdCore.
 */
package tv.melsadex.sdk

import android.content.Context
import com.squareup.moshi.Moshi
import java.util.UUID
import kotlin.math.roundToInt
import tv.melsadex.sdk.android.R
import tv.melsadex.sdk.core.AdCore
import tv.melsadex.sdk.core.MelsadexAd
import tv.melsadex.sdk.core.components.AdChoiceAssetComponent
import tv.melsadex.sdk.core.components.BasicAssetComponent
import tv.melsadex.sdk.core.components.TextComponent
import tv.melsadex.sdk.core.components.player.PlayerComponent
import tv.melsadex.sdk.core.model.Ad
import tv.melsadex.sdk.core.model.AssetType
import tv.melsadex.sdk.core.model.InReadAdListenerDispatcher
import tv.melsadex.sdk.core.model.SlotSize
import tv.melsadex.sdk.engine.bridges.Bridges
import tv.melsadex.sdk.renderer.setGone
import tv.melsadex.sdk.utils.Utils
import tv.melsadex.sdk.utils.sumologger.Loggers

class InReadAd private constructor(
    context: Context,
    loggers: Loggers,
    adCore: AdCore,
    adParsed: Ad,
    assetVersion: String,
    requestIdentifier: UUID,
    private val inReadAdBaseListener: InReadAdBaseListener<*>,
    videoPlaybackListener: VideoPlaybackListener?
) : MelsadexAd(context, loggers, adCore, adParsed, assetVersion, requestIdentifier),
    InReadAdBase {

    /**
     *  Assets with theirs components
     */
    val ctaComponent: TextComponent? =
        assetsComponents.firstOrNull { it.type == AssetType.CALL_TO_ACTION && it is TextComponent } as? TextComponent
    /**
     * The only asset lookup forced with !!: when no AD_CHOICES asset of type
     * AdChoiceAssetComponent exists, construction throws.
     */
    val adChoiceComponent: AdChoiceAssetComponent =
        (assetsComponents.firstOrNull { it.type == AssetType.AD_CHOICES && it is AdChoiceAssetComponent } as? AdChoiceAssetComponent)!!
    val closeComponent: BasicAssetComponent? =
        assetsComponents.firstOrNull { it.type == AssetType.CLOSE_BUTTON && it is BasicAssetComponent } as? BasicAssetComponent

    /**
     * Header and footer assets
     */
    private val inReadFooterHeaderHeight =
        context.resources.getDimension(R.dimen.melsadex_inread_footer_header_height).roundToInt()
    val headerComponent: TextComponent? =
        assetsComponents.firstOrNull { it.type == AssetType.TITLE && it is TextComponent } as? TextComponent
    val footerComponent: TextComponent? =
        assetsComponents.firstOrNull { it.type == AssetType.SPONSORED && it is TextComponent } as? TextComponent

    private var closeAdListener: CloseAdListener? = null
    private var adRatioChangeListener: AdRatioChangeListener? = null

    /**
     * Properties initialize in declaration order, so headerComponent, footerComponent and
     * inReadFooterHeaderHeight are already set when this runs; moving it above them would read
     * them as null or zero.
     */
    var adRatio: AdRatio = createAdRatioWith(playerComponent.videoRatio)

    init {
        // Both listeners are wrapped in one dispatcher and set as the ad listener during
        // construction.
        setAdListener(InReadAdListenerDispatcher(inReadAdBaseListener, videoPlaybackListener))
    }

    /**
     * A missing header or footer counts as 0. Example: ratio 1.78 with only a header and a 40 px
     * dimension gives AdRatio(1.78, 40, 0).
     */
    private fun createAdRatioWith(creativeRatio: Float): AdRatio {
        return AdRatio(
            creativeRatio,
            if (headerComponent == null) 0 else inReadFooterHeaderHeight,
            if (footerComponent == null) 0 else inReadFooterHeaderHeight
        )
    }

    override fun closeAd() {
        // The registered close listener is told before the base close runs.
        closeAdListener?.onClose()
        super.closeAd()
    }

    val playerComponent: PlayerComponent
        get() = innerPlayerComponent!!

    override fun hideCredits() {
        Utils.launchOnMainThread {
            footerComponent?.view?.setGone()
        }
    }

    internal fun notifyAdIntegration(integrationType: AdIntegrationType) =
        adCore.notifyAdIntegration(integrationType.type)

    internal fun notifySlotSizeUpdate(slotSize: SlotSize) {
        // A new Moshi instance is built on every call, and the slot size reaches AdCore as a JSON
        // string.
        adCore.notifySlotSizeUpdate(Moshi.Builder().build().adapter(SlotSize::class.java).toJson(slotSize))
    }

    /**
     * adRatio is replaced first, so both listeners notified below read the new value from this ad.
     */
    override fun onCreativeRatioUpdate(creativeRatio: Float) {
        adRatio = createAdRatioWith(creativeRatio)
        inReadAdBaseListener.onAdRatioUpdate(adRatio)
        adRatioChangeListener?.onAdRatioChanged()
    }

    /**
     * Only one close listener is held, so a new registration replaces the previous one; the resize
     * listener below works the same way.
     */
    fun registerCloseAdListener(closeAdListener: CloseAdListener) {
        this.closeAdListener = closeAdListener
    }

    fun registerAdResizeListener(adRatioChangeListener: AdRatioChangeListener) {
        this.adRatioChangeListener = adRatioChangeListener
    }

    internal fun notifyFullscreenCollapsed() =
        adCore.notifyFullscreenCollapsed()

    internal fun notifyFullscreenExpanded() =
        adCore.notifyFullscreenExpanded()

    internal fun registerFullscreenController(fullscreenControl: AdCore.FullscreenControl) {
        adCore.setFullscreenControl(fullscreenControl)
    }

    fun interface CloseAdListener {
        fun onClose()
    }

    fun interface AdRatioChangeListener {
        fun onAdRatioChanged()
    }

    companion object {
        /**
         * requestIdentifier, the base listener and the video listener are not passed to prepareAd;
         * the factory object captures them and uses them whenever create is called with the parsed
         * ad and its AdCore.
         */
        suspend fun prepareInReadAd(
            context: Context,
            loggers: Loggers,
            pid: Int,
            ad: String,
            placementSettings: AdPlacementSettings,
            assetVersion: String,
            requestIdentifier: UUID,
            bridges: Bridges,
            inReadAdBaseListener: InReadAdBaseListener<*>,
            videoPlaybackListener: VideoPlaybackListener?
        ): InReadAd {
            return prepareAd(context, loggers, pid, ad, placementSettings, assetVersion,
                bridges,
                object : MelsadexAd.Companion.MelsadexAdFactory<InReadAd> {
                    override fun create(
                        context: Context,
                        loggers: Loggers,
                        adCore: AdCore,
                        adParsed: Ad,
                        assetVersion: String
                    ): InReadAd {
                        return InReadAd(
                            context,
                            loggers,
                            adCore,
                            adParsed,
                            assetVersion,
                            requestIdentifier,
                            inReadAdBaseListener,
                            videoPlaybackListener
                        )
                    }
                })
        }
    }

}
