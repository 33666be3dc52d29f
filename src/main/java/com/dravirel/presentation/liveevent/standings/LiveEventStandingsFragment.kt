/*
 * The standings tab of a live event: newInstance(eventId).
 */
package com.dravirel.presentation.liveevent.standings

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.dravirel.presentation.scorecenter.common.BaseScoreCenterTemplatedViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LiveEventStandingsFragment : Hilt_LiveEventStandingsFragment() {

    /**
     * A single fragment-scoped instance. Its SavedStateHandle carries the event id from
     * newInstance.
     */
    override val standingsViewModel: LiveEventStandingsViewModel by viewModels()

    /**
     * This property and getViewModel_2 both return the same instance, so each base class that
     * reads a view model works on one object.
     */
    override val viewModel: LiveEventStandingsViewModel
        get() = standingsViewModel

    override fun getViewModel_2(): BaseScoreCenterTemplatedViewModel = standingsViewModel

    companion object {
        fun newInstance(eventId: String) = LiveEventStandingsFragment().apply {
            // Stores the id under the view model's own key, which is where the view model reads
            // it.
            arguments = bundleOf(LiveEventStandingsViewModel.EVENT_ID to eventId)
        }
    }
}
