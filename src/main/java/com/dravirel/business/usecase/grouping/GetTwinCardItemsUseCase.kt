/*
 * One page of the items grouped on a match's twin card (its videos and articles).
 */
package com.dravirel.business.usecase.grouping

import com.dravirel.business.model.CardPosition
import com.dravirel.business.model.PagedData
import com.dravirel.business.repository.livebox.GlobalLiveBoxRepository
import javax.inject.Inject

interface GetTwinCardItemsUseCase {
    suspend fun execute(matchId: String, limit: Int, after: String?): PagedData<List<CardPosition>>
}

class GetTwinCardItemsUseCaseImpl @Inject constructor(
    private val repository: GlobalLiveBoxRepository
) : GetTwinCardItemsUseCase {
    override suspend fun execute(matchId: String, limit: Int, after: String?): PagedData<List<CardPosition>> =
        repository.getTwinCardItems(matchId, limit, after)
}
