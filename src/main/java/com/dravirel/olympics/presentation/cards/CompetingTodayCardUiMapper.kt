/*
 * Maps one of today's events to its competing-today card: a live or finished event says so, an
 * upcoming one its local start time; the participants joined by " vs ".
 */
package com.dravirel.olympics.presentation.cards

import com.dravirel.olympics.business.model.competingtoday.CompetingTodayEventModel
import com.dravirel.olympics.ui.competingtoday.CompetingMatchCardUiModel
import com.dravirel.repository.matchcards.mappers.MatchCardStatus
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import javax.inject.Inject

class CompetingTodayCardUiMapper @Inject constructor() {

    fun map(event: CompetingTodayEventModel): CompetingMatchCardUiModel = CompetingMatchCardUiModel(
        event.id,
        event.title,
        event.sportName,
        when (event.status) {
            MatchCardStatus.LIVE -> LIVE
            MatchCardStatus.FINISHED -> FINISHED
            MatchCardStatus.UPCOMING -> OffsetDateTime.parse(event.startTime).atZoneSameInstant(ZoneId.systemDefault())
                .format(DateTimeFormatter.ofPattern("HH:mm"))
        },
        event.participants.joinToString(" vs ")
    )

    companion object {
        const val LIVE = "Live"
        const val FINISHED = "Finished"
    }
}
