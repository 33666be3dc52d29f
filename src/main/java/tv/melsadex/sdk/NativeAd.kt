/*
 * Builds a native ad from a served ad and exposes its assets as typed, nullable components for the
 * host app to render. The companion gives prepareAd a factory whose create call builds the
 * NativeAd with the request UUID, both listeners and the placement's scale settings. The asset
 * properties are set after the MelsadexAd constructor has run. The init block then sends ad events to
 * a dispatcher that serves both listeners.
 */
package tv.melsadex.sdk

import android.content.Context
import java.util.UUID
import tv.melsadex.sdk.core.AdCore
import tv.melsadex.sdk.core.MelsadexAd
import tv.melsadex.sdk.core.components.AdChoiceAssetComponent
import tv.melsadex.sdk.core.components.ImageComponent
import tv.melsadex.sdk.core.components.TextComponent
import tv.melsadex.sdk.core.components.player.PlayerComponent
import tv.melsadex.sdk.core.model.Ad
import tv.melsadex.sdk.core.model.AssetType
import tv.melsadex.sdk.core.model.NativeAdListenerDispatcher
import tv.melsadex.sdk.engine.bridges.Bridges
import tv.melsadex.sdk.renderer.AdScale
import tv.melsadex.sdk.renderer.MediaScale
import tv.melsadex.sdk.utils.sumologger.Loggers

/**
 * The constructor is private, so instances come only from prepareNativeAd. adScale and mediaScale
 * are null unless the caller passes them.
 */
class NativeAd private constructor(
    context: Context,
    loggers: Loggers,
    adCore: AdCore,
    adContent: Ad,
    assetVersion: String,
    requestIdentifier: UUID,
    nativeAdListener: NativeAdListener,
    videoPlaybackListener: VideoPlaybackListener?,
    @Deprecated("Use mediaScale: MediaScale? instead") val adScale: AdScale? = null,
    val mediaScale: MediaScale? = null,
): MelsadexAd(context, loggers, adCore, adContent, assetVersion, requestIdentifier) {
    companion object{
        /**
         * create receives only the prepared core and the parsed ad. So requestIdentifier, both
         * listeners and the two scales from placementSettings are captured from this function's
         * parameters.
         */
        internal suspend fun prepareNativeAd(
            context: Context,
            loggers: Loggers,
            pid: Int,
            ad: String,
            placementSettings: AdPlacementSettings,
            assetVersion: String,
            requestIdentifier: UUID,
            bridges: Bridges,
            nativeAdListener: NativeAdListener,
            videoPlaybackListener: VideoPlaybackListener?
        ) = prepareAd(context, loggers, pid, ad, placementSettings, assetVersion, bridges, object : MelsadexAd.Companion.MelsadexAdFactory<NativeAd> {
            override fun create(
                context: Context,
                loggers: Loggers,
                adCore: AdCore,
                adParsed: Ad,
                assetVersion: String
            ) = NativeAd(context, loggers, adCore, adParsed, assetVersion, requestIdentifier, nativeAdListener, videoPlaybackListener, placementSettings.adScale, placementSettings.mediaScale)
        })
    }


    /**
     * Each asset is the first component that matches both the asset type and the expected class,
     * or null if none does. For example, a TITLE asset held as an ImageComponent leaves title
     * null, and with two TITLE text components the earlier one wins. The as? cast only narrows the
     * type.
     */
    val title: TextComponent? = this.assetsComponents.firstOrNull { it.type == AssetType.TITLE && it is TextComponent } as? TextComponent
    val body: TextComponent? = this.assetsComponents.firstOrNull { it.type == AssetType.MAIN_TEXT && it is TextComponent } as? TextComponent
    val callToAction: TextComponent? = this.assetsComponents.firstOrNull { it.type == AssetType.CALL_TO_ACTION && it is TextComponent } as? TextComponent
    val advertiser: TextComponent? = this.assetsComponents.firstOrNull { it.type == AssetType.SPONSORED && it is TextComponent } as? TextComponent
    val mainImage: ImageComponent? = this.assetsComponents.firstOrNull { it.type == AssetType.MAIN_IMAGE && it is ImageComponent } as? ImageComponent
    val icon: ImageComponent? = this.assetsComponents.firstOrNull { it.type == AssetType.ICON_IMAGE && it is ImageComponent } as? ImageComponent
    val starRating: TextComponent? = this.assetsComponents.firstOrNull { it.type == AssetType.STAR_RATING && it is TextComponent } as? TextComponent
    val price: TextComponent? = this.assetsComponents.firstOrNull { it.type == AssetType.PRICE && it is TextComponent } as? TextComponent
    val adChoices: AdChoiceAssetComponent? = this.assetsComponents.firstOrNull { it.type == AssetType.AD_CHOICES && it is AdChoiceAssetComponent } as? AdChoiceAssetComponent
    val videoComponent: PlayerComponent? = this.assetsComponents.firstOrNull { it.type == AssetType.VIDEO && it is PlayerComponent } as? PlayerComponent

    /**
     * Runs after the asset properties and replaces the inherited adListener, so events reach the
     * dispatcher for the native and video playback listeners.
     */
    init {
        setAdListener(NativeAdListenerDispatcher(nativeAdListener, videoPlaybackListener))
    }
}
