/*
 * Fetches one page of an event's live comments over GraphQL (LiveCommentsWithAdsByEventIdQuery) and
 * turns the response into LiveCommentPagedData, as the live event's highlighted feed does.
 */
package com.dravirel.repository.matchpage

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.model.matchpage.livecomment.LiveCommentPagedData
import com.dravirel.business.repository.matchpage.LiveCommentFeedRepository
import com.dravirel.graphql.LiveCommentsWithAdsByEventIdQuery
import com.dravirel.graphql.di.GraphQLFactory
import com.dravirel.repository.common.GraphQLCheckable
import com.dravirel.repository.common.GraphQLResponseHandler
import com.dravirel.repository.matchpage.mappers.livecomment.LiveCommentMapper
import javax.inject.Inject
import kotlinx.coroutines.withContext

/**
 * getLiveCommentsByEventId builds the query for one event's page, runs it network first on the IO
 * dispatcher and passes the response to GraphQLResponseHandler with this object as its checker.
 * isDataAvailable only requires the comment connection to be present, so a page with no comments
 * is still mapped. mapData hands the connection to LiveCommentMapper, which produces the comments
 * and the paging cursor.
 */
class LiveCommentFeedRepositoryImpl @Inject constructor(
    private val graphQLFactory: GraphQLFactory,
    private val liveCommentMapper: LiveCommentMapper,
    private val dispatcherHolder: CoroutineDispatcherHolder
) : LiveCommentFeedRepository,
    GraphQLCheckable<LiveCommentsWithAdsByEventIdQuery.Data, LiveCommentPagedData> {

    override suspend fun getLiveCommentsByEventId(eventId: Int, limit: Int, after: String?): LiveCommentPagedData =
        withContext(dispatcherHolder.io) {
            // eventId selects the event and limit the page size. after is the previous page's
            // endCursor; Optional.Present sends a null after as an explicit null.
            val query = LiveCommentsWithAdsByEventIdQuery(eventId = eventId, first = limit, after = Optional.Present(after))
            GraphQLResponseHandler.handleResponse(
                this@LiveCommentFeedRepositoryImpl,
                graphQLFactory.suspendingQuery(query, FetchPolicy.NetworkFirst)
            )
        }

    override fun isDataAvailable(data: LiveCommentsWithAdsByEventIdQuery.Data?): Boolean =
        data?.liveCommentsWithAdsByEventId != null

    /**
     * The !! relies on isDataAvailable having found this field non-null. Called on data that
     * failed that check, it throws NullPointerException.
     */
    override fun mapData(data: LiveCommentsWithAdsByEventIdQuery.Data): LiveCommentPagedData =
        liveCommentMapper.map(data.liveCommentsWithAdsByEventId!!.liveCommentWithAdsFragment)
}
