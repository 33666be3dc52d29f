/*
 * A standings table as shown: its columns and its rows (rank, participant, one value per column).
 */
package com.dravirel.legacyuicomponents.widget.scorecenter.standings.teamsports.common.model

data class StandingTableUI(
    val headers: List<StandingHeaderTypeUi>,
    val rows: List<StandingRowUi>
)

data class StandingRowUi(
    val rank: Int?,
    val participantName: String,
    val values: List<String?>
)
