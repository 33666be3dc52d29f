/*
 * The actions of one kind of a rugby match, by team, as the match hero's action dialog lists them.
 */
package com.dravirel.legacyuicomponents.widget.matchhero.model

data class RugbySportActionsModel(
    val actionType: String,
    val homeTeamName: String,
    val awayTeamName: String,
    val homeActions: List<RugbySportAction>,
    val awayActions: List<RugbySportAction>
)
