/*
 * One page of the overview feed of a sports-data entry (a sport, a family) of a hub page.
 */
package com.dravirel.business.usecase.hubpage.common

import com.dravirel.business.model.CardPosition
import com.dravirel.business.model.PagedData
import com.dravirel.business.repository.hubpage.SportsDataFeedRepository
import javax.inject.Inject

class GetSportsDataFeedOverviewUseCase @Inject constructor(
    private val repository: SportsDataFeedRepository
) {
    suspend fun execute(taxonomyId: String, limit: Int, after: String?): PagedData<List<CardPosition>> =
        repository.getFeed(taxonomyId, limit, after)
}
