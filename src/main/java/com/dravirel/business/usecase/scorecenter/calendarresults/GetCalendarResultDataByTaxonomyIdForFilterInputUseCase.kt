/*
 * The calendar and results of a competition (taxonomy) for the chosen filters: a page of match cards and, when
 * asked for, the filters to show.
 */
package com.dravirel.business.usecase.scorecenter.calendarresults

import com.dravirel.business.model.scorecenter.templating.ScoreCenterCalendarResultsData
import com.dravirel.business.model.scorecenter.templating.common.ScoreCenterFilterInput
import com.dravirel.business.repository.scorecenter.calendarresults.CalendarResultsByTaxonomyIdRepository
import javax.inject.Inject

class GetCalendarResultDataByTaxonomyIdForFilterInputUseCase @Inject constructor(
    private val repository: CalendarResultsByTaxonomyIdRepository
) {
    suspend fun execute(
        taxonomyId: String,
        inputFilters: List<ScoreCenterFilterInput>?,
        first: Int,
        after: String?,
        withFilterData: Boolean
    ): ScoreCenterCalendarResultsData =
        repository.getFiltersAndResultsByTaxonomyId(taxonomyId, inputFilters, first, after, withFilterData)
}
