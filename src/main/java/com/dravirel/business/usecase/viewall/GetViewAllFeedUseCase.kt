/*
 * One page of a rail's items (limit positions after the cursor).
 */
package com.dravirel.business.usecase.viewall

import com.dravirel.business.model.CardPosition
import com.dravirel.business.model.PagedData
import com.dravirel.business.repository.viewall.ViewAllFeedRepository
import javax.inject.Inject

/**
 * Contract for a rail's paged items. The Impl below serves it from ViewAllFeedRepository.
 */
interface GetViewAllFeedUseCase {
    suspend fun execute(railId: String, limit: Int, after: String?): PagedData<List<CardPosition>>
}

class GetViewAllFeedUseCaseImpl @Inject constructor(
    private val repository: ViewAllFeedRepository
) : GetViewAllFeedUseCase {
    /**
     * railId, limit and after go through unchanged, so a null cursor reaches the repository as
     * null rather than as an empty string.
     */
    override suspend fun execute(railId: String, limit: Int, after: String?): PagedData<List<CardPosition>> =
        repository.getItems(railId, limit, after)
}
