/*
 * One page of the Home tab's feed.
 */
package com.dravirel.business.usecase

import com.dravirel.business.model.CardPosition
import com.dravirel.business.model.PagedData
import com.dravirel.business.repository.home.HomeFeedRepository
import javax.inject.Inject

/**
 * Callers depend on this interface; GetHomeFeedUseCaseImpl is its implementation here.
 */
interface GetHomeFeedUseCase {
    suspend fun execute(limit: Int, after: String?): PagedData<List<CardPosition>>
}

class GetHomeFeedUseCaseImpl @Inject constructor(
    private val repository: HomeFeedRepository
) : GetHomeFeedUseCase {
    /**
     * Passes limit and the after cursor straight to HomeFeedRepository.getFeed and returns its
     * PagedData unchanged, so the paging rules are the repository's.
     */
    override suspend fun execute(limit: Int, after: String?): PagedData<List<CardPosition>> =
        repository.getFeed(limit, after)
}
