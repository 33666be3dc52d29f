/*
 * Fetches calendar results for one recurring event through a GraphQL query and turns them into the
 * business model ScoreCenterCalendarResultsData. Caller filters are converted by
 * ScoreCenterFiltersCommonsMapper and paging values are wrapped as query variables. The response
 * then goes to GraphQLResponseHandler together with this repository. The repository, as a
 * GraphQLCheckable, supplies the availability test and the mapping through CalendarResultsMapper.
 */
package com.dravirel.repository.scorecenter.calendarresults

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.model.scorecenter.templating.ScoreCenterCalendarResultsData
import com.dravirel.business.model.scorecenter.templating.common.ScoreCenterFilterInput
import com.dravirel.business.repository.scorecenter.calendarresults.CalendarResultsByNetsportRecurringEventIdRepository
import com.dravirel.graphql.ScoreCenterCalendarResultsByNetsportRecurringEventIdQuery
import com.dravirel.graphql.di.GraphQLFactory
import com.dravirel.repository.common.GraphQLCheckable
import com.dravirel.repository.common.GraphQLResponseHandler
import com.dravirel.repository.scorecenter.mappers.ScoreCenterFiltersCommonsMapper
import com.dravirel.repository.scorecenter.mappers.calendarresults.CalendarResultsMapper
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * Acts both as the repository and as the GraphQLCheckable passed to GraphQLResponseHandler, so one
 * instance builds the query and also judges and maps its response.
 */
class CalendarResultsByNetsportRecurringEventIdRepositoryImpl @Inject constructor(
    private val graphQLFactory: GraphQLFactory,
    private val mapper: CalendarResultsMapper,
    private val filtersCommonsMapper: ScoreCenterFiltersCommonsMapper,
    private val dispatcherHolder: CoroutineDispatcherHolder
) : CalendarResultsByNetsportRecurringEventIdRepository,
    GraphQLCheckable<ScoreCenterCalendarResultsByNetsportRecurringEventIdQuery.Data, ScoreCenterCalendarResultsData> {

    /**
     * A null inputFilters is still sent, as a present empty list. A null after cursor is sent as
     * absent. For example, first = 20 with after = null asks for the first 20 results with no
     * cursor. withFilterData is always sent as given.
     */
    override suspend fun getFiltersAndResultsByRecurringEventId(
        recurringEventId: String,
        inputFilters: List<ScoreCenterFilterInput>?,
        first: Int,
        after: String?,
        withFilterData: Boolean
    ): ScoreCenterCalendarResultsData {
        // Query building, the network call and mapping all run on the IO dispatcher, so a caller
        // on another dispatcher is not blocked by them.
        return withContext(dispatcherHolder.io) {
            // NetworkFirst makes the request try the network before falling back to the normalized
            // cache.
            GraphQLResponseHandler.handleResponse(
                this@CalendarResultsByNetsportRecurringEventIdRepositoryImpl,
                graphQLFactory.suspendingQuery(
                    ScoreCenterCalendarResultsByNetsportRecurringEventIdQuery(
                        recurringEventId = recurringEventId,
                        filters = inputFilters?.let { filters ->
                            Optional.Present(
                                filtersCommonsMapper.mapFilterInputs(
                                    inputFilters = filters
                                )
                            )
                        } ?: Optional.Present(emptyList()),
                        first = first,
                        after = Optional.presentIfNotNull(after),
                        withFilterData = Optional.Present(withFilterData)
                    ),
                    FetchPolicy.NetworkFirst
                )
            )
        }
    }

    /**
     * Returns true only when both the top-level field and its nested calendar results fragment are
     * non-null. A response that has the field but lacks the fragment counts as unavailable.
     */
    override fun isDataAvailable(data: ScoreCenterCalendarResultsByNetsportRecurringEventIdQuery.Data?): Boolean =
        data?.scoreCenterCalendarResultsByNetsportRecurringEventId?.scoreCenterCalendarResultsFragment != null

    /**
     * Precondition: isDataAvailable returned true for this data, because the !! throws
     * NullPointerException when the fragment is null.
     */
    override fun mapData(data: ScoreCenterCalendarResultsByNetsportRecurringEventIdQuery.Data): ScoreCenterCalendarResultsData =
        mapper.map(data.scoreCenterCalendarResultsByNetsportRecurringEventId?.scoreCenterCalendarResultsFragment!!)
}
