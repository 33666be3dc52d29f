/*
 * One page of a country's video hub feed (the country taxonomy's card positions).
 */
package com.dravirel.olympics.business.repository.country.latestvideos

import com.dravirel.business.model.CardPosition
import com.dravirel.business.model.PagedData

interface CountryVideoHubFeedRepository {
    suspend fun getFeed(countryTaxonomyId: String, limit: Int, after: String?): PagedData<List<CardPosition>>
}
