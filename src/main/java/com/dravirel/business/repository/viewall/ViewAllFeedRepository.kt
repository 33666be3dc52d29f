/*
 * Suspend read of a page of CardPosition items for a rail, sized by limit and continued from the
 * after cursor.
 */
package com.dravirel.business.repository.viewall

import com.dravirel.business.model.CardPosition
import com.dravirel.business.model.PagedData

interface ViewAllFeedRepository {
    suspend fun getItems(railId: String, limit: Int, after: String?): PagedData<List<CardPosition>>
}
