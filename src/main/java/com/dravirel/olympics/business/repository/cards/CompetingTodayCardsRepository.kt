package com.dravirel.olympics.business.repository.cards

import com.dravirel.olympics.business.model.competingtoday.CompetingTodayEventModel

/** Today's Olympic events: the key ones, or a country's or a sport's (by its taxonomy id). */
interface CompetingTodayCardsRepository {
    suspend fun getEvents(filter: Filter, taxonomyId: String?): List<CompetingTodayEventModel>

    enum class Filter { KEY_EVENTS, COUNTRY, SPORT }
}
