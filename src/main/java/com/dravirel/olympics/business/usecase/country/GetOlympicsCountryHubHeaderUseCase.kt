/*
 * The header of the country hub of the country [taxonomyId].
 */
package com.dravirel.olympics.business.usecase.country

import com.dravirel.olympics.business.model.country.OlympicsCountryHubHeaderModel
import com.dravirel.olympics.business.repository.country.OlympicsCountryHubHeaderRepository
import javax.inject.Inject

/**
 * Holds no logic of its own: each call goes straight to the header repository.
 */
class GetOlympicsCountryHubHeaderUseCase @Inject constructor(
    private val repository: OlympicsCountryHubHeaderRepository
) {
    /**
     * Nothing here catches errors, so whatever the repository throws for a failing taxonomy id
     * reaches the caller unchanged.
     */
    suspend fun execute(taxonomyId: String): OlympicsCountryHubHeaderModel = repository.getCountryHubHeader(taxonomyId)
}
