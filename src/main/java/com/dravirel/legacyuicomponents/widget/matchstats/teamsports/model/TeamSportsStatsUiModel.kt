/*
 * A team-sport match's stats: the previous matches of the home and the away team.
 */
package com.dravirel.legacyuicomponents.widget.matchstats.teamsports.model

data class TeamSportsStatsUiModel(
    val homeTeamPreviousMatchesHistory: TeamSportsPreviousMatchesHistory?,
    val awayTeamPreviousMatchesHistory: TeamSportsPreviousMatchesHistory?
)
