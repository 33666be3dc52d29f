/*
 * Fetches the live box for a sport through a GraphQL query and converts it into
 * ScoreCenterLiveBoxData. Filters are mapped to query inputs and paging values are wrapped as
 * optional variables. The response is handed to GraphQLResponseHandler with this repository, which
 * decides whether data is present and maps it through SportLiveBoxMapper.
 */
package com.dravirel.repository.scorecenter.livebox.sport

import com.apollographql.apollo3.api.Optional
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.model.scorecenter.templating.ScoreCenterLiveBoxData
import com.dravirel.business.model.scorecenter.templating.common.ScoreCenterFilterInput
import com.dravirel.business.repository.scorecenter.livebox.sport.ScoreCenterLiveBoxBySportIdRepository
import com.dravirel.graphql.ScoreCenterLiveboxByNetsportSportIdQuery
import com.dravirel.graphql.di.GraphQLFactory
import com.dravirel.repository.common.GraphQLCheckable
import com.dravirel.repository.common.GraphQLResponseHandler
import com.dravirel.repository.scorecenter.mappers.ScoreCenterFiltersCommonsMapper
import com.dravirel.repository.scorecenter.mappers.livebox.sport.SportLiveBoxMapper
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * Serves as the repository and as its own GraphQLCheckable, pairing the query it sends with the
 * check and mapping for that query's Data type.
 */
class ScoreCenterLiveBoxBySportIdRepositoryImpl @Inject constructor(
    private val graphQLFactory: GraphQLFactory,
    private val mapper: SportLiveBoxMapper,
    private val filtersCommonsMapper: ScoreCenterFiltersCommonsMapper,
    private val dispatcherHolder: CoroutineDispatcherHolder
) : ScoreCenterLiveBoxBySportIdRepository,
    GraphQLCheckable<ScoreCenterLiveboxByNetsportSportIdQuery.Data, ScoreCenterLiveBoxData> {

    /**
     * sportId may be null and is passed to the query unchanged. Null inputFilters becomes a
     * present empty list, and a null after becomes an absent variable. For example, first = 10
     * with after = null requests the first 10 events without a cursor.
     */
    override suspend fun getFiltersAndSportEventsBySportId(
        sportId: String?,
        inputFilters: List<ScoreCenterFilterInput>?,
        first: Int,
        after: String?,
        withFilterData: Boolean
    ): ScoreCenterLiveBoxData {
        // The whole request and mapping run on the IO dispatcher.
        return withContext(dispatcherHolder.io) {
            // No fetch policy argument is given here, so the default declared by suspendingQuery
            // applies.
            GraphQLResponseHandler.handleResponse(
                this@ScoreCenterLiveBoxBySportIdRepositoryImpl,
                graphQLFactory.suspendingQuery(
                    ScoreCenterLiveboxByNetsportSportIdQuery(
                        sportId = sportId,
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
                    )
                )
            )
        }
    }

    /**
     * Checks only the top-level live box field, and not anything nested inside it.
     */
    override fun isDataAvailable(data: ScoreCenterLiveboxByNetsportSportIdQuery.Data?): Boolean =
        data?.scoreCenterLiveboxByNetsportSportId != null

    /**
     * Valid only after isDataAvailable returned true, because the !! throws NullPointerException
     * when the live box field is null.
     */
    override fun mapData(data: ScoreCenterLiveboxByNetsportSportIdQuery.Data): ScoreCenterLiveBoxData =
        mapper.map(data.scoreCenterLiveboxByNetsportSportId!!)
}
