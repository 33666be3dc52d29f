/*
 * One page of the global live box: the matches being played in all sports.
 */
package com.dravirel.business.usecase.scorecenter.livebox.global

import com.dravirel.business.model.CardPosition
import com.dravirel.business.model.PagedData
import com.dravirel.business.repository.livebox.GlobalLiveBoxRepository
import javax.inject.Inject

interface GetGlobalLiveBoxDataUseCase {
    suspend fun execute(limit: Int, after: String?): PagedData<List<CardPosition>>
}

class GetGlobalLiveBoxDataUseCaseImpl @Inject constructor(
    private val repository: GlobalLiveBoxRepository
) : GetGlobalLiveBoxDataUseCase {
    override suspend fun execute(limit: Int, after: String?): PagedData<List<CardPosition>> =
        repository.getLiveMatches(limit, after)
}
