/*
 * Today's Olympic events from GraphQL (CompetingTodayCards), by filter: the key events, or a
 * country's or a sport's by its taxonomy id. The theme mapper is the one the app's repositories
 * share; this query takes no theme.
 */
package com.dravirel.olympics.repository.cards.competingtoday

import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.graphql.CompetingTodayCardsQuery
import com.dravirel.graphql.di.GraphQLFactory
import com.dravirel.olympics.business.model.competingtoday.CompetingTodayEventModel
import com.dravirel.olympics.business.repository.cards.CompetingTodayCardsRepository
import com.dravirel.repository.common.GraphQLCheckable
import com.dravirel.repository.common.GraphQLResponseHandler
import com.dravirel.repository.mapper.ThemeMapper
import javax.inject.Inject
import kotlinx.coroutines.withContext

class CompetingTodayCardsRepositoryImpl @Inject constructor(
    private val graphQLFactory: GraphQLFactory,
    private val competingTodayCardsMapper: CompetingTodayCardsMapper,
    private val themeMapper: ThemeMapper,
    private val coroutineDispatcherHolder: CoroutineDispatcherHolder
) : CompetingTodayCardsRepository, GraphQLCheckable<CompetingTodayCardsQuery.Data, List<CompetingTodayEventModel>> {

    override suspend fun getEvents(filter: CompetingTodayCardsRepository.Filter, taxonomyId: String?): List<CompetingTodayEventModel> =
        withContext(coroutineDispatcherHolder.io) {
            GraphQLResponseHandler.handleResponse(
                this@CompetingTodayCardsRepositoryImpl,
                graphQLFactory.suspendingQuery(CompetingTodayCardsQuery(filter.name, taxonomyId), FetchPolicy.NetworkFirst)
            )
        }

    /** A day without events is an answer too: the cards say so. */
    override fun isDataAvailable(data: CompetingTodayCardsQuery.Data?): Boolean = data != null

    override fun mapData(data: CompetingTodayCardsQuery.Data): List<CompetingTodayEventModel> =
        competingTodayCardsMapper.map(data.competingTodayCards)
}
