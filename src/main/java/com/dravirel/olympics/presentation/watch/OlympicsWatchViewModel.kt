/*
 * The Olympics watch tab's state: the watch tabs (as chips, loaded when the view model is made),
 * the selected chip, or the error that kept the tabs from loading; loadTabs asks again.
 */
package com.dravirel.olympics.presentation.watch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.usecase.tabs.GetWatchTabsUseCase
import com.dravirel.commons.ErrorMapper
import com.dravirel.commons.ErrorModel
import com.dravirel.presentation.tabs.ChipsViewModelDelegateImpl
import com.dravirel.presentation.tabs.TabUiModel
import com.dravirel.presentation.tabs.TabsUiMapper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class OlympicsWatchViewModel @Inject constructor(
    private val coroutineDispatcherHolder: CoroutineDispatcherHolder,
    private val getWatchTabsUseCase: GetWatchTabsUseCase,
    private val tabsUiMapper: TabsUiMapper,
    private val errorMapper: ErrorMapper,
    private val chipsViewModelDelegateImpl: ChipsViewModelDelegateImpl
) : ViewModel() {

    /**
     * Starts empty and keeps the last loaded list when a later load fails, so the chips stay while
     * the error shows.
     */
    private val _tabs = MutableStateFlow<List<TabUiModel>>(emptyList())
    val tabs: StateFlow<List<TabUiModel>> = _tabs

    private val _errorModel = MutableStateFlow<ErrorModel?>(null)
    val errorModel: StateFlow<ErrorModel?> = _errorModel

    /**
     * The selection lives in the chips delegate, so reloading the tabs does not reset it.
     */
    val selectedChip: StateFlow<Int> = chipsViewModelDelegateImpl.selectedChip

    /**
     * Loading starts as soon as the view model is made, before the fragment collects anything.
     */
    init {
        loadTabs()
    }

    fun loadTabs() {
        // Each call launches its own coroutine. Calls that overlap all write the state, and the
        // last one to finish wins.
        viewModelScope.launch {
            try {
                val tabs = getWatchTabsUseCase.execute()
                // Mapping runs on the default dispatcher, and the result is written back in
                // viewModelScope.
                _tabs.value = withContext(coroutineDispatcherHolder.default) { tabsUiMapper.map(tabs) }
                // The error is cleared only after a successful load.
                _errorModel.value = null
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that clearing the view model is not shown as a load
                // error.
                throw e
            } catch (e: Exception) {
                // Any other failure becomes the displayed error, and the tabs keep their last
                // value.
                _errorModel.value = errorMapper.map(e)
            }
        }
    }

    fun onChipSelected(index: Int) = chipsViewModelDelegateImpl.onChipSelected(index)
}
