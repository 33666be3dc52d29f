package com.dravirel.business.repository.livebox

import com.dravirel.business.model.CardPosition
import com.dravirel.business.model.PagedData

interface GlobalLiveBoxRepository {
    /** A page of the matches being played in all sports (limit positions after the cursor). */
    suspend fun getLiveMatches(limit: Int, after: String?): PagedData<List<CardPosition>>

    /** A page of the items grouped on a match's twin card. */
    suspend fun getTwinCardItems(matchId: String, limit: Int, after: String?): PagedData<List<CardPosition>>
}
