/*
 * The Watch tab's state: its tabs (loaded from the back end when the view model is made), or the
 * error that kept them from loading; loadTabs asks again.
 */
package com.dravirel.presentation.watch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirel.business.model.tabs.TabModel
import com.dravirel.business.usecase.tabs.GetWatchTabsUseCase
import com.dravirel.commons.ErrorMapper
import com.dravirel.commons.ErrorModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

@HiltViewModel
class WatchViewModel @Inject constructor(
    private val getWatchTabsUseCase: GetWatchTabsUseCase,
    private val errorMapper: ErrorMapper
) : ViewModel() {

    private val _tabs = MutableLiveData<List<TabModel>>()
    val tabs: LiveData<List<TabModel>> = _tabs

    private val _errorModel = MutableLiveData<ErrorModel?>(null)
    val errorModel: LiveData<ErrorModel?> = _errorModel

    init {
        loadTabs()
    }

    fun loadTabs() {
        viewModelScope.launch {
            try {
                _tabs.value = getWatchTabsUseCase.execute()
                _errorModel.value = null
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                _errorModel.value = errorMapper.map(e)
            }
        }
    }
}
