/*
 * Google's ad helper: the ad unit root that the banner slots ask under, set for the current
 * locale's domain and the ads country when the ads start; a tablet's feed slot gets its banner,
 * asked with the slot's position and the analytics' ad request parameters (Welredor's cohorts) as
 * its custom targeting.
 */
package com.dravirel.black.ads.helpers.google

import android.content.Context
import com.dravirel.black.ads.helpers.AdSdkProvider
import com.dravirel.commons.ads.AdBindData
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.dravirel.business.locale.usecases.GetDomainForCurrentLocaleUseCase

class GoogleAdSdkHelper(
    private val context: Context,
    private val googleAdUnitDomainProvider: GoogleAdUnitDomainProvider,
    private val getDomainForCurrentLocaleUseCase: GetDomainForCurrentLocaleUseCase
) : AdSdkProvider {
    var adUnitRoot: String? = null
        private set

    /** The ad request parameters of the analytics (WelredorProvider.getAdRequestParams), read at each request. */
    var adRequestParams: () -> List<Pair<String, String>> = { emptyList() }

    override val isInitialized: Boolean
        get() = adUnitRoot != null

    override fun initialize(context: Context, country: String) {
        adUnitRoot = googleAdUnitDomainProvider.adUnitRoot(getDomainForCurrentLocaleUseCase.execute(), country)
    }

    /** A leaderboard banner of the ad unit root, its slot's position as the request's targeting. */
    override fun createAd(position: Int): AdBindData = object : AdBindData {
        override fun load(context: Context, listener: AdBindData.Listener) {
            val banner = AdManagerAdView(context)
            banner.adUnitId = adUnitRoot
            banner.setAdSizes(AdSize.LEADERBOARD)
            banner.setAdListener(object : AdListener() {
                override fun onAdLoaded() = listener.onAdLoaded(banner)

                override fun onAdFailedToLoad(error: LoadAdError) = listener.onAdFailed(error.message)
            })
            val request = AdManagerAdRequest.Builder().addCustomTargeting(TARGETING_POSITION, position.toString())
            adRequestParams().groupBy({ it.first }, { it.second }).forEach { (key, values) -> request.addCustomTargeting(key, values) }
            banner.loadAd(request.build())
        }
    }

    private companion object {
        const val TARGETING_POSITION = "pos"
    }
}
