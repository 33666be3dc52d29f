/*
 * Fetches the match page's tabs' data over GraphQL (one query a tab) and maps the answers to the
 * business models; an event without the data asked for fails as the other repositories do.
 */
package com.dravirel.repository.matchpage

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.model.matchpage.lineup.LineupModel
import com.dravirel.business.model.matchpage.lineup.LineupPlayerModel
import com.dravirel.business.model.matchpage.lineup.TeamLineupModel
import com.dravirel.business.model.matchpage.rankingresults.RankingResultModel
import com.dravirel.business.model.matchpage.webview.MatchPageDynamicTabModel
import com.dravirel.business.repository.matchpage.MatchPageTabsRepository
import com.dravirel.graphql.LineupByEventIdQuery
import com.dravirel.graphql.MatchAlertablesByEventIdQuery
import com.dravirel.graphql.MatchPageDynamicTabByEventIdQuery
import com.dravirel.graphql.RankingResultsByEventIdQuery
import com.dravirel.graphql.di.GraphQLFactory
import com.dravirel.repository.common.GraphQLCheckable
import com.dravirel.repository.common.GraphQLResponseHandler
import javax.inject.Inject
import kotlinx.coroutines.withContext

/**
 * Each public method names one query, the field of its data to read, and how to map that field.
 * The private fetch does the rest: it runs the query network first on the IO dispatcher and builds
 * a one-off checker for GraphQLResponseHandler. So for every tab, a response whose field is null
 * counts as unavailable data. Lineups are split into starters and substitutes by player status,
 * ranking results are ordered by rank, and alertables list the match before its teams.
 */
class MatchPageTabsRepositoryImpl @Inject constructor(
    private val graphQLFactory: GraphQLFactory,
    private val dispatcherHolder: CoroutineDispatcherHolder
) : MatchPageTabsRepository {

    /**
     * Each side goes through team; the referee is passed on unchanged.
     */
    override suspend fun getLineup(eventId: Int): LineupModel =
        fetch(LineupByEventIdQuery(eventId), { it.lineupByEventId }) { lineup ->
            LineupModel(team(lineup.home), team(lineup.away), lineup.referee)
        }

    /**
     * sortedBy is stable, so equal ranks keep the back end's order; for example, ranks 3, 1, 2
     * come out as 1, 2, 3.
     */
    override suspend fun getRankingResults(eventId: Int): List<RankingResultModel> =
        fetch(RankingResultsByEventIdQuery(eventId), { it.rankingResultsByEventId }) { results ->
            results.map { RankingResultModel(it.rank, it.name, it.team, it.result) }.sortedBy { it.rank }
        }

    /**
     * For example, match m1 with teams t1 and t2 gives the pairs (m1, name), (t1, name), (t2,
     * name); a match with no teams gives a single pair.
     */
    override suspend fun getAlertables(eventId: Int): List<Pair<String, String>> =
        fetch(MatchAlertablesByEventIdQuery(eventId), { it.matchAlertablesByEventId }) { match ->
            listOf(match.id to match.name) + match.teams.map { it.id to it.name }
        }

    override suspend fun getDynamicTab(eventId: Int): MatchPageDynamicTabModel =
        fetch(MatchPageDynamicTabByEventIdQuery(eventId), { it.matchPageDynamicTabByEventId }) {
            MatchPageDynamicTabModel(it.title, it.html)
        }

    /**
     * Only players whose status equals STARTER go to starters; every other status lands in
     * substitutes. partition keeps the back end's player order in both lists.
     */
    private fun team(team: LineupByEventIdQuery.Team): TeamLineupModel {
        val (starters, substitutes) = team.players.map {
            // Coordinates are converted to Float when present and stay null when absent.
            it.status to LineupPlayerModel(it.jerseyNumber, it.name, it.isCaptain, it.x?.toFloat(), it.y?.toFloat())
        }.partition { it.first == STARTER }
        return TeamLineupModel(team.name, team.formation, team.coach, starters.map { it.second }, substitutes.map { it.second })
    }

    /**
     * field is applied twice, once to check and once to map. The !! in mapData relies on the check
     * having found the field non-null for the same data.
     */
    private suspend fun <D : Query.Data, F, R> fetch(query: Query<D>, field: (D) -> F?, map: (F) -> R): R =
        withContext(dispatcherHolder.io) {
            val response: ApolloResponse<D> = graphQLFactory.suspendingQuery(query, FetchPolicy.NetworkFirst)
            GraphQLResponseHandler.handleResponse(object : GraphQLCheckable<D, R> {
                // data?.let(field) is null both for missing data and for a missing field, so both
                // fail the check.
                override fun isDataAvailable(data: D?): Boolean = data?.let(field) != null
                override fun mapData(data: D): R = map(field(data)!!)
            }, response)
        }

    companion object {
        /**
         * Compared with == against each player's status, so the match is case sensitive.
         */
        const val STARTER = "STARTER"
    }
}
