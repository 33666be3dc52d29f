package com.dravirel.business.repository.scorecenter.calendarresults

import com.dravirel.business.model.scorecenter.templating.ScoreCenterCalendarResultsData
import com.dravirel.business.model.scorecenter.templating.common.ScoreCenterFilterInput

/** A competition's (taxonomy's) calendar and results, narrowed by filters, paged by cursor. */
interface CalendarResultsByTaxonomyIdRepository {
    suspend fun getFiltersAndResultsByTaxonomyId(
        taxonomyId: String,
        inputFilters: List<ScoreCenterFilterInput>?,
        first: Int,
        after: String?,
        withFilterData: Boolean
    ): ScoreCenterCalendarResultsData
}
