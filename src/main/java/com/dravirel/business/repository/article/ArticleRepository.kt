/*
 * One article, read whole by its id.
 */
package com.dravirel.business.repository.article

import com.dravirel.business.model.article.ArticleModel

interface ArticleRepository {
    /**
     * Body paragraphs and related cards come in the same answer.
     */
    suspend fun getArticle(id: String): ArticleModel
}
