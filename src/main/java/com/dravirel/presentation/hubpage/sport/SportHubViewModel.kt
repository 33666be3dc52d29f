/*
 * A sport hub's score-centre tabs: asks the back end which tabs it names for the hub's sport and hands
 * the hub the pages they open (none when the back end has none or could not be reached; the error is
 * kept in tabsError).
 */
package com.dravirel.presentation.hubpage.sport

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.usecase.scorecenter.tabs.GetScoreCenterTabsByTaxonomyIdUseCase
import com.dravirel.commons.ErrorMapper
import com.dravirel.commons.ErrorModel
import com.dravirel.legacyuicomponents.model.sportdata.SportStandardDataInfo
import com.dravirel.presentation.hubpage.BaseHubFragment
import com.dravirel.presentation.hubpage.helper.HubDynamicTabHelper
import com.dravirel.presentation.scorecenter.tabs.ScoreCenterTabsUiMapper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class SportHubViewModel @Inject constructor(
    private val scoreCenterTabsUseCase: GetScoreCenterTabsByTaxonomyIdUseCase,
    savedStateHandle: SavedStateHandle,
    private val hubDynamicTabHelper: HubDynamicTabHelper,
    private val coroutineDispatcherHolder: CoroutineDispatcherHolder,
    private val scoreCenterTabsUiMapper: ScoreCenterTabsUiMapper,
    private val errorMapper: ErrorMapper,
    analyticsDelegate: ViewModelAnalyticsDelegateImpl<Unit>
) : ViewModel() {

    /**
     * Has no value until the request below ends. After that it always gets a list, and the list is
     * empty on failure.
     */
    private val _scoreCenterTabs = MutableLiveData<List<HubDynamicTabHelper.HubTab>>()
    val scoreCenterTabs: LiveData<List<HubDynamicTabHelper.HubTab>> = _scoreCenterTabs

    /**
     * Stays unset on success and is set only when the request fails.
     */
    private val _tabsError = MutableLiveData<ErrorModel?>()
    val tabsError: LiveData<ErrorModel?> = _tabsError

    init {
        // With no entry or no taxonomy id, loadTabs never runs and scoreCenterTabs never gets a
        // value, so the hub keeps only its fixed tabs.
        savedStateHandle.get<SportStandardDataInfo>(BaseHubFragment.DATA_INFO)?.taxonomyId?.let(::loadTabs)
    }

    private fun loadTabs(taxonomyId: String) {
        // The coroutine runs on the main dispatcher so the LiveData value writes below happen on
        // the main thread. viewModelScope cancels it when the view model is cleared.
        viewModelScope.launch(coroutineDispatcherHolder.main) {
            // runCatching turns an error thrown by the request into a failure result, so the
            // coroutine does not crash.
            runCatching {
                // Only the request itself runs on the io dispatcher. withContext returns to main
                // for the handling below.
                withContext(coroutineDispatcherHolder.io) { scoreCenterTabsUseCase.execute(taxonomyId) }
            }.onSuccess {
                // The raw tabs pass through the UI mapper and then the helper, which drops UNKNOWN
                // types. For example, three tabs of which one is UNKNOWN give two hub tabs.
                _scoreCenterTabs.value = hubDynamicTabHelper.hubTabs(scoreCenterTabsUiMapper.map(it), taxonomyId)
            }.onFailure {
                // The error is set before the empty list, so an observer reacting to that list can
                // already read tabsError.
                _tabsError.value = errorMapper.map(it)
                // SportHubFragment ignores an empty list, so the hub keeps its overview and videos
                // tabs.
                _scoreCenterTabs.value = emptyList()
            }
        }
    }
}
