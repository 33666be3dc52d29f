/*
 * One page of the watch PremiumFeed (limit positions after the cursor).
 */
package com.dravirel.business.usecase.watch

import com.dravirel.business.model.CardPosition
import com.dravirel.business.model.PagedData
import com.dravirel.business.repository.watch.WatchPremiumFeedRepository
import javax.inject.Inject

/**
 * Contract for paging the premium feed. The Impl below serves it from WatchPremiumFeedRepository.
 */
interface GetWatchPremiumFeedUseCase {
    suspend fun execute(limit: Int, after: String?): PagedData<List<CardPosition>>
}

class GetWatchPremiumFeedUseCaseImpl @Inject constructor(
    private val repository: WatchPremiumFeedRepository
) : GetWatchPremiumFeedUseCase {
    /**
     * limit and after pass through unchanged, so a null cursor stays null. The repository's
     * PagedData is returned without changes.
     */
    override suspend fun execute(limit: Int, after: String?): PagedData<List<CardPosition>> =
        repository.getFeed(limit, after)
}
