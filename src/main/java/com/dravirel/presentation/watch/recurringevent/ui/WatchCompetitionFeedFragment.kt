/*
 * The Watch tab's feed of a competition (its sport and recurring-event ids in its arguments).
 */
package com.dravirel.presentation.watch.recurringevent.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.dravirel.presentation.watch.recurringevent.WatchCompetitionFeedViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WatchCompetitionFeedFragment : Hilt_WatchCompetitionFeedFragment() {

    override val viewModel: WatchCompetitionFeedViewModel by viewModels()

    companion object {
        // Either id may be null. bundleOf stores the null, and the view model then reads null from
        // its saved state, so every load of that feed fails.
        fun newInstance(sportId: String?, recurringEventId: String?): WatchCompetitionFeedFragment =
            WatchCompetitionFeedFragment().apply {
                // The keys are the view model's constants, and viewModels() seeds the view model's
                // SavedStateHandle from these fragment arguments.
                arguments = bundleOf(
                    WatchCompetitionFeedViewModel.SPORT_ID to sportId,
                    WatchCompetitionFeedViewModel.RECURRING_EVENT_ID to recurringEventId
                )
            }
    }
}
