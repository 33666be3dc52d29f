/*
 * The calendar and results of an event for the chosen filters: a page of match cards and, when
 * asked for, the filters to show.
 */
package com.dravirel.business.usecase.scorecenter.calendarresults

import com.dravirel.business.model.scorecenter.templating.ScoreCenterCalendarResultsData
import com.dravirel.business.model.scorecenter.templating.common.ScoreCenterFilterInput
import com.dravirel.business.repository.scorecenter.calendarresults.CalendarResultsByNetsportEventIdRepository
import javax.inject.Inject

class GetCalendarResultDataByEventIdForFilterInputUseCase @Inject constructor(
    private val repository: CalendarResultsByNetsportEventIdRepository
) {
    suspend fun execute(
        eventId: String,
        inputFilters: List<ScoreCenterFilterInput>?,
        first: Int,
        after: String?,
        withFilterData: Boolean
    ): ScoreCenterCalendarResultsData =
        repository.getFiltersAndResultsByEventId(eventId, inputFilters, first, after, withFilterData)
}
