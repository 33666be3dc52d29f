package com.dravirel.business.repository.scorecenter.calendarresults

import com.dravirel.business.model.scorecenter.templating.ScoreCenterCalendarResultsData
import com.dravirel.business.model.scorecenter.templating.common.ScoreCenterFilterInput

/** A recurring event's calendar and results, narrowed by filters, paged by cursor. */
interface CalendarResultsByNetsportRecurringEventIdRepository {
    suspend fun getFiltersAndResultsByRecurringEventId(
        recurringEventId: String,
        inputFilters: List<ScoreCenterFilterInput>?,
        first: Int,
        after: String?,
        withFilterData: Boolean
    ): ScoreCenterCalendarResultsData
}
