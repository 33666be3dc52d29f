/*
 * Turns an ice hockey standings fragment into the shared StandingTable model tagged as ice hockey.
 * mapStandingsToTables calls the other methods, which map the optional conference and division
 * grouping, the headers and the rows. Header types that match no IceHockeyStandingHeaderTypeEnum
 * constant are filtered out. Edges with no row fragment are filtered out too, so none of this
 * input causes an exception.
 */
package com.dravirel.repository.scorecenter.mappers

import androidx.annotation.VisibleForTesting
import com.dravirel.business.model.matchpage.header.SportTypeEnum
import com.dravirel.business.model.scorecenter.standings.teamsports.common.RankingInfo
import com.dravirel.business.model.scorecenter.standings.teamsports.common.StandingHeaderType
import com.dravirel.business.model.scorecenter.standings.teamsports.common.StandingRow
import com.dravirel.business.model.scorecenter.standings.teamsports.common.StandingTable
import com.dravirel.business.model.scorecenter.standings.teamsports.icehockey.IceHockeyStandingHeaderTypeEnum
import com.dravirel.graphql.fragment.IceHockeyStandingHeaderFragment
import com.dravirel.graphql.fragment.IceHockeyStandingRowFragment
import com.dravirel.graphql.fragment.ScoreCenterIceHockeyStandingTableFragment
import com.dravirel.repository.scorecenter.common.teamsports.mappers.ConferenceDivisionGroupsMapper
import javax.inject.Inject

class IceHockeyStandingsMapper @Inject constructor(
    private val groupsMapper: ConferenceDivisionGroupsMapper,
    private val participantMapper: ParticipantMapper,
    private val valueTypeMapper: ValueTypeMapper
) {
    fun mapHeaders(headers: List<ScoreCenterIceHockeyStandingTableFragment.IceHockeyHeader>): List<StandingHeaderType> =
        headers.mapNotNull {
            // Headers for which mapIceHockeyHeader returns null are left out of the result.
            mapIceHockeyHeader(it.iceHockeyStandingHeaderFragment)
        }

    fun mapRows(rows: List<ScoreCenterIceHockeyStandingTableFragment.Edge>): List<StandingRow> =
        rows.mapNotNull {
            // An edge whose node is null, or whose node carries no ice hockey row fragment,
            // produces no row.
            it.node?.iceHockeyStandingRowFragment?.let { row ->
                mapIceHockeyRow(row)
            }
        }

    /**
     * The result is null when the conference is absent; a present conference is mapped together
     * with the division, if one exists.
     */
    fun mapConferenceDivision(standing: ScoreCenterIceHockeyStandingTableFragment) =
        if (standing.conference != null) groupsMapper.map(
            standing.conference!!.conferenceFragment,
            standing.division?.divisionFragment
        ) else null

    @VisibleForTesting
    fun mapIceHockeyHeader(header: IceHockeyStandingHeaderFragment): StandingHeaderType? =
        IceHockeyStandingHeaderTypeEnum.values().find {
            // The match is an exact, case-sensitive comparison of the constant name with the raw
            // header type.
            it.name == header.type.rawValue
        }?.let {
            StandingHeaderType.IceHockeyStandingHeaderType(
                valueTypeMapper.map(header.valueType),
                it
            )
        }

    /**
     * A null rank gives a null RankingInfo, and a present rank is converted with toInt. Each null
     * value becomes an empty string, so for example [null, "3"] maps to ["", "3"].
     */
    @VisibleForTesting
    fun mapIceHockeyRow(row: IceHockeyStandingRowFragment) =
        StandingRow(
            row.rank?.toInt()?.let { rank -> RankingInfo(rank, null) },
            participantMapper.mapTeam(row.participant.onTeam.teamFragment),
            row.values.map { it.orEmpty() }
        )

    /**
     * The header list is treated as empty when the fragment has no ice hockey headers.
     */
    fun mapStandingsToTables(standing: ScoreCenterIceHockeyStandingTableFragment) =
        StandingTable(
            mapConferenceDivision(standing),
            mapHeaders(standing.iceHockeyHeaders.orEmpty()),
            mapRows(standing.rowsConnection.edges),
            SportTypeEnum.ICE_HOCKEY
        )
}
