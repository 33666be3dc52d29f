/*
 * Loads score-center tabs for a recurring event id through a GraphQL query and converts them to
 * ScoreCenterTabs. The public suspend function builds the query from the id and an optional mapped
 * navigation context, then delegates to GraphQLResponseHandler. The handler gets this repository
 * as its GraphQLCheckable, so the availability check and the mapping below are the callbacks it
 * works with.
 */
package com.dravirel.repository.scorecenter.tabs

import com.apollographql.apollo3.api.Optional
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.model.scorecenter.tabs.ScoreCenterNavigationContext
import com.dravirel.business.model.scorecenter.tabs.ScoreCenterTabs
import com.dravirel.business.repository.scorecenter.tabs.ScoreCenterTabsByRecurringEventIdRepository
import com.dravirel.graphql.ScoreCenterTabsByRecurringEventIdQuery
import com.dravirel.graphql.di.GraphQLFactory
import com.dravirel.repository.common.GraphQLCheckable
import com.dravirel.repository.common.GraphQLResponseHandler
import com.dravirel.repository.scorecenter.mappers.tabs.ScoreCenterTabsMapper
import javax.inject.Inject
import kotlinx.coroutines.withContext

class ScoreCenterTabsByRecurringEventIdRepositoryImpl @Inject constructor(
    private val graphQLFactory: GraphQLFactory,
    private val mapper: ScoreCenterTabsMapper,
    private val dispatcherHolder: CoroutineDispatcherHolder
) :
    ScoreCenterTabsByRecurringEventIdRepository,
    GraphQLCheckable<ScoreCenterTabsByRecurringEventIdQuery.Data, ScoreCenterTabs> {

    override suspend fun getScoreCenterTabsByRecurringEventId(
        recurringEventId: String,
        navContext: ScoreCenterNavigationContext
    ): ScoreCenterTabs {
        // The work moves to the IO dispatcher, and the handler's result, as the block's last
        // expression, is what the caller gets back.
        return withContext(dispatcherHolder.io) {
            // When the mapper yields null, the query receives Optional.Absent, which omits the
            // variable rather than sending null.
            val context = mapper.mapNavigationContext(navContext)
            val response = graphQLFactory.suspendingQuery(
                ScoreCenterTabsByRecurringEventIdQuery(
                    recurringEventId,
                    if (context != null) Optional.Present(context) else Optional.Absent
                )
            )
            GraphQLResponseHandler.handleResponse(this@ScoreCenterTabsByRecurringEventIdRepositoryImpl, response)
        }
    }

    /**
     * Returns true only when the tab list exists and has at least one entry; null data
     * short-circuits to a null list, which counts as empty.
     */
    override fun isDataAvailable(data: ScoreCenterTabsByRecurringEventIdQuery.Data?): Boolean {
        return !data?.scoreCenterTabsByRecurringEventId.isNullOrEmpty()
    }

    /**
     * Extracts scoreCenterTabFragment from every entry, in order, and passes the resulting list to
     * the mapper.
     */
    override fun mapData(data: ScoreCenterTabsByRecurringEventIdQuery.Data): ScoreCenterTabs {
        return mapper.map(data.scoreCenterTabsByRecurringEventId.map { it.scoreCenterTabFragment })
    }

}
