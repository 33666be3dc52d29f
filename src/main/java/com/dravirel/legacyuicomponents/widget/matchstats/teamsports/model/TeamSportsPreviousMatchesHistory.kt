/*
 * A team's previous matches as the match stats show them: the team and its recent results (W, D, L).
 */
package com.dravirel.legacyuicomponents.widget.matchstats.teamsports.model

data class TeamSportsPreviousMatchesHistory(
    val teamName: String,
    val lastResults: List<String>
)
