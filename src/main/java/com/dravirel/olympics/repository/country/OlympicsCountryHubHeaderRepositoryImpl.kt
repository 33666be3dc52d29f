/*
 * The country hub's header from the GraphQL back end.
 */
package com.dravirel.olympics.repository.country

import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.graphql.OlympicsCountryHubHeaderQuery
import com.dravirel.graphql.di.GraphQLFactory
import com.dravirel.olympics.business.model.country.OlympicsCountryHubHeaderModel
import com.dravirel.olympics.business.repository.country.OlympicsCountryHubHeaderRepository
import com.dravirel.repository.common.GraphQLCheckable
import com.dravirel.repository.common.GraphQLResponseHandler
import javax.inject.Inject
import kotlinx.coroutines.withContext

/**
 * The class is both the repository and the GraphQLCheckable that GraphQLResponseHandler calls back
 * with this query's data, first to check it and then to map it.
 */
class OlympicsCountryHubHeaderRepositoryImpl @Inject constructor(
    private val graphQLFactory: GraphQLFactory,
    private val olympicsCountryHubHeaderMapper: OlympicsCountryHubHeaderMapper,
    private val coroutineDispatcherHolder: CoroutineDispatcherHolder
) : OlympicsCountryHubHeaderRepository,
    GraphQLCheckable<OlympicsCountryHubHeaderQuery.Data, OlympicsCountryHubHeaderModel> {

    /**
     * Runs on the IO dispatcher, so callers may invoke it from the main thread; the query is keyed
     * only by the taxonomy id and fetched network-first.
     */
    override suspend fun getCountryHubHeader(taxonomyId: String): OlympicsCountryHubHeaderModel =
        withContext(coroutineDispatcherHolder.io) {
            GraphQLResponseHandler.handleResponse(
                this@OlympicsCountryHubHeaderRepositoryImpl,
                graphQLFactory.suspendingQuery(OlympicsCountryHubHeaderQuery(taxonomyId), FetchPolicy.NetworkFirst)
            )
        }

    /**
     * Any non-null data counts as available; the header's own fields are not checked here.
     */
    override fun isDataAvailable(data: OlympicsCountryHubHeaderQuery.Data?): Boolean = data != null

    /**
     * Hands the countryHubHeader field to OlympicsCountryHubHeaderMapper, whose result is the
     * method's result.
     */
    override fun mapData(data: OlympicsCountryHubHeaderQuery.Data): OlympicsCountryHubHeaderModel =
        olympicsCountryHubHeaderMapper.map(data.countryHubHeader)
}
