/*
 * Loads one page of card positions for a recurring event of a sport through GraphQL and maps it to
 * PagedData. Like the program repository, it runs the query on the io dispatcher. It then lets
 * GraphQLResponseHandler use isDataAvailable and mapData to check and convert the response.
 */
package com.dravirel.repository

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.model.CardPosition
import com.dravirel.business.model.PagedData
import com.dravirel.business.repository.RecurringEventFeedRepository
import com.dravirel.graphql.RecurringEventFeedQuery
import com.dravirel.graphql.di.GraphQLFactory
import com.dravirel.repository.common.GraphQLCheckable
import com.dravirel.repository.common.GraphQLResponseHandler
import com.dravirel.repository.mapper.CardPositionConnectionMapper

import javax.inject.Inject

import kotlinx.coroutines.withContext

class RecurringEventFeedRepositoryImpl @Inject constructor(
    private val graphQLFactory: GraphQLFactory,
    private val cardPositionConnectionMapper: CardPositionConnectionMapper,
    private val dispatcherHolder: CoroutineDispatcherHolder
) : RecurringEventFeedRepository, GraphQLCheckable<RecurringEventFeedQuery.Data, PagedData<List<CardPosition>>> {

    override suspend fun getFeed(sportId: String, recurringEventId: String, limit: Int, after: String): PagedData<List<CardPosition>> =
        withContext(dispatcherHolder.io) {
            // NetworkFirst asks the server before the normalized cache, so a fresh page is
            // preferred over a cached one. The after cursor is always sent as a present value,
            // wrapped in Optional.Present.
            val response = graphQLFactory.suspendingQuery(
                RecurringEventFeedQuery(sportId, recurringEventId, limit, Optional.Present(after)),
                FetchPolicy.NetworkFirst
            )
            GraphQLResponseHandler.handleResponse(this@RecurringEventFeedRepositoryImpl, response)
        }

    /**
     * An empty page is treated as no data. For example, a response whose edges list has zero
     * entries returns false even though data itself is non-null.
     */
    override fun isDataAvailable(data: RecurringEventFeedQuery.Data?): Boolean =
        data != null && !data.recurringEventFeed.cardPositionConnectionFragment.cardPositionConnectionEdges.isEmpty()

    /**
     * Converts the whole connection fragment through CardPositionConnectionMapper, not just its
     * edges list.
     */
    override fun mapData(data: RecurringEventFeedQuery.Data): PagedData<List<CardPosition>> =
        cardPositionConnectionMapper.map(data.recurringEventFeed.cardPositionConnectionFragment)
}
