/*
 * Loads pages of the global live box's matches and of a match's twin card items from GraphQL as
 * paged card positions.
 */
package com.dravirel.repository.livebox

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.model.CardPosition
import com.dravirel.business.model.PagedData
import com.dravirel.business.repository.livebox.GlobalLiveBoxRepository
import com.dravirel.graphql.GlobalLiveBoxQuery
import com.dravirel.graphql.TwinCardQuery
import com.dravirel.graphql.di.GraphQLFactory
import com.dravirel.repository.common.GraphQLCheckable
import com.dravirel.repository.common.GraphQLResponseHandler
import com.dravirel.repository.mapper.CardPositionConnectionMapper
import javax.inject.Inject
import kotlinx.coroutines.withContext

/**
 * Two checker fields pair each query with its own availability rule and mapping. Each public
 * method runs its query network first on the IO dispatcher and hands the response and the matching
 * checker to GraphQLResponseHandler. The live box accepts any non-null data, while twin cards need
 * at least one edge. Both map through CardPositionConnectionMapper, so both return positions with
 * hasNextPage and endCursor.
 */
class GlobalLiveBoxRepositoryImpl @Inject constructor(
    private val graphQLFactory: GraphQLFactory,
    private val cardPositionConnectionMapper: CardPositionConnectionMapper,
    private val dispatcherHolder: CoroutineDispatcherHolder
) : GlobalLiveBoxRepository {

    /** An empty live box is a page with no matches (the screen says so), not an error. */
    private val liveBoxCheckable = object : GraphQLCheckable<GlobalLiveBoxQuery.Data, PagedData<List<CardPosition>>> {
        // Unlike twinCardCheckable, this rule does not inspect the edges; mapData then reads
        // globalLiveBox directly.
        override fun isDataAvailable(data: GlobalLiveBoxQuery.Data?): Boolean = data != null

        override fun mapData(data: GlobalLiveBoxQuery.Data): PagedData<List<CardPosition>> =
            cardPositionConnectionMapper.map(data.globalLiveBox.cardPositionConnectionFragment)
    }

    private val twinCardCheckable = object : GraphQLCheckable<TwinCardQuery.Data, PagedData<List<CardPosition>>> {
        // Null data, a missing twinCard or fragment, or zero edges all count as unavailable.
        override fun isDataAvailable(data: TwinCardQuery.Data?): Boolean =
            data?.twinCard?.cardPositionConnectionFragment?.cardPositionConnectionEdges.isNullOrEmpty().not()

        override fun mapData(data: TwinCardQuery.Data): PagedData<List<CardPosition>> =
            cardPositionConnectionMapper.map(data.twinCard.cardPositionConnectionFragment)
    }

    /**
     * after is the previous page's endCursor; wrapped in Optional.Present, a null is sent as an
     * explicit null on the first load.
     */
    override suspend fun getLiveMatches(limit: Int, after: String?): PagedData<List<CardPosition>> =
        withContext(dispatcherHolder.io) {
            GraphQLResponseHandler.handleResponse(liveBoxCheckable,
                graphQLFactory.suspendingQuery(GlobalLiveBoxQuery(first = limit, after = Optional.Present(after)), FetchPolicy.NetworkFirst))
        }

    /**
     * matchId picks the match whose twin card items are paged; limit and after page them the same
     * way as the live box.
     */
    override suspend fun getTwinCardItems(matchId: String, limit: Int, after: String?): PagedData<List<CardPosition>> =
        withContext(dispatcherHolder.io) {
            GraphQLResponseHandler.handleResponse(twinCardCheckable,
                graphQLFactory.suspendingQuery(TwinCardQuery(matchId = matchId, first = limit, after = Optional.Present(after)),
                    FetchPolicy.NetworkFirst))
        }
}
