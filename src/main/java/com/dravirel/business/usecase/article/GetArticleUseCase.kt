/*
 * The article of an id, with its body and related items.
 */
package com.dravirel.business.usecase.article

import com.dravirel.business.model.article.ArticleModel
import com.dravirel.business.repository.article.ArticleRepository
import javax.inject.Inject

interface GetArticleUseCase {
    suspend fun execute(id: String): ArticleModel
}

class GetArticleUseCaseImpl @Inject constructor(
    private val repository: ArticleRepository
) : GetArticleUseCase {
    override suspend fun execute(id: String): ArticleModel = repository.getArticle(id)
}
