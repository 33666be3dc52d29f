/*
 * The watch card feed of a sports-data taxonomy, one page at a time.
 */
package com.dravirel.business.repository.hubpage

import com.dravirel.business.model.CardPosition
import com.dravirel.business.model.PagedData

interface WatchSportsDataFeedRepository {
    /**
     * Same shape as SportsDataFeedRepository.getFeed, so one paging loop serves both feeds.
     */
    suspend fun getFeed(taxonomyId: String, limit: Int, after: String?): PagedData<List<CardPosition>>
}
