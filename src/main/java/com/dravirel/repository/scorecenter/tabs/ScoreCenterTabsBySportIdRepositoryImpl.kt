/*
 * Fetches the score center tabs for one sport over GraphQL and turns them into a ScoreCenterTabs
 * model. The suspend method builds the query and sends it. The class then passes itself to
 * GraphQLResponseHandler as the GraphQLCheckable, supplying its own emptiness check and mapping
 * step for the response data.
 */
package com.dravirel.repository.scorecenter.tabs

import com.apollographql.apollo3.api.Optional
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.model.scorecenter.tabs.ScoreCenterNavigationContext
import com.dravirel.business.model.scorecenter.tabs.ScoreCenterTabs
import com.dravirel.business.repository.scorecenter.tabs.ScoreCenterTabsBySportIdRepository
import com.dravirel.graphql.ScoreCenterTabsBySportIdQuery
import com.dravirel.graphql.di.GraphQLFactory
import com.dravirel.repository.common.GraphQLCheckable
import com.dravirel.repository.common.GraphQLResponseHandler
import com.dravirel.repository.scorecenter.mappers.tabs.ScoreCenterTabsMapper
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class ScoreCenterTabsBySportIdRepositoryImpl @Inject constructor(
    private val graphQLFactory: GraphQLFactory,
    private val mapper: ScoreCenterTabsMapper,
    private val dispatcherHolder: CoroutineDispatcherHolder
) : ScoreCenterTabsBySportIdRepository,
    GraphQLCheckable<ScoreCenterTabsBySportIdQuery.Data, ScoreCenterTabs> {

    override suspend fun getScoreCenterTabsBySportId(
        sportId: String,
        navContext: ScoreCenterNavigationContext
    ): ScoreCenterTabs = withContext(dispatcherHolder.io) {
        // If the mapper turns the navigation context into null, it is sent as Optional.Absent, so
        // the variable is left out of the request rather than sent as an explicit null.
        val graphQLNavContext = mapper.mapNavigationContext(navContext)?.let {
            Optional.Present(it)
        } ?: Optional.Absent
        val response = graphQLFactory.suspendingQuery(ScoreCenterTabsBySportIdQuery(sportId, graphQLNavContext))
        GraphQLResponseHandler.handleResponse(this@ScoreCenterTabsBySportIdRepositoryImpl, response)
    }

    /**
     * False when data is null or the tab list is null or empty. One or more tabs gives true.
     */
    override fun isDataAvailable(data: ScoreCenterTabsBySportIdQuery.Data?): Boolean =
        data?.scoreCenterTabsBySportId.isNullOrEmpty().not()

    override fun mapData(data: ScoreCenterTabsBySportIdQuery.Data): ScoreCenterTabs {
        // Only each entry's scoreCenterTabFragment reaches the mapper; the rest of the entry is
        // dropped here.
        return mapper.map(data.scoreCenterTabsBySportId.map { it.scoreCenterTabFragment })
    }
}
