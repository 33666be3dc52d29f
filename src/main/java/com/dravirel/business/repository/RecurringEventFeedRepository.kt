/*
 * A recurring event's card feed within a sport, read one page at a time.
 */
package com.dravirel.business.repository

import com.dravirel.business.model.CardPosition
import com.dravirel.business.model.PagedData

interface RecurringEventFeedRepository {
    /**
     * Here after is non-null, unlike the other feeds' cursors.
     */
    suspend fun getFeed(sportId: String, recurringEventId: String, limit: Int, after: String): PagedData<List<CardPosition>>
}
