/*
 * The edition's default country from the GraphQL back end (answered for the request's country).
 */
package com.dravirel.repository.favorites.country

import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.model.matchpage.TaxonomySportData
import com.dravirel.business.repository.favorites.country.DefaultCountryRepository
import com.dravirel.graphql.DefaultCountryQuery
import com.dravirel.graphql.di.GraphQLFactory
import com.dravirel.repository.common.GraphQLCheckable
import com.dravirel.repository.common.GraphQLResponseHandler
import javax.inject.Inject
import kotlinx.coroutines.withContext

/**
 * Runs the query network first on the IO dispatcher and hands the response to
 * GraphQLResponseHandler with this object as its checker. isDataAvailable decides whether the
 * answer is usable, and mapData turns it into the business country model.
 */
class DefaultCountryRepositoryImpl @Inject constructor(
    private val graphQLFactory: GraphQLFactory,
    private val coroutineDispatcherHolder: CoroutineDispatcherHolder
) : DefaultCountryRepository, GraphQLCheckable<DefaultCountryQuery.Data, TaxonomySportData.TaxonomyCountry> {

    override suspend fun getDefaultCountry(): TaxonomySportData.TaxonomyCountry = withContext(coroutineDispatcherHolder.io) {
        GraphQLResponseHandler.handleResponse(
            this@DefaultCountryRepositoryImpl,
            graphQLFactory.suspendingQuery(query = DefaultCountryQuery(), fetchPolicy = FetchPolicy.NetworkFirst)
        )
    }

    /**
     * Gives false both for null data and for data without a defaultCountry.
     */
    override fun isDataAvailable(data: DefaultCountryQuery.Data?): Boolean = data?.defaultCountry != null

    /**
     * Copies id, name and taxonomyId one to one into the taxonomy country.
     */
    override fun mapData(data: DefaultCountryQuery.Data): TaxonomySportData.TaxonomyCountry =
        data.defaultCountry.let { TaxonomySportData.TaxonomyCountry(it.id, it.name, it.taxonomyId) }
}
