/*
 * Maps a standings table to what the screen shows: each column through its sport's header mapper;
 * a column the mapper doesn't show here (null, e.g. hidden on a phone) is left out with its values.
 */
package com.dravirel.presentation.scorecenter.standings.allsports.mapper

import com.dravirel.business.model.scorecenter.standings.teamsports.common.StandingHeaderType
import com.dravirel.business.model.scorecenter.standings.teamsports.common.StandingTable
import com.dravirel.legacyuicomponents.widget.scorecenter.standings.teamsports.common.model.StandingRowUi
import com.dravirel.legacyuicomponents.widget.scorecenter.standings.teamsports.common.model.StandingTableUI
import com.dravirel.presentation.scorecenter.standings.allsports.mapper.setsports.volleyball.VolleyballStandingTableHeaderMapper
import com.dravirel.presentation.scorecenter.standings.allsports.mapper.teamsports.basketball.BasketballStandingTableHeaderMapper
import com.dravirel.presentation.scorecenter.standings.allsports.mapper.teamsports.icehockey.IceHockeyStandingTableHeaderMapper
import com.dravirel.presentation.scorecenter.standings.allsports.mapper.teamsports.rugby.RugbyStandingTableHeaderMapper
import com.dravirel.presentation.scorecenter.standings.allsports.mapper.teamsports.rugbyleague.RugbyLeagueStandingTableHeaderMapper
import javax.inject.Inject

/**
 * One header mapper per sport header subtype; all five are injected, so each is built whether or
 * not the table has that sport.
 */
class StandingTableMapper @Inject constructor(
    private val basketballHeaderMapper: BasketballStandingTableHeaderMapper,
    private val iceHockeyHeaderMapper: IceHockeyStandingTableHeaderMapper,
    private val rugbyHeaderMapper: RugbyStandingTableHeaderMapper,
    private val rugbyLeagueHeaderMapper: RugbyLeagueStandingTableHeaderMapper,
    private val volleyballHeaderMapper: VolleyballStandingTableHeaderMapper
) {
    fun map(table: StandingTable): StandingTableUI {
        // The when has no else branch, so as an expression it compiles only while these five
        // subtypes cover every StandingHeaderType; a header mapper may return null for a column it
        // doesn't show.
        val headers = table.headers.map { header ->
            when (header) {
                is StandingHeaderType.BasketballStandingHeaderType -> basketballHeaderMapper.map(header)
                is StandingHeaderType.IceHockeyStandingHeaderType -> iceHockeyHeaderMapper.map(header)
                is StandingHeaderType.RugbyStandingHeaderType -> rugbyHeaderMapper.map(header)
                is StandingHeaderType.RugbyLeagueStandingHeaderType -> rugbyLeagueHeaderMapper.map(header)
                is StandingHeaderType.VolleyballStandingHeaderType -> volleyballHeaderMapper.map(header)
            }
        }
        // Keeps positions, not headers, so the same indices pick each row's values; e.g. headers
        // [A, null, C] give shown [0, 2], and a row with values [1, 2, 3] keeps [1, 3].
        val shown = headers.indices.filter { headers[it] != null }
        // The !! cannot throw, since shown holds only indices of non-null headers; getOrNull turns
        // a row shorter than the headers into null cells, e.g. values [1] with shown [0, 2] give
        // [1, null].
        return StandingTableUI(
            headers = shown.map { headers[it]!! },
            rows = table.rows.map { row ->
                StandingRowUi(row.rank, row.participantName, shown.map { row.values.getOrNull(it) })
            }
        )
    }
}
