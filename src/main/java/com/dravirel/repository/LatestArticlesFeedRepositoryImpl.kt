/*
 * Loads a page of the latest articles from GraphQL as card positions.
 */
package com.dravirel.repository

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.model.CardPosition
import com.dravirel.business.model.PagedData
import com.dravirel.business.repository.latestnews.LatestArticlesFeedRepository
import com.dravirel.graphql.LatestArticlesFeedQuery
import com.dravirel.graphql.di.GraphQLFactory
import com.dravirel.repository.common.GraphQLCheckable
import com.dravirel.repository.common.GraphQLResponseHandler
import com.dravirel.repository.mapper.CardPositionConnectionMapper
import javax.inject.Inject
import kotlinx.coroutines.withContext

/**
 * Implementing GraphQLCheckable lets GraphQLResponseHandler first check the answer with
 * isDataAvailable and then map it with mapData.
 */
class LatestArticlesFeedRepositoryImpl @Inject constructor(
    private val graphQLFactory: GraphQLFactory,
    private val cardPositionConnectionMapper: CardPositionConnectionMapper,
    private val coroutineDispatcherHolder: CoroutineDispatcherHolder
) : LatestArticlesFeedRepository, GraphQLCheckable<LatestArticlesFeedQuery.Data, PagedData<List<CardPosition>>> {

    /**
     * The query runs on the io dispatcher. limit becomes the query's first argument.
     * Optional.Present sends after even when it is null, as an explicit null rather than an absent
     * argument.
     */
    override suspend fun getLatestArticles(limit: Int, after: String?): PagedData<List<CardPosition>> =
        withContext(coroutineDispatcherHolder.io) {
            // NetworkFirst asks the network first and falls back to Apollo's normalized cache if
            // that request fails.
            GraphQLResponseHandler.handleResponse(
                this@LatestArticlesFeedRepositoryImpl,
                graphQLFactory.suspendingQuery(
                    LatestArticlesFeedQuery(first = limit, after = Optional.Present(after)),
                    FetchPolicy.NetworkFirst
                )
            )
        }

    /**
     * An empty edge list counts as unavailable. So a page with zero edges throws GraphQLException
     * instead of returning an empty PagedData.
     */
    override fun isDataAvailable(data: LatestArticlesFeedQuery.Data?): Boolean =
        data?.latestArticlesFeed?.cardPositionConnectionFragment?.cardPositionConnectionEdges.isNullOrEmpty().not()

    /**
     * This runs only after isDataAvailable has passed, and CardPositionConnectionMapper turns the
     * connection fragment into the page and its cursor data.
     */
    override fun mapData(data: LatestArticlesFeedQuery.Data): PagedData<List<CardPosition>> =
        cardPositionConnectionMapper.map(data.latestArticlesFeed.cardPositionConnectionFragment)
}
