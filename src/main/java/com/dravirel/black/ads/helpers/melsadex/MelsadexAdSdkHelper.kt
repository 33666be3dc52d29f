/*
 * Melsadex's ad helper: MelsadexSDK (module melsadex) needs no start call of its own; the helper
 * is ready once it knows the SDK version that serves the slots, the ads country and the content
 * language its placements are asked in.
 */
package com.dravirel.black.ads.helpers.melsadex

import android.content.Context
import com.dravirel.black.ads.helpers.AdSdkProvider
import com.dravirel.business.usecase.storage.GetLocaleUseCase
import com.dravirel.commons.ads.AdBindData
import tv.melsadex.sdk.AdOpportunityTrackerView
import tv.melsadex.sdk.AdRatio
import tv.melsadex.sdk.AdRequestSettings
import tv.melsadex.sdk.InReadAdViewListener
import tv.melsadex.sdk.MelsadexSDK
import tv.melsadex.sdk.renderer.InReadAdView

class MelsadexAdSdkHelper(
    private val getLocaleUseCase: GetLocaleUseCase,
    private val melsadexAdPlacementIdProvider: MelsadexAdPlacementIdProvider
) : AdSdkProvider {
    var sdkVersion: String? = null
        private set
    var country: String? = null
        private set
    var language: String? = null
        private set

    override val isInitialized: Boolean
        get() = sdkVersion != null

    override fun initialize(context: Context, country: String) {
        this.country = country
        language = getLocaleUseCase.execute().language
        sdkVersion = MelsadexSDK.sdkVersion
    }

    /** The app placement's in-read ad, asked in the ads country and content language. */
    override fun createAd(position: Int): AdBindData = object : AdBindData {
        override fun load(context: Context, listener: AdBindData.Listener) {
            val pid = context.resources.getInteger(melsadexAdPlacementIdProvider.appPlacementIdRes)
            val settings = AdRequestSettings(extras = hashMapOf(EXTRA_COUNTRY to country.orEmpty(), EXTRA_LANGUAGE to language.orEmpty()))
            MelsadexSDK.createInReadPlacement(context, pid).requestAd(settings, object : InReadAdViewListener {
                override fun onAdReceived(ad: InReadAdView, adRatio: AdRatio) = listener.onAdLoaded(ad)

                override fun onFailToReceiveAd(failReason: String) = listener.onAdFailed(failReason)

                override fun onAdRatioUpdate(adRatio: AdRatio) = Unit

                override fun adOpportunityTrackerView(trackerView: AdOpportunityTrackerView) = Unit
            })
        }
    }

    private companion object {
        const val EXTRA_COUNTRY = "country"
        const val EXTRA_LANGUAGE = "language"
    }
}
