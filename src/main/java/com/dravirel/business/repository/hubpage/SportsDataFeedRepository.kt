/*
 * The card feed of a sports-data taxonomy, read one page at a time.
 */
package com.dravirel.business.repository.hubpage

import com.dravirel.business.model.CardPosition
import com.dravirel.business.model.PagedData

interface SportsDataFeedRepository {
    /**
     * Ask again with the answer's endCursor only while its hasNextPage is true.
     */
    suspend fun getFeed(taxonomyId: String, limit: Int, after: String?): PagedData<List<CardPosition>>
}
