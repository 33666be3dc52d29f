/*
 * A set-sport match's stats: its home and away participants.
 */
package com.dravirel.legacyuicomponents.widget.matchstats.setsports.model

data class SetSportStatsUIModel(
    val homeParticipant: SetSportParticipantUi?,
    val awayParticipant: SetSportParticipantUi?
)
