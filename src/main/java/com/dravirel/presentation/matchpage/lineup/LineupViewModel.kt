/*
 * The match page's line-up tab: the match's line-ups (its event id in the saved state).
 */
package com.dravirel.presentation.matchpage.lineup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirel.business.model.matchpage.lineup.LineupModel
import com.dravirel.business.repository.matchpage.MatchPageTabsRepository
import com.dravirel.presentation.common.livecomment.ui.BaseLiveCommentViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Loads the line-up once, from init; nothing here reloads it or retries it.
 */
@HiltViewModel
class LineupViewModel @Inject constructor(
    private val repository: MatchPageTabsRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Holds null when the event id is missing or the load throws, so the fragment draws nothing in
     * either case.
     */
    private val _lineup = MutableLiveData<LineupModel?>()
    val lineup: LiveData<LineupModel?> = _lineup
    /**
     * Public and mutable; it starts true and is set to false once the load ends, whether it
     * succeeded or failed.
     */
    val isLoading = MutableLiveData(true)

    init {
        val eventId: Int? = savedStateHandle[BaseLiveCommentViewModel.EVENT_ID]
        viewModelScope.launch {
            _lineup.value = try {
                eventId?.let { repository.getLineup(it) }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so a cleared scope stops the coroutine rather than
                // posting null.
                throw e
            } catch (e: Exception) {
                null
            }
            // Set after the line-up value, so by the time the spinner hides, any loaded line-up
            // has already been posted.
            isLoading.value = false
        }
    }
}
