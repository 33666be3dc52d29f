/*
 * An event's live comments, a page at a time.
 */
package com.dravirel.business.repository.matchpage

import com.dravirel.business.model.matchpage.livecomment.LiveCommentPagedData

interface LiveCommentFeedRepository {
    suspend fun getLiveCommentsByEventId(eventId: Int, limit: Int, after: String?): LiveCommentPagedData
}
