/*
 * Fetches one page of highlighted live comments, with ads, for an event over GraphQL and turns the
 * response into LiveCommentPagedData. getLiveCommentsByEventId builds the query, runs it on the IO
 * dispatcher and passes the raw response to GraphQLResponseHandler along with this instance, whose
 * isDataAvailable and mapData supply the check and the mapping.
 */
package com.dravirel.repository.liveevent

import com.apollographql.apollo3.api.Optional
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.model.matchpage.livecomment.LiveCommentPagedData
import com.dravirel.business.repository.liveevent.LiveEventLiveCommentHighlightedFeedRepository
import com.dravirel.graphql.LiveCommentsHighlightedWithAdsByEventIdQuery
import com.dravirel.graphql.di.GraphQLFactory
import com.dravirel.repository.common.GraphQLCheckable
import com.dravirel.repository.common.GraphQLResponseHandler
import com.dravirel.repository.matchpage.mappers.livecomment.LiveCommentMapper
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import javax.inject.Inject
import kotlinx.coroutines.withContext

class LiveEventLiveCommentHighlightedFeedRepositoryImpl @Inject constructor(
    private val graphQLFactory: GraphQLFactory,
    private val liveCommentMapper: LiveCommentMapper,
    private val dispatcherHolder: CoroutineDispatcherHolder
) : LiveEventLiveCommentHighlightedFeedRepository,
    GraphQLCheckable<LiveCommentsHighlightedWithAdsByEventIdQuery.Data, LiveCommentPagedData> {

    override suspend fun getLiveCommentsByEventId(
        eventId: Int,
        limit: Int,
        after: String?
    ): LiveCommentPagedData = withContext(dispatcherHolder.io) {
        // Optional.Present wraps after even when it is null, so a null cursor for the first page
        // is sent as an explicit null argument, not omitted.
        val query = LiveCommentsHighlightedWithAdsByEventIdQuery(
            eventId = eventId,
            limit = limit,
            after = Optional.Present(after)
        )

        // NetworkFirst asks the server first and uses the normalized cache only if the network
        // request fails.
        GraphQLResponseHandler.handleResponse(
            this@LiveEventLiveCommentHighlightedFeedRepositoryImpl,
            graphQLFactory.suspendingQuery(query, FetchPolicy.NetworkFirst)
        )
    }

    /**
     * Any non-null payload counts as available, even one with zero comments.
     */
    override fun isDataAvailable(data: LiveCommentsHighlightedWithAdsByEventIdQuery.Data?): Boolean =
        data != null

    override fun mapData(data: LiveCommentsHighlightedWithAdsByEventIdQuery.Data): LiveCommentPagedData =
        liveCommentMapper.map(data.liveCommentsHighlightedWithAdsByEventId.liveCommentWithAdsFragment)
}
