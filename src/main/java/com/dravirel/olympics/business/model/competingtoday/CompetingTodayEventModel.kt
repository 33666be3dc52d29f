/*
 * One of today's Olympic events for the competing-today cards: its sport, start time (ISO-8601),
 * status and the participants (athletes or teams) in it.
 */
package com.dravirel.olympics.business.model.competingtoday

import com.dravirel.repository.matchcards.mappers.MatchCardStatus

data class CompetingTodayEventModel(
    val id: String,
    val title: String,
    val sportName: String,
    val startTime: String,
    val status: MatchCardStatus,
    val participants: List<String>
)
