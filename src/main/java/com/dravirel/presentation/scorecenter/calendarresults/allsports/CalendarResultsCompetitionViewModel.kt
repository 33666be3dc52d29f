/*
 * The calendar/results of a competition, by its taxonomy id (the fragment's argument).
 */
package com.dravirel.presentation.scorecenter.calendarresults.allsports

import androidx.lifecycle.SavedStateHandle
import com.dravirel.business.model.scorecenter.templating.common.ScoreCenterFilterInput
import com.dravirel.business.usecase.scorecenter.calendarresults.GetCalendarResultDataByTaxonomyIdForFilterInputUseCase
import com.dravirel.commons.ErrorMapper
import com.dravirel.commons.InsufficientParameterException
import com.dravirel.presentation.scorecenter.mapper.ListFilterMapper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CalendarResultsCompetitionViewModel @Inject constructor(
    private val getCalendarResultDataUseCase: GetCalendarResultDataByTaxonomyIdForFilterInputUseCase,
    errorMapper: ErrorMapper,
    listFilterMapper: ListFilterMapper,
    savedStateHandle: SavedStateHandle
) : BaseCalendarResultsViewModel(errorMapper, listFilterMapper) {

    /**
     * The id is read once from the SavedStateHandle under TAXONOMY_ID and is null when that
     * argument is absent.
     */
    private val taxonomyId: String? = savedStateHandle[TAXONOMY_ID]

    /**
     * A missing id throws InsufficientParameterException inside the paging source's load, which
     * returns it as LoadResult.Error, so it reaches the screen through errorMapper as the error
     * message.
     */
    override suspend fun getCalendarResultsData(
        inputFilters: List<ScoreCenterFilterInput>, first: Int, after: String?, withFilterData: Boolean
    ) = getCalendarResultDataUseCase.execute(
        taxonomyId ?: throw InsufficientParameterException("Required parameters are not provided"),
        inputFilters, first, after, withFilterData
    )

    companion object {
        // CalendarResultsCompetitionFragment.newInstance writes the taxonomy id under this key,
        // and taxonomyId reads it back, so both sides must keep the same key.
        const val TAXONOMY_ID = "taxonomy_id"
    }
}
