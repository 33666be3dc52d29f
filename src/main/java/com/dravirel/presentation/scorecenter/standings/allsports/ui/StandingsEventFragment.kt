/*
 * The standings of an event: newInstance(eventId).
 */
package com.dravirel.presentation.scorecenter.standings.allsports.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.dravirel.presentation.scorecenter.standings.allsports.StandingsEventViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class StandingsEventFragment : Hilt_StandingsEventFragment() {

    /**
     * Scoped to this fragment; Hilt's factory gives its SavedStateHandle this fragment's
     * arguments, where newInstance put the event id.
     */
    override val standingsViewModel: StandingsEventViewModel by viewModels()

    companion object {
        fun newInstance(eventId: String) = StandingsEventFragment().apply {
            // Keyed by StandingsEventViewModel.EVENT_ID, the same constant the view model reads.
            arguments = bundleOf(StandingsEventViewModel.EVENT_ID to eventId)
        }
    }
}
