/*
 * Fetches today's key events through the shared competing-today repository, which the country and
 * sport use cases query with other filters.
 */
package com.dravirel.olympics.business.usecase.cards.competingtoday

import com.dravirel.olympics.business.model.competingtoday.CompetingTodayEventModel
import com.dravirel.olympics.business.repository.cards.CompetingTodayCardsRepository
import javax.inject.Inject

/** Today's key Olympic events. */
class GetKeyEventsForCompetingTodayCardsUseCase @Inject constructor(
    private val repository: CompetingTodayCardsRepository
) {
    /**
     * The key-events filter takes no value, so null is passed.
     */
    suspend fun execute(): List<CompetingTodayEventModel> =
        repository.getEvents(CompetingTodayCardsRepository.Filter.KEY_EVENTS, null)
}
