/*
 * The calendar/results of a live event, by its event id (the fragment's argument).
 */
package com.dravirel.presentation.liveevent.calendarresults

import androidx.lifecycle.SavedStateHandle
import com.dravirel.business.model.scorecenter.templating.common.ScoreCenterFilterInput
import com.dravirel.business.usecase.scorecenter.calendarresults.GetCalendarResultDataByEventIdForFilterInputUseCase
import com.dravirel.commons.ErrorMapper
import com.dravirel.commons.InsufficientParameterException
import com.dravirel.presentation.scorecenter.calendarresults.allsports.BaseCalendarResultsViewModel
import com.dravirel.presentation.scorecenter.mapper.ListFilterMapper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The fragment creates it with viewModels(), so its SavedStateHandle holds that fragment's
 * arguments.
 */
@HiltViewModel
class LiveEventCalendarResultsViewModel @Inject constructor(
    private val useCase: GetCalendarResultDataByEventIdForFilterInputUseCase,
    errorMapper: ErrorMapper,
    listFilterMapper: ListFilterMapper,
    savedStateHandle: SavedStateHandle
) : BaseCalendarResultsViewModel(errorMapper, listFilterMapper) {

    /**
     * Read once, from the arguments under EVENT_ID, which is the key newInstance writes. It is
     * null when that key is absent.
     */
    private val eventId: String? = savedStateHandle[EVENT_ID]

    /**
     * Each load checks the id first. Without one it throws InsufficientParameterException and does
     * not call the use case. Otherwise the filters, the page size first, the cursor after and
     * withFilterData pass to the use case unchanged.
     */
    override suspend fun getCalendarResultsData(
        inputFilters: List<ScoreCenterFilterInput>, first: Int, after: String?, withFilterData: Boolean
    ) = useCase.execute(
        eventId ?: throw InsufficientParameterException("Required parameters are not provided"),
        inputFilters, first, after, withFilterData
    )

    companion object {
        // LiveEventCalendarResultsFragment.newInstance uses this constant too, so the writer and
        // the reader share one key.
        const val EVENT_ID = "event_id"
    }
}
