/*
 * Loads an article by its id from GraphQL: its body paragraphs (text, or a picture) and related items.
 */
package com.dravirel.repository.article

import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.model.CardContent
import com.dravirel.business.model.article.ArticleModel
import com.dravirel.business.model.article.ArticleParagraphModel
import com.dravirel.business.repository.article.ArticleRepository
import com.dravirel.graphql.ArticleByIdQuery
import com.dravirel.graphql.di.GraphQLFactory
import com.dravirel.repository.common.GraphQLCheckable
import com.dravirel.repository.common.GraphQLResponseHandler
import javax.inject.Inject
import kotlinx.coroutines.withContext

class ArticleRepositoryImpl @Inject constructor(
    private val graphQLFactory: GraphQLFactory,
    private val dispatcherHolder: CoroutineDispatcherHolder
) : ArticleRepository, GraphQLCheckable<ArticleByIdQuery.Data, ArticleModel> {

    override suspend fun getArticle(id: String): ArticleModel =
        withContext(dispatcherHolder.io) {
            GraphQLResponseHandler.handleResponse(
                this@ArticleRepositoryImpl,
                graphQLFactory.suspendingQuery(ArticleByIdQuery(id = id), FetchPolicy.NetworkFirst)
            )
        }

    override fun isDataAvailable(data: ArticleByIdQuery.Data?): Boolean = data?.article != null

    override fun mapData(data: ArticleByIdQuery.Data): ArticleModel {
        val article = checkNotNull(data.article)
        return ArticleModel(
            id = article.id,
            title = article.title,
            teaser = article.teaser,
            body = article.body.mapNotNull { paragraph ->
                when {
                    paragraph.pictureUrl != null -> ArticleParagraphModel.Picture(paragraph.pictureUrl, paragraph.caption)
                    paragraph.text != null -> ArticleParagraphModel.Text(paragraph.text)
                    else -> null
                }
            },
            related = article.related.map {
                CardContent(it.__typename, it.id, it.title, it.subtitle, it.sportName, it.pictureUrl, it.link)
            }
        )
    }
}
