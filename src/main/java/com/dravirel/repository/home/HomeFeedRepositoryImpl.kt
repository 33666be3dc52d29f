/*
 * Loads one page of the Home feed from GraphQL and converts it into paged card positions, as the
 * watch feed repositories do.
 */
package com.dravirel.repository.home

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.model.CardPosition
import com.dravirel.business.model.PagedData
import com.dravirel.business.repository.home.HomeFeedRepository
import com.dravirel.graphql.HomeFeedQuery
import com.dravirel.graphql.di.GraphQLFactory
import com.dravirel.repository.common.GraphQLCheckable
import com.dravirel.repository.common.GraphQLResponseHandler
import com.dravirel.repository.mapper.CardPositionConnectionMapper
import javax.inject.Inject
import kotlinx.coroutines.withContext

/**
 * Fetches one Home feed page network first on the IO dispatcher and passes the response to
 * GraphQLResponseHandler, with this object acting as both checker and mapper. A feed with no edges
 * is treated as missing data. A usable feed goes to the shared CardPositionConnectionMapper, which
 * yields the page's positions together with hasNextPage and endCursor.
 */
class HomeFeedRepositoryImpl @Inject constructor(
    private val graphQLFactory: GraphQLFactory,
    private val cardPositionConnectionMapper: CardPositionConnectionMapper,
    private val dispatcherHolder: CoroutineDispatcherHolder
) : HomeFeedRepository, GraphQLCheckable<HomeFeedQuery.Data, PagedData<List<CardPosition>>> {

    override suspend fun getFeed(limit: Int, after: String?): PagedData<List<CardPosition>> =
        withContext(dispatcherHolder.io) {
            // limit is the page size requested. after is wrapped in Optional.Present even when it
            // is null, so the first load sends an explicit null cursor instead of leaving the
            // variable out.
            GraphQLResponseHandler.handleResponse(
                this@HomeFeedRepositoryImpl,
                graphQLFactory.suspendingQuery(HomeFeedQuery(first = limit, after = Optional.Present(after)), FetchPolicy.NetworkFirst)
            )
        }

    /**
     * Gives false for null data, a missing feed or fragment, or an empty edge list; one edge or
     * more gives true.
     */
    override fun isDataAvailable(data: HomeFeedQuery.Data?): Boolean =
        data?.homeFeed?.cardPositionConnectionFragment?.cardPositionConnectionEdges.isNullOrEmpty().not()

    override fun mapData(data: HomeFeedQuery.Data): PagedData<List<CardPosition>> =
        cardPositionConnectionMapper.map(data.homeFeed.cardPositionConnectionFragment)
}
