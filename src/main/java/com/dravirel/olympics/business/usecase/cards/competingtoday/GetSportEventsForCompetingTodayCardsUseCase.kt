/*
 * Fetches today's events for one sport through the shared competing-today repository, using the
 * sport filter.
 */
package com.dravirel.olympics.business.usecase.cards.competingtoday

import com.dravirel.olympics.business.model.competingtoday.CompetingTodayEventModel
import com.dravirel.olympics.business.repository.cards.CompetingTodayCardsRepository
import javax.inject.Inject

/** Today's Olympic events of the sport of [sportTaxonomyId]. */
class GetSportEventsForCompetingTodayCardsUseCase @Inject constructor(
    private val repository: CompetingTodayCardsRepository
) {
    /**
     * Mirrors the country use case: the sport taxonomy id goes in unchanged as the filter value.
     */
    suspend fun execute(sportTaxonomyId: String): List<CompetingTodayEventModel> =
        repository.getEvents(CompetingTodayCardsRepository.Filter.SPORT, sportTaxonomyId)
}
