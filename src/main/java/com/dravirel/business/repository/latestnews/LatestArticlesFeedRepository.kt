/*
 * The latest articles, newest first, a page at a time.
 */
package com.dravirel.business.repository.latestnews

import com.dravirel.business.model.CardPosition
import com.dravirel.business.model.PagedData

interface LatestArticlesFeedRepository {
    suspend fun getLatestArticles(limit: Int, after: String?): PagedData<List<CardPosition>>
}
