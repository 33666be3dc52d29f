/*
 * The match action a live comment tells of: a player's action (goal, card...), a period's start
 * or end, or a substitution (the player coming in and the one going out).
 */
package com.dravirel.legacyuicomponents.widget.livecomment.model

sealed class MatchActionUiModel {

    /** A player as an action row shows him: name, team, the action's name and his picture. */
    data class PlayerUiModel(
        val playerName: String,
        val teamName: String?,
        val actionName: String?,
        val pictureUrl: String?
    )

    /** A period of the match (e.g. "2nd half"). */
    data class PeriodUiModel(val periodName: String)

    data class PlayerAction(val player: PlayerUiModel) : MatchActionUiModel()

    data class PeriodAction(val period: PeriodUiModel) : MatchActionUiModel()

    data class Substitution(val playerIn: PlayerUiModel, val playerOut: PlayerUiModel) : MatchActionUiModel()
}
