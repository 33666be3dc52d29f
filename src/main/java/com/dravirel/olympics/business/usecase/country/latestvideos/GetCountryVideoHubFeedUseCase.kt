/*
 * One page of a country's video hub feed.
 */
package com.dravirel.olympics.business.usecase.country.latestvideos

import com.dravirel.business.model.CardPosition
import com.dravirel.business.model.PagedData
import com.dravirel.olympics.business.repository.country.latestvideos.CountryVideoHubFeedRepository
import javax.inject.Inject

/**
 * Pass-through to the country video hub feed repository, shaped like the country hub feed use case
 * but backed by a separate repository.
 */
class GetCountryVideoHubFeedUseCase @Inject constructor(
    private val repository: CountryVideoHubFeedRepository
) {
    /**
     * The page size and cursor reach the repository unchanged.
     */
    suspend fun execute(countryTaxonomyId: String, limit: Int, after: String?): PagedData<List<CardPosition>> =
        repository.getFeed(countryTaxonomyId, limit, after)
}
