/*
 * The standings of a competition, by its taxonomy id (the fragment's argument).
 */
package com.dravirel.presentation.hubpage.competition.standings

import androidx.lifecycle.SavedStateHandle
import com.dravirel.business.model.scorecenter.templating.common.ScoreCenterFilterInput
import com.dravirel.business.usecase.scorecenter.standings.GetStandingsTableByTaxonomyIdUseCase
import com.dravirel.commons.ErrorMapper
import com.dravirel.commons.InsufficientParameterException
import com.dravirel.presentation.scorecenter.standings.allsports.BaseStandingsViewModel
import com.dravirel.presentation.scorecenter.standings.allsports.mapper.StandingTableMapper
import com.dravirel.presentation.scorecenter.standings.allsports.mapper.StandingsFiltersMapper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Supplies only how the standings are fetched; filter and table mapping and error mapping are
 * passed to BaseStandingsViewModel.
 */
@HiltViewModel
class StandingsCompetitionViewModel @Inject constructor(
    private val getStandingsTableByTaxonomyIdUseCase: GetStandingsTableByTaxonomyIdUseCase,
    standingsFiltersMapper: StandingsFiltersMapper,
    standingTableMapper: StandingTableMapper,
    errorMapper: ErrorMapper,
    savedStateHandle: SavedStateHandle
) : BaseStandingsViewModel(standingsFiltersMapper, standingTableMapper, errorMapper) {

    /**
     * Read once, at construction, from the fragment's arguments; it is null when the fragment was
     * made without newInstance.
     */
    private val taxonomyId: String? = savedStateHandle[TAXONOMY_ID]

    /**
     * A null id fails each call, not construction, with InsufficientParameterException; otherwise
     * the filters and flag go through unchanged, so newInstance("abc") leads to execute("abc",
     * inputFilters, withFilterData).
     */
    override suspend fun getStandingsData(inputFilters: List<ScoreCenterFilterInput>, withFilterData: Boolean) =
        getStandingsTableByTaxonomyIdUseCase.execute(
            taxonomyId ?: throw InsufficientParameterException("Required parameters are not provided"),
            inputFilters, withFilterData
        )

    companion object {
        // StandingsCompetitionFragment.newInstance writes this same key; if only one side changes,
        // the id reads as null.
        const val TAXONOMY_ID = "taxonomy_id"
    }
}
