/*
 * A team-sport match's timeline, from its live comments: each comment telling of an action the
 * timeline shows (goal, card, substitution...) becomes an item on its side, oldest first.
 */
package com.dravirel.presentation.matchpage.timeline

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirel.business.model.matchpage.livecomment.LiveCommentModel
import com.dravirel.business.repository.matchpage.LiveCommentFeedRepository
import com.dravirel.presentation.common.livecomment.ui.BaseLiveCommentViewModel
import com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui.TimelineEventType
import com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui.TimelineItemUi
import com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui.TimelineSide
import com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui.TimelineSideEventUi
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class TeamSportsTimelineViewModel @Inject constructor(
    private val liveCommentFeedRepository: LiveCommentFeedRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Null when the screen's arguments carry no event id; then nothing is loaded and the timeline
     * stays empty.
     */
    private val eventId: Int? = savedStateHandle[BaseLiveCommentViewModel.EVENT_ID]

    private val _timeline = MutableStateFlow<List<TimelineItemUi>>(emptyList())
    val timeline: StateFlow<List<TimelineItemUi>> = _timeline

    init {
        eventId?.let(::load)
    }

    private fun load(id: Int) {
        viewModelScope.launch {
            try {
                val comments = mutableListOf<LiveCommentModel>()
                var after: String? = null
                // Asks for at least one page, passing each page's end cursor as the next request's
                // after, until a page says it has no next page.
                do {
                    val page = liveCommentFeedRepository.getLiveCommentsByEventId(id, BaseLiveCommentViewModel.PAGE_SIZE, after)
                    comments += page.comments
                    after = page.endCursor
                } while (page.hasNextPage)
                // Reverses the gathered feed order before mapping: pages [c5, c4, c3] then [c2,
                // c1] give c1 to c5, and comments that item turns into null are left out.
                _timeline.value = comments.asReversed().mapNotNull(::item)
            } catch (e: CancellationException) {
                // Rethrown so a cancelled scope ends the coroutine instead of falling into the
                // catch below and clearing the timeline.
                throw e
            } catch (e: Exception) {
                // Any other failure, on any page, drops the pages read so far and shows an empty
                // timeline.
                _timeline.value = emptyList()
            }
        }
    }

    private fun item(comment: LiveCommentModel): TimelineItemUi? {
        val action = comment.action ?: return null
        // A comment whose action type is not exactly the name of a TimelineEventType constant,
        // case included, gives null and is dropped.
        val type = TimelineEventType.values().firstOrNull { it.name == action.type } ?: return null
        // An action with isHome false goes on the away side; a missing minute or player shows as
        // empty text, while secondPlayer stays null.
        return TimelineItemUi.Side(TimelineSideEventUi(
            side = if (action.isHome) TimelineSide.HOME else TimelineSide.AWAY,
            type = type,
            minute = comment.minute.orEmpty(),
            player = action.player.orEmpty(),
            secondPlayer = action.secondPlayer
        ))
    }
}
