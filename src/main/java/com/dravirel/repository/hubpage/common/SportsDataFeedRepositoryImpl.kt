/*
 * Loads one page of a sports-data entry's overview feed (a sport, a family, a competition) from GraphQL as paged card positions.
 */
package com.dravirel.repository.hubpage.common

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.model.CardPosition
import com.dravirel.business.model.PagedData
import com.dravirel.business.repository.hubpage.SportsDataFeedRepository
import com.dravirel.graphql.SportsDataFeedQuery
import com.dravirel.graphql.di.GraphQLFactory
import com.dravirel.repository.common.GraphQLCheckable
import com.dravirel.repository.common.GraphQLResponseHandler
import com.dravirel.repository.mapper.CardPositionConnectionMapper
import javax.inject.Inject
import kotlinx.coroutines.withContext

/**
 * Loads one page of the overview feed for the entry named by taxonomyId, network first on the IO
 * dispatcher, and hands the response with this object to GraphQLResponseHandler. Only a feed with
 * at least one edge is treated as available. The shared CardPositionConnectionMapper then builds
 * the positions and the paging info the caller uses to ask for more.
 */
class SportsDataFeedRepositoryImpl @Inject constructor(
    private val graphQLFactory: GraphQLFactory,
    private val cardPositionConnectionMapper: CardPositionConnectionMapper,
    private val dispatcherHolder: CoroutineDispatcherHolder
) : SportsDataFeedRepository, GraphQLCheckable<SportsDataFeedQuery.Data, PagedData<List<CardPosition>>> {

    override suspend fun getFeed(taxonomyId: String, limit: Int, after: String?): PagedData<List<CardPosition>> =
        withContext(dispatcherHolder.io) {
            // Wrapping after in Optional.Present sends a null cursor explicitly on the first load;
            // later loads pass the previous page's endCursor, and limit sets the page size.
            GraphQLResponseHandler.handleResponse(
                this@SportsDataFeedRepositoryImpl,
                graphQLFactory.suspendingQuery(
                    SportsDataFeedQuery(taxonomyId = taxonomyId, first = limit, after = Optional.Present(after)),
                    FetchPolicy.NetworkFirst
                )
            )
        }

    /**
     * Null data, a missing sportsDataFeed or fragment, and zero edges all give false.
     */
    override fun isDataAvailable(data: SportsDataFeedQuery.Data?): Boolean =
        data?.sportsDataFeed?.cardPositionConnectionFragment?.cardPositionConnectionEdges.isNullOrEmpty().not()

    /**
     * hasNextPage and endCursor are copied from the fragment's pageInfo by the mapper.
     */
    override fun mapData(data: SportsDataFeedQuery.Data): PagedData<List<CardPosition>> =
        cardPositionConnectionMapper.map(data.sportsDataFeed.cardPositionConnectionFragment)
}
