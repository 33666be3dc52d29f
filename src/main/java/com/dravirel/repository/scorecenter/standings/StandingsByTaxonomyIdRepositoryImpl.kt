/*
 * Fetches a competition's (taxonomy's) standings, and optionally its filters, from GraphQL and maps them to the
 * business model on the IO dispatcher; it is also the GraphQLCheckable given to GraphQLResponseHandler.
 */
package com.dravirel.repository.scorecenter.standings

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.model.scorecenter.templating.ScoreCenterStandingsData
import com.dravirel.business.model.scorecenter.templating.common.ScoreCenterFilterInput
import com.dravirel.business.repository.scorecenter.standings.StandingsByTaxonomyIdRepository
import com.dravirel.graphql.ScoreCenterStandingsByTaxonomyIdQuery
import com.dravirel.graphql.di.GraphQLFactory
import com.dravirel.repository.common.GraphQLCheckable
import com.dravirel.repository.common.GraphQLResponseHandler
import com.dravirel.repository.scorecenter.mappers.ScoreCenterFiltersCommonsMapper
import com.dravirel.repository.scorecenter.mappers.standings.StandingsMapper
import javax.inject.Inject
import kotlinx.coroutines.withContext

/**
 * Serves as both the repository and the GraphQLCheckable for the taxonomy standings query, and
 * hands itself to GraphQLResponseHandler with the query result.
 */
class StandingsByTaxonomyIdRepositoryImpl @Inject constructor(
    private val graphQLFactory: GraphQLFactory,
    private val mapper: StandingsMapper,
    private val filtersCommonsMapper: ScoreCenterFiltersCommonsMapper,
    private val dispatcherHolder: CoroutineDispatcherHolder
) : StandingsByTaxonomyIdRepository,
    GraphQLCheckable<ScoreCenterStandingsByTaxonomyIdQuery.Data, ScoreCenterStandingsData> {

    /**
     * Mirrors the event-id standings repository with taxonomyId in place of eventId. There is no
     * paging, and the call runs on dispatcherHolder.io.
     */
    override suspend fun getStandingsByTaxonomyId(
        taxonomyId: String,
        inputFilters: List<ScoreCenterFilterInput>?,
        withFilterData: Boolean
    ): ScoreCenterStandingsData = withContext(dispatcherHolder.io) {
        // filters is sent even when inputFilters is null, as an empty list, and withFilterData is
        // always sent explicitly.
        val query = ScoreCenterStandingsByTaxonomyIdQuery(
            taxonomyId = taxonomyId,
            filters = Optional.Present(filtersCommonsMapper.mapFilterInputs(inputFilters.orEmpty())),
            withFilterData = Optional.Present(withFilterData)
        )
        // With NetworkFirst, the cache is read only when the network request fails.
        GraphQLResponseHandler.handleResponse(
            this@StandingsByTaxonomyIdRepositoryImpl,
            graphQLFactory.suspendingQuery(query, FetchPolicy.NetworkFirst)
        )
    }

    /**
     * Available only if the root field and its standings fragment are both non-null.
     */
    override fun isDataAvailable(data: ScoreCenterStandingsByTaxonomyIdQuery.Data?) =
        data?.scoreCenterStandingsByTaxonomyId?.scoreCenterStandingsFragment != null

    /**
     * The !! throws NullPointerException when the fragment is missing; that is exactly the null
     * case isDataAvailable reports.
     */
    override fun mapData(data: ScoreCenterStandingsByTaxonomyIdQuery.Data) =
        mapper.map(data.scoreCenterStandingsByTaxonomyId?.scoreCenterStandingsFragment!!)
}
