/*
 * One page of a country's hub feed.
 */
package com.dravirel.olympics.business.usecase.country

import com.dravirel.business.model.CardPosition
import com.dravirel.business.model.PagedData
import com.dravirel.olympics.business.repository.country.CountryHubFeedRepository
import javax.inject.Inject

/**
 * Thin pass-through to the country hub feed repository, called by the country hub's paging data
 * source.
 */
class GetCountryHubFeedUseCase @Inject constructor(
    private val repository: CountryHubFeedRepository
) {
    /**
     * The limit and the after cursor reach the repository unchanged, so the paging rules are the
     * repository's.
     */
    suspend fun execute(countryTaxonomyId: String, limit: Int, after: String?): PagedData<List<CardPosition>> =
        repository.getFeed(countryTaxonomyId, limit, after)
}
