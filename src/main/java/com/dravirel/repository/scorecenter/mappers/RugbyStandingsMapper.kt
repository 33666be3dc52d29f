/*
 * Converts a GraphQL rugby standings table fragment into a StandingTable tagged as rugby.
 * mapStandingsToTables drives the work: it maps the optional group through the shared groups
 * mapper, turns headers into typed header values, and turns row edges into standing rows using the
 * participant mapper. Each call depends only on its input, so the public helpers can be used on
 * their own in any order.
 */
package com.dravirel.repository.scorecenter.mappers

import androidx.annotation.VisibleForTesting
import com.dravirel.business.model.matchpage.header.SportTypeEnum
import com.dravirel.business.model.scorecenter.standings.teamsports.common.RankingInfo
import com.dravirel.business.model.scorecenter.standings.teamsports.common.StandingHeaderType
import com.dravirel.business.model.scorecenter.standings.teamsports.common.StandingRow
import com.dravirel.business.model.scorecenter.standings.teamsports.common.StandingTable
import com.dravirel.business.model.scorecenter.standings.teamsports.rugby.RugbyStandingHeaderTypeEnum
import com.dravirel.graphql.fragment.RugbyStandingHeaderFragment
import com.dravirel.graphql.fragment.RugbyStandingRowFragment
import com.dravirel.graphql.fragment.ScoreCenterRugbyStandingTableFragment
import com.dravirel.graphql.fragment.ScoreCenterRugbyStandingTableFragment.Edge
import com.dravirel.graphql.fragment.ScoreCenterRugbyStandingTableFragment.Group
import com.dravirel.graphql.fragment.ScoreCenterRugbyStandingTableFragment.RugbyHeader
import com.dravirel.repository.scorecenter.common.teamsports.mappers.GenericTeamSportGroupsMapper
import javax.inject.Inject

class RugbyStandingsMapper @Inject constructor(
    private val groupsMapper: GenericTeamSportGroupsMapper,
    private val participantMapper: ParticipantMapper
) {
    /**
     * A header whose type matches no RugbyStandingHeaderTypeEnum name is dropped, so the result
     * can be shorter than the input list.
     */
    fun mapRugbyHeaders(headers: List<RugbyHeader>) = headers.mapNotNull { mapRugbyHeader(it.rugbyStandingHeaderFragment) }
    /**
     * Edges with a null node are skipped, so the row count is at most the edge count.
     */
    fun mapRugbyRows(rows: List<Edge>) = rows.mapNotNull { row -> row.node?.let { mapRugbyRow(it.rugbyStandingRowFragment) } }
    /**
     * A missing group gives null rather than a default group.
     */
    fun mapGroup(standingGroup: Group?) = standingGroup?.let { groupsMapper.mapGroupFragment(it.phaseFragment) }

    @VisibleForTesting
    fun mapRugbyHeader(header: RugbyStandingHeaderFragment): StandingHeaderType? {
        val headerString = header.type.rawValue
        // The match is by exact enum constant name, so a raw value that differs in case or is new
        // on the server gives null.
        val headerTypeEnum = RugbyStandingHeaderTypeEnum.values().firstOrNull { it.name == headerString }
        return headerTypeEnum?.let { StandingHeaderType.RugbyStandingHeaderType(headerTypeEnum = it) }
    }

    @VisibleForTesting
    fun mapRugbyRow(row: RugbyStandingRowFragment): StandingRow {
        // RankingInfo is built with a null second argument, and a missing rank leaves the whole
        // ranking null.
        val rank = row.rank?.toInt()?.let { RankingInfo(it, null) }
        val team = participantMapper.mapTeam(row.participant.onTeam.teamFragment)
        // Null cell values become empty strings instead of being removed, so each value stays at
        // its original position in the list.
        val rugbyValues = row.values.map { it ?: "" }
        return StandingRow(rank, team, rugbyValues)
    }

    fun mapStandingsToTables(standing: ScoreCenterRugbyStandingTableFragment): StandingTable {
        val standingsGroup = mapGroup(standing.group)
        // A missing header list is treated as empty, so the table still builds with no headers.
        val headers = mapRugbyHeaders(standing.rugbyHeaders ?: emptyList())
        val rows = mapRugbyRows(standing.rowsConnection.edges)
        return StandingTable(
            standingsGroup,
            headers,
            rows,
            SportTypeEnum.RUGBY
        )
    }
}
