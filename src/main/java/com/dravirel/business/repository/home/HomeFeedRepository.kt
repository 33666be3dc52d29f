/*
 * The Home tab's feed, one page at a time.
 */
package com.dravirel.business.repository.home

import com.dravirel.business.model.CardPosition
import com.dravirel.business.model.PagedData

interface HomeFeedRepository {
    suspend fun getFeed(limit: Int, after: String?): PagedData<List<CardPosition>>
}
