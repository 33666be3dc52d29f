/*
 * One page of the watch OverviewFeed (limit positions after the cursor).
 */
package com.dravirel.business.usecase.watch

import com.dravirel.business.model.CardPosition
import com.dravirel.business.model.PagedData
import com.dravirel.business.repository.watch.WatchOverviewFeedRepository
import javax.inject.Inject

/**
 * Contract for paging the overview feed. The Impl below serves it from
 * WatchOverviewFeedRepository.
 */
interface GetWatchOverviewFeedUseCase {
    suspend fun execute(limit: Int, after: String?): PagedData<List<CardPosition>>
}

class GetWatchOverviewFeedUseCaseImpl @Inject constructor(
    private val repository: WatchOverviewFeedRepository
) : GetWatchOverviewFeedUseCase {
    /**
     * limit and after pass through unchanged, so a null cursor stays null. The repository's
     * PagedData is returned without changes.
     */
    override suspend fun execute(limit: Int, after: String?): PagedData<List<CardPosition>> =
        repository.getFeed(limit, after)
}
