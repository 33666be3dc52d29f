/*
 * Loads one page of a rail's items from GraphQL as paged card positions.
 */
package com.dravirel.repository.viewall

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.model.CardPosition
import com.dravirel.business.model.PagedData
import com.dravirel.business.repository.viewall.ViewAllFeedRepository
import com.dravirel.graphql.ViewAllFeedQuery
import com.dravirel.graphql.di.GraphQLFactory
import com.dravirel.repository.common.GraphQLCheckable
import com.dravirel.repository.common.GraphQLResponseHandler
import com.dravirel.repository.mapper.CardPositionConnectionMapper
import javax.inject.Inject
import kotlinx.coroutines.withContext

/**
 * Apart from the query type and its root field, viewAllFeed, this repository has the same shape as
 * the playlist and watch-hub repositories, all of which share CardPositionConnectionMapper.
 */
class ViewAllFeedRepositoryImpl @Inject constructor(
    private val graphQLFactory: GraphQLFactory,
    private val cardPositionConnectionMapper: CardPositionConnectionMapper,
    private val dispatcherHolder: CoroutineDispatcherHolder
) : ViewAllFeedRepository, GraphQLCheckable<ViewAllFeedQuery.Data, PagedData<List<CardPosition>>> {

    /**
     * after is wrapped in Optional.Present even when null, so the first page sends an explicit
     * null cursor instead of leaving the variable out; limit becomes the query's first.
     */
    override suspend fun getItems(railId: String, limit: Int, after: String?): PagedData<List<CardPosition>> =
        withContext(dispatcherHolder.io) {
            // NetworkFirst asks the server and uses the normalized cache only when the network
            // request fails; this repository is passed as the GraphQLCheckable for the response.
            GraphQLResponseHandler.handleResponse(
                this@ViewAllFeedRepositoryImpl,
                graphQLFactory.suspendingQuery(
                    ViewAllFeedQuery(railId = railId, first = limit, after = Optional.Present(after)),
                    FetchPolicy.NetworkFirst
                )
            )
        }

    /**
     * A null at any step from data to the edge list gives false, and so does an empty list; one or
     * more edges give true.
     */
    override fun isDataAvailable(data: ViewAllFeedQuery.Data?): Boolean =
        data?.viewAllFeed?.cardPositionConnectionFragment?.cardPositionConnectionEdges.isNullOrEmpty().not()

    /**
     * The whole connection fragment goes to the shared mapper, so a change there changes every
     * card-position feed.
     */
    override fun mapData(data: ViewAllFeedQuery.Data): PagedData<List<CardPosition>> =
        cardPositionConnectionMapper.map(data.viewAllFeed.cardPositionConnectionFragment)
}
