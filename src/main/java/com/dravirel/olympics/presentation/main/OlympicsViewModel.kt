/*
 * The Olympics page's state: its tabs (the Olympics taxonomy's tabs from the back end that the page
 * has a page for, loaded when the view model is made) or the error that kept them from loading; loadTabs asks again. The D3
 * pages' events are tracked through the renrovo analytics.
 */
package com.dravirel.olympics.presentation.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.model.tabs.TabType
import com.dravirel.business.usecase.tabs.GetHomeTabsUseCase
import com.dravirel.commons.ErrorMapper
import com.dravirel.commons.ErrorModel
import com.dravirel.olympics.presentation.renrovo.OlympicsRenrovoAnalyticDelegateImpl
import com.dravirel.presentation.tabs.TabUiModel
import com.dravirel.presentation.tabs.TabsUiMapper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class OlympicsViewModel @Inject constructor(
    private val coroutineDispatcherHolder: CoroutineDispatcherHolder,
    private val homeTabsUseCase: GetHomeTabsUseCase,
    private val tabsUiMapper: TabsUiMapper,
    private val errorMapper: ErrorMapper,
    private val renrovoAnalyticDelegate: OlympicsRenrovoAnalyticDelegateImpl<Unit>
) : ViewModel() {

    private val _tabs = MutableLiveData<List<TabUiModel>>()
    val tabs: LiveData<List<TabUiModel>> = _tabs

    private val _errorModel = MutableLiveData<ErrorModel?>(null)
    val errorModel: LiveData<ErrorModel?> = _errorModel

    init {
        loadTabs()
    }

    fun loadTabs() {
        viewModelScope.launch {
            try {
                val tabs = homeTabsUseCase.execute(OLYMPICS_TAXONOMY_ID)
                _tabs.value = withContext(coroutineDispatcherHolder.default) {
                    tabsUiMapper.map(tabs).filter { it.tab.type in OLYMPICS_TAB_TYPES }
                }
                _errorModel.value = null
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                _errorModel.value = errorMapper.map(e)
            }
        }
    }

    fun trackD3Event(event: Map<String, String>) = renrovoAnalyticDelegate.trackEvent(event)

    companion object {
        /** The Olympics competition's taxonomy, whose tabs the page shows. */
        const val OLYMPICS_TAXONOMY_ID = "olympics"

        /** The tabs the page has a page for. */
        val OLYMPICS_TAB_TYPES = setOf(TabType.OVERVIEW, TabType.WATCH, TabType.MEDALS, TabType.SCHEDULE, TabType.COUNTRY)
    }
}
