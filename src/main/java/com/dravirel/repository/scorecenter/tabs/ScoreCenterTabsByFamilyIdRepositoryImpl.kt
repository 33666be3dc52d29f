/*
 * Fetches score-center tabs for a family id over GraphQL and builds the business ScoreCenterTabs
 * model from them. The suspend getter maps the navigation context, runs the query on the IO
 * dispatcher, and hands the response to GraphQLResponseHandler. It passes itself as the
 * GraphQLCheckable, so the handler can reach isDataAvailable and mapData.
 */
package com.dravirel.repository.scorecenter.tabs

import com.apollographql.apollo3.api.Optional
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.model.scorecenter.tabs.ScoreCenterNavigationContext
import com.dravirel.business.model.scorecenter.tabs.ScoreCenterTabs
import com.dravirel.business.repository.scorecenter.tabs.ScoreCenterTabsByFamilyIdRepository
import com.dravirel.graphql.ScoreCenterTabsByFamilyIdQuery
import com.dravirel.graphql.di.GraphQLFactory
import com.dravirel.repository.common.GraphQLCheckable
import com.dravirel.repository.common.GraphQLResponseHandler
import com.dravirel.repository.scorecenter.mappers.tabs.ScoreCenterTabsMapper
import javax.inject.Inject
import kotlinx.coroutines.withContext

class ScoreCenterTabsByFamilyIdRepositoryImpl @Inject constructor(
    private val graphQLFactory: GraphQLFactory,
    private val mapper: ScoreCenterTabsMapper,
    private val dispatcherHolder: CoroutineDispatcherHolder,
) :
    ScoreCenterTabsByFamilyIdRepository,
    GraphQLCheckable<ScoreCenterTabsByFamilyIdQuery.Data, ScoreCenterTabs> {

    override suspend fun getScoreCenterTabsByFamilyId(
        familyId: String,
        navContext: ScoreCenterNavigationContext
    ): ScoreCenterTabs {
        // Mapping and the network call both run on the IO dispatcher, and the block's last
        // expression becomes the return value.
        return withContext(dispatcherHolder.io) {
            // A null mapped context is sent as Optional.Absent, so the query variable is left out
            // entirely instead of being sent as an explicit null.
            val context = mapper.mapNavigationContext(navContext)
            val response = graphQLFactory.suspendingQuery(
                ScoreCenterTabsByFamilyIdQuery(
                    familyId,
                    if (context != null) Optional.Present(context) else Optional.Absent
                )
            )
            GraphQLResponseHandler.handleResponse(this@ScoreCenterTabsByFamilyIdRepositoryImpl, response)
        }
    }

    /**
     * Null data, a null tab list and an empty list all give false; a list with one entry gives
     * true.
     */
    override fun isDataAvailable(data: ScoreCenterTabsByFamilyIdQuery.Data?): Boolean =
        !data?.scoreCenterTabsByFamilyId.isNullOrEmpty()

    /**
     * The fragment is taken from each entry, keeping list order, and the mapper converts the whole
     * list in one call.
     */
    override fun mapData(data: ScoreCenterTabsByFamilyIdQuery.Data): ScoreCenterTabs =
        mapper.map(data.scoreCenterTabsByFamilyId.map { it.scoreCenterTabFragment })
}
