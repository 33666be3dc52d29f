/*
 * One page of the watch LatestVideosFeed (limit positions after the cursor).
 */
package com.dravirel.business.usecase.watch

import com.dravirel.business.model.CardPosition
import com.dravirel.business.model.PagedData
import com.dravirel.business.repository.watch.WatchLatestVideosFeedRepository
import javax.inject.Inject

/**
 * Contract for paging the latest-videos feed. The Impl below serves it from
 * WatchLatestVideosFeedRepository.
 */
interface GetWatchLatestVideosFeedUseCase {
    suspend fun execute(limit: Int, after: String?): PagedData<List<CardPosition>>
}

class GetWatchLatestVideosFeedUseCaseImpl @Inject constructor(
    private val repository: WatchLatestVideosFeedRepository
) : GetWatchLatestVideosFeedUseCase {
    /**
     * limit and after go through unchanged, so a null cursor stays null here. The repository's
     * PagedData comes back without changes.
     */
    override suspend fun execute(limit: Int, after: String?): PagedData<List<CardPosition>> =
        repository.getFeed(limit, after)
}
