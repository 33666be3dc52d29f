/*
 * Starts the app's ad SDKs (Google's and Melsadex's) for the ads country; the feeds ask it for their slots.
 */
package com.dravirel.black.ads

import android.content.Context
import com.dravirel.black.ads.helpers.AdSdkProvider
import com.dravirel.business.locale.usecases.GetCountryForAdsUseCase

class AdsManager(
    val googleAdSdk: AdSdkProvider,
    val melsadexAdSdk: AdSdkProvider,
    private val getCountryForAdsUseCase: GetCountryForAdsUseCase
) {
    val isReady: Boolean
        get() = googleAdSdk.isInitialized && melsadexAdSdk.isInitialized

    fun initialize(context: Context) {
        val country = getCountryForAdsUseCase.execute()
        googleAdSdk.initialize(context, country)
        melsadexAdSdk.initialize(context, country)
    }
}
