/*
 * Fetches a taxonomy's calendar results, and optionally its filters, from GraphQL and maps them to
 * the business model on the IO dispatcher. The class is also the GraphQLCheckable that
 * GraphQLResponseHandler is given, so isDataAvailable and mapData read the same nested fragment
 * from the response.
 */
package com.dravirel.repository.scorecenter.calendarresults

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.model.scorecenter.templating.ScoreCenterCalendarResultsData
import com.dravirel.business.model.scorecenter.templating.common.ScoreCenterFilterInput
import com.dravirel.business.repository.scorecenter.calendarresults.CalendarResultsByTaxonomyIdRepository
import com.dravirel.graphql.ScoreCenterCalendarResultsByTaxonomyIdQuery
import com.dravirel.graphql.di.GraphQLFactory
import com.dravirel.repository.common.GraphQLCheckable
import com.dravirel.repository.common.GraphQLResponseHandler
import com.dravirel.repository.scorecenter.mappers.ScoreCenterFiltersCommonsMapper
import com.dravirel.repository.scorecenter.mappers.calendarresults.CalendarResultsMapper
import javax.inject.Inject
import kotlinx.coroutines.withContext

class CalendarResultsByTaxonomyIdRepositoryImpl @Inject constructor(
    private val graphQLFactory: GraphQLFactory,
    private val mapper: CalendarResultsMapper,
    private val filtersCommonsMapper: ScoreCenterFiltersCommonsMapper,
    private val dispatcherHolder: CoroutineDispatcherHolder
) : CalendarResultsByTaxonomyIdRepository,
    GraphQLCheckable<ScoreCenterCalendarResultsByTaxonomyIdQuery.Data, ScoreCenterCalendarResultsData> {

    override suspend fun getFiltersAndResultsByTaxonomyId(
        taxonomyId: String,
        inputFilters: List<ScoreCenterFilterInput>?,
        first: Int,
        after: String?,
        withFilterData: Boolean
    ): ScoreCenterCalendarResultsData = withContext(dispatcherHolder.io) {
        // A null filter list is still sent as an explicit empty list, so the filters variable is
        // always present in the query.
        val filters = inputFilters?.let {
            Optional.Present(filtersCommonsMapper.mapFilterInputs(it))
        } ?: Optional.Present(listOf())

        // The cursor is wrapped with presentIfNotNull, so a null after is left out of the
        // variables instead of being sent as null.
        val query = ScoreCenterCalendarResultsByTaxonomyIdQuery(
            taxonomyId,
            filters,
            first,
            Optional.presentIfNotNull(after),
            Optional.Present(withFilterData)
        )

        // NetworkFirst asks the server first and falls back to the normalized cache when the
        // network fails.
        return@withContext GraphQLResponseHandler.handleResponse(
            this@CalendarResultsByTaxonomyIdRepositoryImpl,
            graphQLFactory.suspendingQuery(
                query,
                FetchPolicy.NetworkFirst
            )
        )
    }

    /**
     * This is false when the data, the by-taxonomy result or its fragment is null.
     */
    override fun isDataAvailable(data: ScoreCenterCalendarResultsByTaxonomyIdQuery.Data?) = data?.scoreCenterCalendarResultsByTaxonomyId?.scoreCenterCalendarResultsFragment != null

    /**
     * The !! throws when the fragment is null, so this must only run on data for which
     * isDataAvailable returned true.
     */
    override fun mapData(data: ScoreCenterCalendarResultsByTaxonomyIdQuery.Data) =
        mapper.map(data.scoreCenterCalendarResultsByTaxonomyId?.scoreCenterCalendarResultsFragment!!)
}
