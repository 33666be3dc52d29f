/*
 * The match page's ranking results tab (newInstance(eventId)): a ranking sport event's
 * classification, one line a participant.
 */
package com.dravirel.presentation.matchpage.rankingresults

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.dravirel.legacyuicomponents.widget.rankingresult.common.RankingResultsListView
import com.dravirel.presentation.common.livecomment.ui.BaseLiveCommentViewModel
import com.dravirel.presentation.databinding.FragmentRankingResultsBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RankingResultsFragment : Hilt_RankingResultsFragment<FragmentRankingResultsBinding>() {

    /**
     * Hilt builds it with a SavedStateHandle holding the event id passed to newInstance.
     */
    override val viewModel: RankingResultsViewModel by viewModels()

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentRankingResultsBinding =
        FragmentRankingResultsBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The spinner is visible while isLoading is true and gone once the load ends, whatever its
        // outcome.
        viewModel.isLoading.observe(viewLifecycleOwner) {
            binding.rankingResultsProgressBar.root.visibility = if (it) View.VISIBLE else View.GONE
        }
        // Each emission replaces the whole list; a failed load or a missing id arrives as an empty
        // list, so nothing is shown.
        viewModel.results.observe(viewLifecycleOwner) { results ->
            binding.rankingResultsListWidget.submit(results.map {
                // Rank is shown as text, so rank 3 becomes "3"; name, team and result pass through
                // unchanged.
                RankingResultsListView.Row(it.rank.toString(), it.name, it.team, it.result)
            })
        }
    }

    companion object {
        /**
         * The id goes under BaseLiveCommentViewModel.EVENT_ID, the key RankingResultsViewModel
         * reads from its saved state.
         */
        fun newInstance(eventId: Int) = RankingResultsFragment().apply {
            arguments = bundleOf(BaseLiveCommentViewModel.EVENT_ID to eventId)
        }
    }
}
