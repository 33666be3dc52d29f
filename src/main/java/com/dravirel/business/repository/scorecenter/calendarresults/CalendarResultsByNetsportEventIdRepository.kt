/*
 * Suspend contract for an event's filters and one page of calendar results, returned together as
 * one ScoreCenterCalendarResultsData.
 */
package com.dravirel.business.repository.scorecenter.calendarresults

import com.dravirel.business.model.scorecenter.templating.ScoreCenterCalendarResultsData
import com.dravirel.business.model.scorecenter.templating.common.ScoreCenterFilterInput

/** An event's calendar and results, narrowed by filters, paged by cursor. */
interface CalendarResultsByNetsportEventIdRepository {
    /**
     * first sets the page size; after is a nullable cursor carried over from a previous page.
     */
    suspend fun getFiltersAndResultsByEventId(
        eventId: String,
        inputFilters: List<ScoreCenterFilterInput>?,
        first: Int,
        after: String?,
        withFilterData: Boolean
    ): ScoreCenterCalendarResultsData
}
