/*
 * A match as the match page's stats cards show it: a team-sport match, or a tennis super match
 * (a team competition of tennis matches); each with its sides and score.
 */
package com.dravirel.legacyuicomponents.widget.sportevent.model

sealed class SportEvtUiModel {
    abstract val homeName: String
    abstract val awayName: String

    data class TeamSportEventUi(
        override val homeName: String,
        override val awayName: String,
        val homeScore: String?,
        val awayScore: String?,
        val statusOrMatchTime: String?
    ) : SportEvtUiModel()

    data class TennisSuperMatchEvtUi(
        override val homeName: String,
        override val awayName: String,
        val homeScore: String?,
        val awayScore: String?
    ) : SportEvtUiModel()
}
