/*
 * Starts the app's ad SDKs (Google's and Melsadex's) for the ads country; the feeds ask it for their slots.
 */
package com.dravirel.black.ads

import android.content.Context
import com.dravirel.black.ads.helpers.AdSdkProvider
import com.dravirel.business.locale.usecases.GetCountryForAdsUseCase
import com.dravirel.commons.ads.AdBindData
import com.dravirel.commons.ads.AdsFacade

class AdsManager(
    val googleAdSdk: AdSdkProvider,
    val melsadexAdSdk: AdSdkProvider,
    private val getCountryForAdsUseCase: GetCountryForAdsUseCase
) : AdsFacade {
    val isReady: Boolean
        get() = googleAdSdk.isInitialized && melsadexAdSdk.isInitialized

    fun initialize(context: Context) {
        val country = getCountryForAdsUseCase.execute()
        googleAdSdk.initialize(context, country)
        melsadexAdSdk.initialize(context, country)
    }

    /** A phone's feed slot: Melsadex's in-read video ad. */
    override fun getMPUAd(position: Int): AdBindData? =
        melsadexAdSdk.takeIf { it.isInitialized }?.createAd(position)

    /** A tablet's feed slot: Google's leaderboard banner. */
    override fun getLeaderboardAd(position: Int): AdBindData? =
        googleAdSdk.takeIf { it.isInitialized }?.createAd(position)
}
