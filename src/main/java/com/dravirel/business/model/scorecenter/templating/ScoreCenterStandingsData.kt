/*
 * A standings answer: its filters (null when not asked for) and the table for the chosen filters.
 */
package com.dravirel.business.model.scorecenter.templating

import com.dravirel.business.model.scorecenter.standings.teamsports.common.StandingTable

data class ScoreCenterStandingsData(
    val filters: ScoreCenterStandingsDefaultFilters?,
    val table: StandingTable?
)
