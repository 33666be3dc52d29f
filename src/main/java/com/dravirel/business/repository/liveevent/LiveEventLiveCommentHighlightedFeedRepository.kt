/*
 * A live event's highlighted live comments, a page at a time.
 */
package com.dravirel.business.repository.liveevent

import com.dravirel.business.model.matchpage.livecomment.LiveCommentPagedData

interface LiveEventLiveCommentHighlightedFeedRepository {
    suspend fun getLiveCommentsByEventId(eventId: Int, limit: Int, after: String?): LiveCommentPagedData
}
