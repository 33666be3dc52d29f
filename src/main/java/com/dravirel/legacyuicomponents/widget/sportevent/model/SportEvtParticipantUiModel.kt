/*
 * A participant of a match as the match stats show it; a head-to-head participant is a person
 * with a ranking.
 */
package com.dravirel.legacyuicomponents.widget.sportevent.model

import com.dravirel.legacyuicomponents.widget.lineup.model.Person
import com.dravirel.legacyuicomponents.widget.matchstats.setsports.model.LiveRankUi

sealed class SportEvtParticipantUiModel {
    data class HeadToHeadParticipant(
        val person: Person?,
        val rankingInfo: LiveRankUi?
    ) : SportEvtParticipantUiModel()
}
