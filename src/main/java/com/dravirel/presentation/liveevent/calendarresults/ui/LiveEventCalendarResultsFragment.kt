/*
 * The calendar/results tab of a live event: newInstance(eventId).
 */
package com.dravirel.presentation.liveevent.calendarresults.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.dravirel.presentation.liveevent.calendarresults.LiveEventCalendarResultsViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LiveEventCalendarResultsFragment : Hilt_LiveEventCalendarResultsFragment() {

    /**
     * Scoped to this fragment, so its SavedStateHandle receives the arguments that newInstance
     * sets.
     */
    override val viewModel: LiveEventCalendarResultsViewModel by viewModels()

    companion object {
        fun newInstance(eventId: String) = LiveEventCalendarResultsFragment().apply {
            // Stores the id under the view model's own key, which is where the view model reads
            // it.
            arguments = bundleOf(LiveEventCalendarResultsViewModel.EVENT_ID to eventId)
        }
    }
}
