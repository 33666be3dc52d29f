/*
 * A match's line-ups: each team's formation, coach, starters (with their place on the pitch, x
 * across and y from the team's own goal line, both 0..1) and substitutes; the referee.
 */
package com.dravirel.business.model.matchpage.lineup

data class LineupModel(
    val home: TeamLineupModel,
    val away: TeamLineupModel,
    val referee: String?
)

data class TeamLineupModel(
    val name: String,
    val formation: String?,
    val coach: String?,
    val starters: List<LineupPlayerModel>,
    val substitutes: List<LineupPlayerModel>
)

data class LineupPlayerModel(
    val jerseyNumber: String,
    val name: String,
    val isCaptain: Boolean,
    val x: Float?,
    val y: Float?
)
