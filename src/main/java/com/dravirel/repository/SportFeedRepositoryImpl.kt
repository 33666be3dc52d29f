/*
 * Loads one page of a sport's card feed over GraphQL and converts it into PagedData of
 * CardPosition. getFeed runs the query on the IO dispatcher. It then gives the response and this
 * object to GraphQLResponseHandler as a GraphQLCheckable, whose isDataAvailable and mapData
 * overrides check and map the query data.
 */
package com.dravirel.repository

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.model.CardPosition
import com.dravirel.business.model.PagedData
import com.dravirel.business.repository.SportFeedRepository
import com.dravirel.graphql.SportFeedQuery
import com.dravirel.graphql.di.GraphQLFactory
import com.dravirel.repository.common.GraphQLCheckable
import com.dravirel.repository.common.GraphQLResponseHandler
import com.dravirel.repository.mapper.CardPositionConnectionMapper
import javax.inject.Inject
import kotlinx.coroutines.withContext

class SportFeedRepositoryImpl @Inject constructor(
    private val graphQLFactory: GraphQLFactory,
    private val cardPositionConnectionMapper: CardPositionConnectionMapper,
    private val dispatcherHolder: CoroutineDispatcherHolder
) : SportFeedRepository, GraphQLCheckable<SportFeedQuery.Data, PagedData<List<CardPosition>>> {

    override suspend fun getFeed(sportId: String, limit: Int, after: String?): PagedData<List<CardPosition>> =
        withContext(dispatcherHolder.io) {
            // Optional.Present sends the after cursor even when it is null, so a first-page call
            // passes an explicit null instead of leaving the variable out.
            val query = SportFeedQuery(sportId, limit, Optional.Present(after))
            val response = graphQLFactory.suspendingQuery(query, FetchPolicy.NetworkFirst)
            return@withContext GraphQLResponseHandler.handleResponse(this@SportFeedRepositoryImpl, response)
        }

    /**
     * A non-null response with an empty edge list counts as no data, whereas the live comment
     * repository checks only for null.
     */
    override fun isDataAvailable(data: SportFeedQuery.Data?): Boolean =
        data != null && data.sportFeed.cardPositionConnectionFragment.cardPositionConnectionEdges.isNotEmpty()

    override fun mapData(data: SportFeedQuery.Data): PagedData<List<CardPosition>> =
        cardPositionConnectionMapper.map(data.sportFeed.cardPositionConnectionFragment)
}
