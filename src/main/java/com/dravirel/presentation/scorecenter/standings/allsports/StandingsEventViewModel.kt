/*
 * The standings of an event, by its id (the fragment's argument).
 */
package com.dravirel.presentation.scorecenter.standings.allsports

import androidx.lifecycle.SavedStateHandle
import com.dravirel.business.model.scorecenter.templating.common.ScoreCenterFilterInput
import com.dravirel.business.usecase.scorecenter.standings.GetStandingsTableByEventIdUseCase
import com.dravirel.commons.ErrorMapper
import com.dravirel.commons.InsufficientParameterException
import com.dravirel.presentation.scorecenter.standings.allsports.mapper.StandingTableMapper
import com.dravirel.presentation.scorecenter.standings.allsports.mapper.StandingsFiltersMapper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class StandingsEventViewModel @Inject constructor(
    private val getStandingsTableUseCase: GetStandingsTableByEventIdUseCase,
    standingsFiltersMapper: StandingsFiltersMapper,
    standingTableMapper: StandingTableMapper,
    errorMapper: ErrorMapper,
    savedStateHandle: SavedStateHandle
) : BaseStandingsViewModel(standingsFiltersMapper, standingTableMapper, errorMapper) {

    /**
     * Read once, at construction, from the fragment arguments held by the SavedStateHandle; null
     * when the fragment was made without newInstance's EVENT_ID.
     */
    private val eventId: String? = savedStateHandle[EVENT_ID]

    /**
     * A missing id is thrown here rather than at construction, so BaseStandingsViewModel.load
     * catches it and shows it through errorModel; withFilterData is passed on unchanged (load
     * sends true).
     */
    override suspend fun getStandingsData(inputFilters: List<ScoreCenterFilterInput>, withFilterData: Boolean) =
        getStandingsTableUseCase.execute(
            eventId ?: throw InsufficientParameterException("Required parameters are not provided"),
            inputFilters, withFilterData
        )

    companion object {
        // The argument key: StandingsEventFragment.newInstance writes it and eventId reads it, so
        // both must use this constant.
        const val EVENT_ID = "event_id"
    }
}
