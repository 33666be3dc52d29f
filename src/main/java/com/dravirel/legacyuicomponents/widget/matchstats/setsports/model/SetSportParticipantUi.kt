/*
 * A set-sport participant in the match stats: name, flag and recent results (W, L).
 */
package com.dravirel.legacyuicomponents.widget.matchstats.setsports.model

data class SetSportParticipantUi(
    val name: String,
    val flagUrl: String?,
    val lastResults: List<String>
)
