/*
 * The standings of a competition (taxonomy), a tab of its hub: newInstance(taxonomyId).
 */
package com.dravirel.presentation.hubpage.competition.standings

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class StandingsCompetitionFragment : Hilt_StandingsCompetitionFragment() {

    /**
     * Created through the Hilt base's default factory, which wraps Hilt's factory around the
     * fallback.
     */
    override val standingsViewModel: StandingsCompetitionViewModel by viewModels()

    companion object {
        fun newInstance(taxonomyId: String) = StandingsCompetitionFragment().apply {
            // Keyed by the view model's TAXONOMY_ID; without this argument, the view model throws
            // when it loads the standings.
            arguments = bundleOf(StandingsCompetitionViewModel.TAXONOMY_ID to taxonomyId)
        }
    }
}
