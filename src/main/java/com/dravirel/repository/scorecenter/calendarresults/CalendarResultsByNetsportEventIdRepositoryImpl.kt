/*
 * Fetches an event's calendar results, and optionally its filters, from GraphQL and maps them to
 * the business model on the IO dispatcher; as CalendarResultsByTaxonomyIdRepositoryImpl does for
 * a taxonomy, it is also the GraphQLCheckable given to GraphQLResponseHandler.
 */
package com.dravirel.repository.scorecenter.calendarresults

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.model.scorecenter.templating.ScoreCenterCalendarResultsData
import com.dravirel.business.model.scorecenter.templating.common.ScoreCenterFilterInput
import com.dravirel.business.repository.scorecenter.calendarresults.CalendarResultsByNetsportEventIdRepository
import com.dravirel.graphql.ScoreCenterCalendarResultsByNetsportEventIdQuery
import com.dravirel.graphql.di.GraphQLFactory
import com.dravirel.repository.common.GraphQLCheckable
import com.dravirel.repository.common.GraphQLResponseHandler
import com.dravirel.repository.scorecenter.mappers.ScoreCenterFiltersCommonsMapper
import com.dravirel.repository.scorecenter.mappers.calendarresults.CalendarResultsMapper
import javax.inject.Inject
import kotlinx.coroutines.withContext

/**
 * Serves as both the repository and the GraphQLCheckable for its own query, so the fetch passes
 * itself to GraphQLResponseHandler together with the raw query result.
 */
class CalendarResultsByNetsportEventIdRepositoryImpl @Inject constructor(
    private val graphQLFactory: GraphQLFactory,
    private val mapper: CalendarResultsMapper,
    private val filtersCommonsMapper: ScoreCenterFiltersCommonsMapper,
    private val dispatcherHolder: CoroutineDispatcherHolder
) : CalendarResultsByNetsportEventIdRepository,
    GraphQLCheckable<ScoreCenterCalendarResultsByNetsportEventIdQuery.Data, ScoreCenterCalendarResultsData> {

    /**
     * first is the page size and after is a page cursor, such as the endCursor of an earlier
     * ScoreCenterCalendarResultsData; a null after asks for the first page. The whole call, query
     * and mapping, runs on dispatcherHolder.io.
     */
    override suspend fun getFiltersAndResultsByEventId(
        eventId: String,
        inputFilters: List<ScoreCenterFilterInput>?,
        first: Int,
        after: String?,
        withFilterData: Boolean
    ): ScoreCenterCalendarResultsData = withContext(dispatcherHolder.io) {
        // filters is always sent, as an empty list when inputFilters is null, and withFilterData
        // is always sent. after uses presentIfNotNull, so a null cursor is left out of the request
        // instead of being sent as null.
        val query = ScoreCenterCalendarResultsByNetsportEventIdQuery(
            eventId = eventId,
            filters = Optional.Present(filtersCommonsMapper.mapFilterInputs(inputFilters.orEmpty())),
            first = first,
            after = Optional.presentIfNotNull(after),
            withFilterData = Optional.Present(withFilterData)
        )
        // With NetworkFirst, Apollo asks the network and reads the normalized cache only when the
        // network request fails.
        GraphQLResponseHandler.handleResponse(
            this@CalendarResultsByNetsportEventIdRepositoryImpl,
            graphQLFactory.suspendingQuery(query, FetchPolicy.NetworkFirst)
        )
    }

    /**
     * A null data, a null root field or a null fragment all count as no data.
     */
    override fun isDataAvailable(data: ScoreCenterCalendarResultsByNetsportEventIdQuery.Data?) =
        data?.scoreCenterCalendarResultsByNetsportEventId?.scoreCenterCalendarResultsFragment != null

    /**
     * The !! throws when the fragment is null; it reads the same path that isDataAvailable tests.
     */
    override fun mapData(data: ScoreCenterCalendarResultsByNetsportEventIdQuery.Data) =
        mapper.map(data.scoreCenterCalendarResultsByNetsportEventId?.scoreCenterCalendarResultsFragment!!)
}
