/*
 * Suspend read of a page of a playlist's videos as CardPosition items, sized by limit and
 * continued from the after cursor.
 */
package com.dravirel.business.repository.watch

import com.dravirel.business.model.CardPosition
import com.dravirel.business.model.PagedData

interface PlaylistVideosRepository {
    suspend fun getVideos(playlistId: String, limit: Int, after: String?): PagedData<List<CardPosition>>
}
