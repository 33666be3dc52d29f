/*
 * The match page's timeline of a team sport (newInstance(eventId)): the match's actions (goals,
 * cards, substitutions) by side, in the order they happened.
 */
package com.dravirel.presentation.matchpage.timeline

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.dravirel.presentation.common.livecomment.ui.BaseLiveCommentViewModel
import com.dravirel.uicomponents.ui.compose.scorecenter.timeline.ui.TimelineComponent
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TeamSportsTimelineFragment : Hilt_TeamSportsTimelineFragment<Unit>() {

    private val viewModel: TeamSportsTimelineViewModel by viewModels()

    @Composable
    override fun ComposeContent() {
        val items = viewModel.timeline.collectAsState()
        TimelineComponent(items.value)
    }

    companion object {
        fun newInstance(eventId: Int) = TeamSportsTimelineFragment().apply {
            arguments = bundleOf(BaseLiveCommentViewModel.EVENT_ID to eventId)
        }
    }
}
