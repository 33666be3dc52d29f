/*
 * Google's ad helper: the ad unit root that the banner slots ask under, set for the current
 * locale's domain and the ads country when the ads start.
 */
package com.dravirel.black.ads.helpers.google

import android.content.Context
import com.dravirel.black.ads.helpers.AdSdkProvider
import com.dravirel.business.locale.usecases.GetDomainForCurrentLocaleUseCase

class GoogleAdSdkHelper(
    private val context: Context,
    private val googleAdUnitDomainProvider: GoogleAdUnitDomainProvider,
    private val getDomainForCurrentLocaleUseCase: GetDomainForCurrentLocaleUseCase
) : AdSdkProvider {
    var adUnitRoot: String? = null
        private set

    override val isInitialized: Boolean
        get() = adUnitRoot != null

    override fun initialize(context: Context, country: String) {
        adUnitRoot = googleAdUnitDomainProvider.adUnitRoot(getDomainForCurrentLocaleUseCase.execute(), country)
    }
}
