/*
 * Maps today's events from the back end to the competing-today events: their status and
 * participants through the match-card mappers.
 */
package com.dravirel.olympics.repository.cards.competingtoday

import com.dravirel.graphql.CompetingTodayCardsQuery
import com.dravirel.olympics.business.model.competingtoday.CompetingTodayEventModel
import com.dravirel.repository.matchcards.mappers.MatchCardParticipantMapper
import com.dravirel.repository.matchcards.mappers.MatchCardStatusMapper
import javax.inject.Inject

class CompetingTodayCardsMapper @Inject constructor(
    private val matchCardStatusMapper: MatchCardStatusMapper,
    private val matchCardParticipantMapper: MatchCardParticipantMapper
) {
    fun map(events: List<CompetingTodayCardsQuery.Event>): List<CompetingTodayEventModel> = events.map {
        CompetingTodayEventModel(it.id, it.title, it.sportName, it.startTime,
            matchCardStatusMapper.map(it.status), matchCardParticipantMapper.map(it.participants))
    }
}
