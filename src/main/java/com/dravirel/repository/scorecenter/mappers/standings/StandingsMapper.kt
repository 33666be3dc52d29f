/*
 * Maps the standings fragment to the business model: the filters (when answered) and the table,
 * whose columns are typed by the table's sport. A column whose type the sport doesn't know (or a
 * sport without typed columns) is left out, with its values.
 */
package com.dravirel.repository.scorecenter.mappers.standings

import com.dravirel.business.model.scorecenter.standings.setsports.volleyball.VolleyballStandingHeaderTypeEnum
import com.dravirel.business.model.scorecenter.standings.teamsports.basketball.BasketballStandingHeaderTypeEnum
import com.dravirel.business.model.scorecenter.standings.teamsports.common.StandingHeaderType
import com.dravirel.business.model.scorecenter.standings.teamsports.common.StandingRow
import com.dravirel.business.model.scorecenter.standings.teamsports.common.StandingTable
import com.dravirel.business.model.scorecenter.standings.teamsports.common.ValueTypeEnum
import com.dravirel.business.model.scorecenter.standings.teamsports.icehockey.IceHockeyStandingHeaderTypeEnum
import com.dravirel.business.model.scorecenter.standings.teamsports.rugby.RugbyStandingHeaderTypeEnum
import com.dravirel.business.model.scorecenter.standings.teamsports.rugbyleague.RugbyLeagueStandingHeaderTypeEnum
import com.dravirel.business.model.scorecenter.templating.ScoreCenterStandingsData
import com.dravirel.business.model.scorecenter.templating.ScoreCenterStandingsDefaultFilters
import com.dravirel.graphql.fragment.ScoreCenterStandingsFragment
import com.dravirel.repository.scorecenter.mappers.ScoreCenterFiltersCommonsMapper
import javax.inject.Inject

class StandingsMapper @Inject constructor(
    private val filtersCommonsMapper: ScoreCenterFiltersCommonsMapper
) {
    /**
     * Each part is optional on its own: filters is null without fragment.filters, and table is
     * null without standingTable.
     */
    fun map(fragment: ScoreCenterStandingsFragment): ScoreCenterStandingsData =
        ScoreCenterStandingsData(
            filters = fragment.filters?.let { filters ->
                ScoreCenterStandingsDefaultFilters(
                    dropdowns = filters.dropdowns.map(filtersCommonsMapper::mapFilter),
                    picker = filters.picker?.let(filtersCommonsMapper::mapFilter),
                    tabs = filters.tabs?.let(filtersCommonsMapper::mapFilter)
                )
            },
            table = fragment.standingTable?.let(::mapTable)
        )

    /**
     * Columns are kept or dropped by index, and each row's values are cut to the same indices, so
     * a value stays under its header.
     */
    private fun mapTable(table: ScoreCenterStandingsFragment.StandingTable): StandingTable {
        // A null entry marks a column to drop: either its type is unknown for the sport, or the
        // sport has no typed columns.
        val headers = table.headers.map { mapHeader(table.sport, it) }
        // kept holds the original indices of the mapped headers, in order. For example, headers
        // [W, X, L] with X unknown give kept = [0, 2].
        val kept = headers.indices.filter { headers[it] != null }
        // With kept = [0, 2], row values [3, 5, 1] become [3, 1], and a short row [3] becomes [3,
        // null] because getOrNull gives null past the end. Rows are never dropped, so a sport
        // outside the five still yields every row with its rank and name but no headers and empty
        // value lists.
        return StandingTable(
            headers = kept.map { headers[it]!! },
            rows = table.rows.map { row ->
                StandingRow(row.rank, row.participantName, kept.map { row.values.getOrNull(it) })
            }
        )
    }

    /**
     * sport and header.type are compared with exact, case-sensitive string equality.
     */
    private fun mapHeader(sport: String, header: ScoreCenterStandingsFragment.Header): StandingHeaderType? {
        // An unknown or absent valueType falls back to INTEGER. Only the basketball and ice hockey
        // header types take it; rugby, rugby league and volleyball ignore it.
        val valueType = ValueTypeEnum.values().firstOrNull { it.name == header.valueType } ?: ValueTypeEnum.INTEGER
        // Each branch returns null when header.type matches none of that sport's enum names.
        return when (sport) {
            "BASKETBALL" -> BasketballStandingHeaderTypeEnum.values().firstOrNull { it.name == header.type }
                ?.let { StandingHeaderType.BasketballStandingHeaderType(it, valueType) }
            "ICE_HOCKEY" -> IceHockeyStandingHeaderTypeEnum.values().firstOrNull { it.name == header.type }
                ?.let { StandingHeaderType.IceHockeyStandingHeaderType(it, valueType) }
            "RUGBY" -> RugbyStandingHeaderTypeEnum.values().firstOrNull { it.name == header.type }
                ?.let { StandingHeaderType.RugbyStandingHeaderType(it) }
            "RUGBY_LEAGUE" -> RugbyLeagueStandingHeaderTypeEnum.values().firstOrNull { it.name == header.type }
                ?.let { StandingHeaderType.RugbyLeagueStandingHeaderType(it) }
            "VOLLEYBALL" -> VolleyballStandingHeaderTypeEnum.values().firstOrNull { it.name == header.type }
                ?.let { StandingHeaderType.VolleyballStandingHeaderType(it) }
            else -> null
        }
    }
}
