/*
 * Fetches one page of the free-videos watch hub feed over GraphQL and returns it as paged card
 * positions. getFeed runs the query on the IO dispatcher and hands the response to
 * GraphQLResponseHandler together with this object, whose GraphQLCheckable methods supply the
 * emptiness check and the mapping.
 */
package com.dravirel.repository.watch

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.model.CardPosition
import com.dravirel.business.model.PagedData
import com.dravirel.business.repository.watch.WatchLatestVideosFeedRepository
import com.dravirel.graphql.WatchFreeVideosFeedQuery
import com.dravirel.graphql.di.GraphQLFactory
import com.dravirel.repository.common.GraphQLCheckable
import com.dravirel.repository.common.GraphQLResponseHandler
import com.dravirel.repository.mapper.CardPositionConnectionMapper
import javax.inject.Inject
import kotlinx.coroutines.withContext

class WatchLatestVideosFeedRepositoryImpl @Inject constructor(
    private val graphQLFactory: GraphQLFactory,
    private val cardPositionConnectionMapper: CardPositionConnectionMapper,
    private val dispatcherHolder: CoroutineDispatcherHolder
) : WatchLatestVideosFeedRepository,
    GraphQLCheckable<WatchFreeVideosFeedQuery.Data, PagedData<List<CardPosition>>> {

    override suspend fun getFeed(limit: Int, after: String?): PagedData<List<CardPosition>> {
        return withContext(dispatcherHolder.io) {
            // Present always sends the cursor, so a null after, as for a first page, goes out as
            // an explicit null.
            val params = WatchFreeVideosFeedQuery(after = Optional.Present(after), first = limit)

            // NetworkFirst tries the network and falls back to Apollo's normalized cache when that
            // request fails.
            return@withContext GraphQLResponseHandler.handleResponse(
                this@WatchLatestVideosFeedRepositoryImpl,
                graphQLFactory.suspendingQuery(params, FetchPolicy.NetworkFirst)
            )
        }
    }

    override fun isDataAvailable(data: WatchFreeVideosFeedQuery.Data?): Boolean {
        // False for null data, a missing feed or fragment, or zero edges.
        return data?.watchFreeVideosHubFeed?.cardPositionConnectionFragment?.cardPositionConnectionEdges.isNullOrEmpty().not()
    }

    override fun mapData(data: WatchFreeVideosFeedQuery.Data): PagedData<List<CardPosition>> {
        return cardPositionConnectionMapper.map(data.watchFreeVideosHubFeed.cardPositionConnectionFragment)
    }

}
