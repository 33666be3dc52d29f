/*
 * Loads one page of the watch home feed from GraphQL and converts it into paged card positions.
 * getFeed moves the work onto the IO dispatcher, sends the cursor and page size, then passes the
 * response with this object to GraphQLResponseHandler, which reaches isDataAvailable and mapData
 * through the GraphQLCheckable interface.
 */
package com.dravirel.repository.watch

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.model.CardPosition
import com.dravirel.business.model.PagedData
import com.dravirel.business.repository.watch.WatchOverviewFeedRepository
import com.dravirel.graphql.WatchOverviewFeedQuery
import com.dravirel.graphql.di.GraphQLFactory
import com.dravirel.repository.common.GraphQLCheckable
import com.dravirel.repository.common.GraphQLResponseHandler
import com.dravirel.repository.mapper.CardPositionConnectionMapper
import javax.inject.Inject
import kotlinx.coroutines.withContext

class WatchOverviewFeedRepositoryImpl @Inject constructor(
    private val graphQLFactory: GraphQLFactory,
    private val cardPositionConnectionMapper: CardPositionConnectionMapper,
    private val dispatcherHolder: CoroutineDispatcherHolder
) : WatchOverviewFeedRepository, GraphQLCheckable<WatchOverviewFeedQuery.Data, PagedData<List<CardPosition>>> {

    override suspend fun getFeed(limit: Int, after: String?): PagedData<List<CardPosition>> {
        return withContext(dispatcherHolder.io) {
            // The page size goes in as first. The cursor is wrapped in Present even when null, so
            // the first request sends an explicit null.
            val params = WatchOverviewFeedQuery(after = Optional.Present(after), first = limit)

            return@withContext GraphQLResponseHandler.handleResponse(
                this@WatchOverviewFeedRepositoryImpl,
                graphQLFactory.suspendingQuery(params, FetchPolicy.NetworkFirst)
            )
        }
    }

    override fun isDataAvailable(data: WatchOverviewFeedQuery.Data?): Boolean {
        // True only when watchHomeFeed carries a fragment with a non-empty edge list.
        return data?.watchHomeFeed?.cardPositionConnectionFragment?.cardPositionConnectionEdges.isNullOrEmpty().not()
    }

    override fun mapData(data: WatchOverviewFeedQuery.Data): PagedData<List<CardPosition>> {
        // CardPositionConnectionMapper turns the connection fragment into the paged list result.
        return cardPositionConnectionMapper.map(data.watchHomeFeed.cardPositionConnectionFragment)
    }

}
