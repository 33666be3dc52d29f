/*
 * The standings of a competition or an event: the filters it answers (picker, e.g. groups; tabs,
 * e.g. the table type; drop-downs) and the table for the chosen ones. Choosing a filter item asks
 * again with the chosen values (and for the filters, which come back with the new selection).
 */
package com.dravirel.presentation.scorecenter.standings.allsports

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dravirel.business.model.scorecenter.templating.ScoreCenterStandingsData
import com.dravirel.business.model.scorecenter.templating.common.ScoreCenterFilterInput
import com.dravirel.commons.ErrorMapper
import com.dravirel.commons.ErrorModel
import com.dravirel.legacyuicomponents.widget.scorecenter.standings.teamsports.common.model.StandingTableUI
import com.dravirel.legacyuicomponents.widget.scorecenter.templating.standings.ScoreCenterStandingsDefaultFiltersUiModel
import com.dravirel.presentation.scorecenter.common.BaseScoreCenterTemplatedViewModel
import com.dravirel.presentation.scorecenter.standings.allsports.mapper.StandingTableMapper
import com.dravirel.presentation.scorecenter.standings.allsports.mapper.StandingsFiltersMapper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class BaseStandingsViewModel(
    private val standingsFiltersMapper: StandingsFiltersMapper,
    private val standingTableMapper: StandingTableMapper,
    private val errorMapper: ErrorMapper
) : BaseScoreCenterTemplatedViewModel() {

    private var loading: Job? = null

    private val _filters = MutableLiveData<ScoreCenterStandingsDefaultFiltersUiModel?>(null)
    val filters: LiveData<ScoreCenterStandingsDefaultFiltersUiModel?> = _filters

    private val _standingTable = MutableLiveData<StandingTableUI?>(null)
    val standingTable: LiveData<StandingTableUI?> = _standingTable

    private val _dataIsLoading = MutableLiveData(false)
    val dataIsLoading: LiveData<Boolean> = _dataIsLoading

    private val _errorModel = MutableLiveData<ErrorModel?>(null)
    val errorModel: LiveData<ErrorModel?> = _errorModel

    /** The standings for the chosen filters: the competition's or the event's. */
    protected abstract suspend fun getStandingsData(
        inputFilters: List<ScoreCenterFilterInput>,
        withFilterData: Boolean
    ): ScoreCenterStandingsData

    /** Loads the standings and their filters (a load under way is replaced). */
    fun load() {
        loading?.cancel()
        loading = viewModelScope.launch {
            _dataIsLoading.value = true
            try {
                val data = getStandingsData(inputFilters, true)
                _filters.value = standingsFiltersMapper.map(data.filters)
                _standingTable.value = data.table?.let(standingTableMapper::map)
                _errorModel.value = null
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                _errorModel.value = errorMapper.map(e)
            } finally {
                _dataIsLoading.value = false
            }
        }
    }

    override fun onFiltersChanged() {
        load()
    }
}
