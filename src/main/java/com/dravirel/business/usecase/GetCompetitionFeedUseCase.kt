/*
 * One page of a competition hub's overview feed: the sports-data feed of the competition.
 */
package com.dravirel.business.usecase

import com.dravirel.business.model.CardPosition
import com.dravirel.business.model.PagedData
import com.dravirel.business.model.hubpage.CompetitionInfo
import com.dravirel.business.repository.hubpage.SportsDataFeedRepository
import javax.inject.Inject

class GetCompetitionFeedUseCase @Inject constructor(
    private val repository: SportsDataFeedRepository
) {
    suspend fun execute(competitionInfo: CompetitionInfo, limit: Int, after: String?): PagedData<List<CardPosition>> =
        repository.getFeed(competitionInfo.taxonomyId, limit, after)
}
