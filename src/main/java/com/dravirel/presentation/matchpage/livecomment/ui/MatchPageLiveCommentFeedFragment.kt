/*
 * The match page's live comments tab: the match's comments (newInstance(eventId)).
 */
package com.dravirel.presentation.matchpage.livecomment.ui

import androidx.core.os.bundleOf
import com.dravirel.presentation.common.livecomment.ui.BaseLiveCommentViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Beyond the newInstance factory below, all of this screen's behaviour comes from its base,
 * Hilt_MatchPageLiveCommentFeedFragment.
 */
@AndroidEntryPoint
class MatchPageLiveCommentFeedFragment : Hilt_MatchPageLiveCommentFeedFragment() {

    companion object {
        /**
         * The event id goes under BaseLiveCommentViewModel.EVENT_ID, the same key the other match
         * page tabs use for their saved state.
         */
        fun newInstance(eventId: Int) = MatchPageLiveCommentFeedFragment().apply {
            arguments = bundleOf(BaseLiveCommentViewModel.EVENT_ID to eventId)
        }
    }
}
