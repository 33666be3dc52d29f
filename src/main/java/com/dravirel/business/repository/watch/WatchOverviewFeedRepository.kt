/*
 * Suspend read of a page of the watch overview feed, sized by limit and continued from the after
 * cursor.
 */
package com.dravirel.business.repository.watch

import com.dravirel.business.model.CardPosition
import com.dravirel.business.model.PagedData

interface WatchOverviewFeedRepository {
    suspend fun getFeed(limit: Int, after: String?): PagedData<List<CardPosition>>
}
