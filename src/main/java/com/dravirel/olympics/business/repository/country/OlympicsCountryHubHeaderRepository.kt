/*
 * Suspending source of the header model shown at the top of one country's hub.
 */
package com.dravirel.olympics.business.repository.country

import com.dravirel.olympics.business.model.country.OlympicsCountryHubHeaderModel

interface OlympicsCountryHubHeaderRepository {
    suspend fun getCountryHubHeader(taxonomyId: String): OlympicsCountryHubHeaderModel
}
