/*
 * Converts a basketball standings fragment into the sport-neutral StandingTable.
 * mapStandingsToTables is the entry point, and it combines four results: the optional conference
 * and division grouping, the column headers, the rows and the basketball sport type. Headers with
 * an unknown type are dropped instead of causing a failure. Edges that lack a row are dropped in
 * the same way.
 */
package com.dravirel.repository.scorecenter.mappers

import androidx.annotation.VisibleForTesting
import com.dravirel.business.model.matchpage.header.SportTypeEnum
import com.dravirel.business.model.scorecenter.standings.teamsports.basketball.BasketballStandingHeaderTypeEnum
import com.dravirel.business.model.scorecenter.standings.teamsports.common.RankingInfo
import com.dravirel.business.model.scorecenter.standings.teamsports.common.StandingHeaderType
import com.dravirel.business.model.scorecenter.standings.teamsports.common.StandingRow
import com.dravirel.business.model.scorecenter.standings.teamsports.common.StandingTable
import com.dravirel.graphql.fragment.BasketballStandingHeaderFragment
import com.dravirel.graphql.fragment.BasketballStandingRowFragment
import com.dravirel.graphql.fragment.ScoreCenterBasketballStandingTableFragment
import com.dravirel.repository.scorecenter.common.teamsports.mappers.ConferenceDivisionGroupsMapper
import javax.inject.Inject

class BasketballStandingsMapper @Inject constructor(
    private val groupsMapper: ConferenceDivisionGroupsMapper,
    private val participantMapper: ParticipantMapper,
    private val valueTypeMapper: ValueTypeMapper
) {
    fun mapHeaders(headers: List<ScoreCenterBasketballStandingTableFragment.BasketballHeader>): List<StandingHeaderType> =
        headers.mapNotNull {
            // A null from mapBasketballHeader, for an unrecognised type, removes that header from
            // the list.
            mapBasketballHeader(it.basketballStandingHeaderFragment)
        }

    fun mapRows(rows: List<ScoreCenterBasketballStandingTableFragment.Edge>): List<StandingRow> =
        rows.mapNotNull {
            // An edge is skipped when its node or its basketball row fragment is null.
            it.node?.basketballStandingRowFragment?.let { row ->
                mapBasketballRow(row)
            }
        }

    /**
     * No grouping is built without a conference, even when a division is present; the division is
     * only passed along with its conference and may itself be null.
     */
    fun mapConferenceDivision(standing: ScoreCenterBasketballStandingTableFragment) =
        if (standing.conference != null) groupsMapper.map(
            standing.conference!!.conferenceFragment,
            standing.division?.divisionFragment
        ) else null

    @VisibleForTesting
    fun mapBasketballHeader(header: BasketballStandingHeaderFragment): StandingHeaderType? =
        BasketballStandingHeaderTypeEnum.values().find {
            // The enum constant's name must equal the server's raw type value exactly, including
            // case; the first match wins.
            it.name == header.type.rawValue
        }?.let {
            StandingHeaderType.BasketballStandingHeaderType(
                valueTypeMapper.map(header.valueType),
                it
            )
        }

    /**
     * A missing rank stays null, and the second RankingInfo argument is always null here. Null
     * cells become empty strings, so the row keeps one entry per server value: for example, ["12",
     * null] becomes ["12", ""].
     */
    @VisibleForTesting
    fun mapBasketballRow(row: BasketballStandingRowFragment) =
        StandingRow(
            row.rank?.toInt()?.let { rank -> RankingInfo(rank, null) },
            participantMapper.mapTeam(row.participant.onTeam.teamFragment),
            row.values.map { it.orEmpty() }
        )

    /**
     * When the server sends no basketball headers, the table gets an empty header list.
     */
    fun mapStandingsToTables(standing: ScoreCenterBasketballStandingTableFragment) =
        StandingTable(
            mapConferenceDivision(standing),
            mapHeaders(standing.basketballHeaders.orEmpty()),
            mapRows(standing.rowsConnection.edges),
            SportTypeEnum.BASKETBALL
        )
}
