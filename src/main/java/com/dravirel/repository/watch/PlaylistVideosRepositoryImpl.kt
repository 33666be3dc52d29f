/*
 * Loads one page of a playlist's videos from GraphQL as paged card positions.
 */
package com.dravirel.repository.watch

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.model.CardPosition
import com.dravirel.business.model.PagedData
import com.dravirel.business.repository.watch.PlaylistVideosRepository
import com.dravirel.graphql.PlaylistVideosQuery
import com.dravirel.graphql.di.GraphQLFactory
import com.dravirel.repository.common.GraphQLCheckable
import com.dravirel.repository.common.GraphQLResponseHandler
import com.dravirel.repository.mapper.CardPositionConnectionMapper
import javax.inject.Inject
import kotlinx.coroutines.withContext

/**
 * Works like the rail repository but keyed by playlistId and reading the playlistVideos root field
 * of its own query.
 */
class PlaylistVideosRepositoryImpl @Inject constructor(
    private val graphQLFactory: GraphQLFactory,
    private val cardPositionConnectionMapper: CardPositionConnectionMapper,
    private val dispatcherHolder: CoroutineDispatcherHolder
) : PlaylistVideosRepository, GraphQLCheckable<PlaylistVideosQuery.Data, PagedData<List<CardPosition>>> {

    /**
     * withContext moves both the query and the mapping onto the IO dispatcher, and the caller
     * suspends until the PagedData is ready or the handler throws.
     */
    override suspend fun getVideos(playlistId: String, limit: Int, after: String?): PagedData<List<CardPosition>> =
        withContext(dispatcherHolder.io) {
            // Optional.Present(after) sends null explicitly for the first page; NetworkFirst falls
            // back to cached data only when the network fails.
            GraphQLResponseHandler.handleResponse(
                this@PlaylistVideosRepositoryImpl,
                graphQLFactory.suspendingQuery(
                    PlaylistVideosQuery(playlistId = playlistId, first = limit, after = Optional.Present(after)),
                    FetchPolicy.NetworkFirst
                )
            )
        }

    /**
     * Returns true only if playlistVideos, its fragment and a non-empty edge list are all present;
     * an empty playlist page counts as no data.
     */
    override fun isDataAvailable(data: PlaylistVideosQuery.Data?): Boolean =
        data?.playlistVideos?.cardPositionConnectionFragment?.cardPositionConnectionEdges.isNullOrEmpty().not()

    /**
     * Reads playlistVideos without a null check; the field's non-null type is what lets this
     * compile.
     */
    override fun mapData(data: PlaylistVideosQuery.Data): PagedData<List<CardPosition>> =
        cardPositionConnectionMapper.map(data.playlistVideos.cardPositionConnectionFragment)
}
