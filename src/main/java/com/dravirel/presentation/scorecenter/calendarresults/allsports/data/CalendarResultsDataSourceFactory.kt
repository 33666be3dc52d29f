/*
 * Builds the paging data source for the calendar results list. The base
 * SportsEventsDataSourceFactory receives the ErrorMapper, and this subclass supplies only the
 * concrete source. That source is given the filter-input use case, the match card helper and the
 * incoming params.
 */
package com.dravirel.presentation.scorecenter.calendarresults.allsports.data

import com.dravirel.business.usecase.scorecenter.calendarresults.GetCalendarResultDataByEventIdForFilterInputUseCase
import com.dravirel.commons.ErrorMapper
import com.dravirel.presentation.scorecenter.common.data.BaseSportEventsPagingDataSource
import com.dravirel.presentation.scorecenter.common.data.SportsEventsDataSourceFactory
import com.dravirel.presentation.scorecenter.common.data.SportsEventsDataSourceParams
import com.dravirel.presentation.scorecenter.livebox.CalendarResultsMatchCardItemUIHelper
import javax.inject.Inject

class CalendarResultsDataSourceFactory @Inject constructor(
    private val dataForFilterInputUseCase: GetCalendarResultDataByEventIdForFilterInputUseCase,
    private val matchCardItemUiHelper: CalendarResultsMatchCardItemUIHelper,
    errorMapper: ErrorMapper
) : SportsEventsDataSourceFactory(errorMapper) {

    /**
     * The safe cast means params of any other SportsEventsDataSourceParams subtype reach the data
     * source as null instead of throwing, and so does a null argument.
     */
    override fun instantiateDataSource(dataSourceParams: SportsEventsDataSourceParams?): BaseSportEventsPagingDataSource =
        CalendarResultsEventPagingDataSource(
            dataForFilterInputUseCase,
            dataSourceParams as? CalendarResultsEventDataSourceParams,
            matchCardItemUiHelper
        )
}
