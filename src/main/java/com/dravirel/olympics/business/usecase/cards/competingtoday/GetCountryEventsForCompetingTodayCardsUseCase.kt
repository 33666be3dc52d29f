/*
 * Fetches today's competing events for one country by querying the shared competing-today
 * repository with the country filter.
 */
package com.dravirel.olympics.business.usecase.cards.competingtoday

import com.dravirel.olympics.business.model.competingtoday.CompetingTodayEventModel
import com.dravirel.olympics.business.repository.cards.CompetingTodayCardsRepository
import javax.inject.Inject

/** Today's Olympic events of the country of [countryTaxonomyId]. */
class GetCountryEventsForCompetingTodayCardsUseCase @Inject constructor(
    private val repository: CompetingTodayCardsRepository
) {
    /**
     * The taxonomy id goes in as the filter value, and the repository decides which events match
     * it.
     */
    suspend fun execute(countryTaxonomyId: String): List<CompetingTodayEventModel> =
        repository.getEvents(CompetingTodayCardsRepository.Filter.COUNTRY, countryTaxonomyId)
}
