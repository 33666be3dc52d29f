/*
 * One page of the videos of a sports-data taxonomy (a sport, a competition) for the watch feeds.
 */
package com.dravirel.business.usecase.hubpage.common.videos

import com.dravirel.business.model.CardPosition
import com.dravirel.business.model.PagedData
import com.dravirel.business.repository.hubpage.WatchSportsDataFeedRepository
import javax.inject.Inject

interface GetWatchSportsDataFeedUseCase {
    suspend fun execute(taxonomyId: String, limit: Int, after: String?): PagedData<List<CardPosition>>
}

class GetWatchSportsDataFeedUseCaseImpl @Inject constructor(
    private val repository: WatchSportsDataFeedRepository
) : GetWatchSportsDataFeedUseCase {
    override suspend fun execute(taxonomyId: String, limit: Int, after: String?): PagedData<List<CardPosition>> =
        repository.getFeed(taxonomyId, limit, after)
}
