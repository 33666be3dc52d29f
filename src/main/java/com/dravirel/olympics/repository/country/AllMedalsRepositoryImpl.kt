/*
 * The Olympic medals table from GraphQL (AllMedals).
 */
package com.dravirel.olympics.repository.country

import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.graphql.AllMedalsQuery
import com.dravirel.graphql.di.GraphQLFactory
import com.dravirel.olympics.business.model.medals.CountryMedalsModel
import com.dravirel.olympics.business.repository.medals.AllMedalsRepository
import com.dravirel.olympics.repository.medals.AllMedalsMapper
import com.dravirel.repository.common.GraphQLCheckable
import com.dravirel.repository.common.GraphQLResponseHandler
import javax.inject.Inject
import kotlinx.coroutines.withContext

/**
 * Acts as its own GraphQLCheckable, so the response handler uses isDataAvailable and mapData
 * below.
 */
class AllMedalsRepositoryImpl @Inject constructor(
    private val graphQLFactory: GraphQLFactory,
    private val allMedalsMapper: AllMedalsMapper,
    private val coroutineDispatcherHolder: CoroutineDispatcherHolder
) : AllMedalsRepository, GraphQLCheckable<AllMedalsQuery.Data, List<CountryMedalsModel>> {

    /**
     * Runs on the IO dispatcher, and the network-first policy tries the network before Apollo's
     * cache.
     */
    override suspend fun getAllMedals(): List<CountryMedalsModel> = withContext(coroutineDispatcherHolder.io) {
        GraphQLResponseHandler.handleResponse(
            this@AllMedalsRepositoryImpl,
            graphQLFactory.suspendingQuery(AllMedalsQuery(), FetchPolicy.NetworkFirst)
        )
    }

    /**
     * Null data, a null list and an empty list all give false. An empty medals table therefore
     * counts as no data, unlike the competing-today query, which accepts empty.
     */
    override fun isDataAvailable(data: AllMedalsQuery.Data?): Boolean = data?.allMedals.isNullOrEmpty().not()

    /**
     * The mapper receives the whole response data.
     */
    override fun mapData(data: AllMedalsQuery.Data): List<CountryMedalsModel> = allMedalsMapper.map(data)
}
