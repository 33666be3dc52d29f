/*
 * Resolves the user's country from three sources in order of preference, caching the billing
 * country once a non-blank value is fetched.
 */
package com.dravirel.repository.user

import com.dravirel.business.locale.LocaleHelper
import com.dravirel.business.repository.InAppPurchaseRepository
import com.dravirel.business.repository.user.UserLocationRepository
import com.dravirel.sonic.sdk.SonicSDK
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.firstOrNull

@Singleton
class UserLocationRepositoryImpl @Inject constructor(
    private val inAppPurchaseRepository: InAppPurchaseRepository,
    private val sonicSDK: SonicSDK,
    private val localeHelper: LocaleHelper
) : UserLocationRepository {

    /**
     * Stays null until a non-blank billing country arrives, so null or blank results are fetched
     * again on the next call.
     */
    private var billingCountry: String? = null

    fun getCurrentCountry(): String {
        // Only a two-character country is accepted; anything else yields an empty string, which
        // keeps getLocation non-null.
        return localeHelper.getCurrentLocale().country.takeIf { it.length == 2 } ?: ""
    }

    suspend fun fetchBillingCountry(): String? {
        val country = billingCountry ?: inAppPurchaseRepository.getBillingCountry()
        billingCountry = country?.takeIf { it.isNotBlank() }
        return billingCountry
    }

    suspend fun fetchUserTerritory(): String? {
        // Takes the first user emitted by the auth flow; a blank territory counts as absent so
        // getLocation falls through.
        return sonicSDK.authManager.user.firstOrNull()?.territoryInfo?.currentLocationTerritory?.takeIf { it.isNotBlank() }
    }

    // Billing country first, then the user's current territory, then the device locale.
    override suspend fun getLocation(): String {
        return fetchBillingCountry() ?: fetchUserTerritory() ?: getCurrentCountry()
    }
}
