/*
 * Loads one page of a country's hub feed over GraphQL and turns it into paged card
 * positions. getFeed builds the query from the taxonomy id, page size and cursor. It runs the
 * query on the IO dispatcher with a network-first policy. It then passes the response to
 * GraphQLResponseHandler together with this repository, acting as the GraphQLCheckable for the
 * query's data. isDataAvailable and mapData implement that interface, deciding whether a response
 * has usable edges and converting it into PagedData.
 */
package com.dravirel.olympics.repository.country

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.model.CardPosition
import com.dravirel.business.model.PagedData
import com.dravirel.graphql.CountryHubFeedQuery
import com.dravirel.graphql.di.GraphQLFactory
import com.dravirel.olympics.business.repository.country.CountryHubFeedRepository
import com.dravirel.repository.common.GraphQLCheckable
import com.dravirel.repository.common.GraphQLResponseHandler
import com.dravirel.repository.mapper.CardPositionConnectionMapper
import javax.inject.Inject
import kotlinx.coroutines.withContext

class CountryHubFeedRepositoryImpl @Inject constructor(
    private val graphQLFactory: GraphQLFactory,
    private val cardPositionConnectionMapper: CardPositionConnectionMapper,
    private val dispatcherHolder: CoroutineDispatcherHolder
) : CountryHubFeedRepository,
    GraphQLCheckable<CountryHubFeedQuery.Data, PagedData<List<CardPosition>>> {

    override suspend fun getFeed(
        countryTaxonomyId: String,
        limit: Int,
        after: String?
    ): PagedData<List<CardPosition>> {
        // Switches to the IO dispatcher, so callers may invoke this from the main thread.
        return withContext(dispatcherHolder.io) {
            // after is always wrapped in Optional.Present. A null cursor, as for a first page, is
            // therefore sent as an explicit null value rather than left out.
            val query = CountryHubFeedQuery(
                taxonomyId = countryTaxonomyId,
                first = limit,
                after = Optional.Present(after)
            )
            GraphQLResponseHandler.handleResponse(
                this@CountryHubFeedRepositoryImpl,
                graphQLFactory.suspendingQuery(
                    query = query,
                    fetchPolicy = FetchPolicy.NetworkFirst
                )
            )
        }
    }

    /**
     * The result is true only when the edges list is non-null and has at least one element. For
     * example, a feed with zero edges or a missing fragment both give false.
     */
    override fun isDataAvailable(data: CountryHubFeedQuery.Data?): Boolean {
        return data
            ?.countryHubFeed
            ?.cardPositionConnectionFragment
            ?.cardPositionConnectionEdges
            .isNullOrEmpty().not()
    }

    /**
     * Hands the card position connection to the shared CardPositionConnectionMapper, which
     * produces the cards and paging data.
     */
    override fun mapData(data: CountryHubFeedQuery.Data): PagedData<List<CardPosition>> {
        return cardPositionConnectionMapper.map(data.countryHubFeed.cardPositionConnectionFragment)
    }
}
