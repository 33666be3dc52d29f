/*
 * Requests one page of the playlists (originals) watch hub feed through GraphQL and maps it into paged
 * card positions. getFeed builds the query from limit and the after cursor, runs it off the
 * caller's thread on the IO dispatcher, and lets GraphQLResponseHandler check and convert the
 * result through this object's GraphQLCheckable methods.
 */
package com.dravirel.repository.watch

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.model.CardPosition
import com.dravirel.business.model.PagedData
import com.dravirel.business.repository.watch.WatchPlaylistsFeedRepository
import com.dravirel.graphql.WatchPlaylistsHubFeedQuery
import com.dravirel.graphql.di.GraphQLFactory
import com.dravirel.repository.common.GraphQLCheckable
import com.dravirel.repository.common.GraphQLResponseHandler
import com.dravirel.repository.mapper.CardPositionConnectionMapper
import javax.inject.Inject
import kotlinx.coroutines.withContext

class WatchPlaylistsFeedRepositoryImpl @Inject constructor(
    private val graphQLFactory: GraphQLFactory,
    private val cardPositionConnectionMapper: CardPositionConnectionMapper,
    private val dispatcherHolder: CoroutineDispatcherHolder
) : WatchPlaylistsFeedRepository, GraphQLCheckable<WatchPlaylistsHubFeedQuery.Data, PagedData<List<CardPosition>>> {

    override suspend fun getFeed(limit: Int, after: String?): PagedData<List<CardPosition>> {
        // withContext suspends the caller until the query and mapping finish on the IO dispatcher.
        return withContext(dispatcherHolder.io) {
            val params = WatchPlaylistsHubFeedQuery(after = Optional.Present(after), first = limit)

            return@withContext GraphQLResponseHandler.handleResponse(
                this@WatchPlaylistsFeedRepositoryImpl,
                graphQLFactory.suspendingQuery(params, FetchPolicy.NetworkFirst)
            )
        }
    }

    override fun isDataAvailable(data: WatchPlaylistsHubFeedQuery.Data?): Boolean {
        // Any null along the path, or an empty edge list, counts as no data.
        return data?.watchPlaylistsHubFeed?.cardPositionConnectionFragment?.cardPositionConnectionEdges.isNullOrEmpty().not()
    }

    override fun mapData(data: WatchPlaylistsHubFeedQuery.Data): PagedData<List<CardPosition>> {
        return cardPositionConnectionMapper.map(data.watchPlaylistsHubFeed.cardPositionConnectionFragment)
    }

}
