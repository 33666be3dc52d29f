/*
 * A live-comment feed: the event's comments (from its id in the saved state), newest first, all of
 * them or the highlights only.
 */
package com.dravirel.presentation.common.livecomment.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirel.business.model.matchpage.livecomment.LiveCommentModel
import com.dravirel.business.repository.matchpage.LiveCommentFeedRepository
import com.dravirel.legacyuicomponents.widget.livecomment.model.LiveCommentUiModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Reads the event id once, starts loading at construction and exposes the feed through comments,
 * highlightsOnly, isLoading and isError. The view only flips the filter with showHighlightsOnly.
 */
@HiltViewModel
open class BaseLiveCommentViewModel @Inject constructor(
    private val liveCommentFeedRepository: LiveCommentFeedRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Null when the saved state holds no value under EVENT_ID. load then ends at once with isError
     * true and makes no request.
     */
    private val eventId: Int? = savedStateHandle[EVENT_ID]
    private val allComments = MutableLiveData<List<LiveCommentModel>>(emptyList())

    private val _highlightsOnly = MutableLiveData(false)
    val highlightsOnly: LiveData<Boolean> = _highlightsOnly

    /**
     * Rebuilt whenever the loaded list or the switch changes. For example, with three loaded
     * comments of which one is highlighted, the switch on emits that one item and the switch off
     * emits all three, in the order loaded.
     */
    val comments: LiveData<List<LiveCommentUiModel>> = MediatorLiveData<List<LiveCommentUiModel>>().apply {
        fun update() {
            val highlights = _highlightsOnly.value == true
            value = allComments.value.orEmpty().filter { !highlights || it.isHighlighted }
                .map { LiveCommentUiModel(it.id, it.minute, it.title, it.text, it.isHighlighted) }
        }
        addSource(allComments) { update() }
        addSource(_highlightsOnly) { update() }
    }

    private val _isLoading = MutableLiveData(true)
    val isLoading: LiveData<Boolean> = _isLoading
    val isError = MutableLiveData(false)

    init {
        load()
    }

    fun showHighlightsOnly(highlightsOnly: Boolean) {
        _highlightsOnly.value = highlightsOnly
    }

    /** The first page, then each next page after the previous one's cursor. */
    private fun load() {
        val id = eventId ?: run {
            _isLoading.value = false
            isError.value = true
            return
        }
        viewModelScope.launch {
            try {
                var page = liveCommentFeedRepository.getLiveCommentsByEventId(id, PAGE_SIZE, null)
                allComments.value = page.comments
                // Repeats until a page says it has no next page. Each page is appended at once, so
                // the list grows while loading goes on.
                while (page.hasNextPage) {
                    page = liveCommentFeedRepository.getLiveCommentsByEventId(id, PAGE_SIZE, page.endCursor)
                    allComments.value = allComments.value.orEmpty() + page.comments
                }
            } catch (e: CancellationException) {
                // Rethrown so that clearing viewModelScope stops the loop instead of showing an
                // error.
                throw e
            } catch (e: Exception) {
                // A failure on a later page keeps the pages already appended and shows them along
                // with the error.
                isError.value = true
            }
            // Reached after success and after any other exception alike, so loading always ends.
            _isLoading.value = false
        }
    }

    companion object {
        const val EVENT_ID = "event_id"
        const val PAGE_SIZE = 20
    }
}
