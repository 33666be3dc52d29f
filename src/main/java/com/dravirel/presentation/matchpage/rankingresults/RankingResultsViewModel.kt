/*
 * The match page's ranking results tab: a ranking sport event's classification (its event id in the saved state).
 */
package com.dravirel.presentation.matchpage.rankingresults

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirel.business.model.matchpage.rankingresults.RankingResultModel
import com.dravirel.business.repository.matchpage.MatchPageTabsRepository
import com.dravirel.presentation.common.livecomment.ui.BaseLiveCommentViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Loads the results once, from init, with no retry; isLoading marks when that load has ended.
 */
@HiltViewModel
class RankingResultsViewModel @Inject constructor(
    private val repository: MatchPageTabsRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Has no initial value, so the fragment's observer gets nothing until the load ends, and then
     * gets a list that is never null.
     */
    private val _results = MutableLiveData<List<RankingResultModel>>()
    val results: LiveData<List<RankingResultModel>> = _results
    val isLoading = MutableLiveData(true)

    init {
        val eventId: Int? = savedStateHandle[BaseLiveCommentViewModel.EVENT_ID]
        viewModelScope.launch {
            _results.value = try {
                // A missing event id skips the request and, through orEmpty, gives an empty list.
                eventId?.let { repository.getRankingResults(it) }.orEmpty()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Any failure other than cancellation also gives an empty list, which the screen
                // cannot tell apart from an event with no results.
                emptyList()
            }
            // Set after the results are posted, so the list is filled before the spinner hides.
            isLoading.value = false
        }
    }
}
