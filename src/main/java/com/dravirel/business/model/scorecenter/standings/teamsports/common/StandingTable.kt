/*
 * A standings table: its columns and its rows (rank, participant, one value per column).
 */
package com.dravirel.business.model.scorecenter.standings.teamsports.common

data class StandingTable(
    val headers: List<StandingHeaderType>,
    val rows: List<StandingRow>
)

data class StandingRow(
    val rank: Int?,
    val participantName: String,
    val values: List<String?>
)
