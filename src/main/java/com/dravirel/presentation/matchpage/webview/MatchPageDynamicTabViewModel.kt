/*
 * The match page's dynamic web tab: the page the back end gives for the match (its event id in the saved state).
 */
package com.dravirel.presentation.matchpage.webview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirel.business.model.matchpage.webview.MatchPageDynamicTabModel
import com.dravirel.business.repository.matchpage.MatchPageTabsRepository
import com.dravirel.presentation.common.livecomment.ui.BaseLiveCommentViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

@HiltViewModel
class MatchPageDynamicTabViewModel @Inject constructor(
    private val repository: MatchPageTabsRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Null until the request ends, and stays null when there is no event id or the request fails.
     */
    private val _tab = MutableLiveData<MatchPageDynamicTabModel?>()
    val tab: LiveData<MatchPageDynamicTabModel?> = _tab
    /**
     * True until the single attempt ends, then false whether a tab came back or not.
     */
    val isLoading = MutableLiveData(true)

    init {
        val eventId: Int? = savedStateHandle[BaseLiveCommentViewModel.EVENT_ID]
        viewModelScope.launch {
            _tab.value = try {
                // With no event id the repository is not called and the tab is null.
                eventId?.let { repository.getDynamicTab(it) }
            } catch (e: CancellationException) {
                // Rethrown so a cancelled load ends without setting the tab or clearing isLoading.
                throw e
            } catch (e: Exception) {
                null
            }
            isLoading.value = false
        }
    }
}
