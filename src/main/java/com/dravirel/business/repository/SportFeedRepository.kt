/*
 * A sport's card feed, read one page at a time.
 */
package com.dravirel.business.repository

import com.dravirel.business.model.CardPosition
import com.dravirel.business.model.PagedData

interface SportFeedRepository {
    /**
     * Pass a page's endCursor as after to read the page that follows it.
     */
    suspend fun getFeed(sportId: String, limit: Int, after: String?): PagedData<List<CardPosition>>
}
