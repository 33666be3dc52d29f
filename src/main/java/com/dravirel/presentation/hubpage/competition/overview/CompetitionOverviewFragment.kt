/*
 * The overview feed of a competition's hub.
 */
package com.dravirel.presentation.hubpage.competition.overview

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.dravirel.legacyuicomponents.model.sportdata.CompetitionInfoUiModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CompetitionOverviewFragment : Hilt_CompetitionOverviewFragment() {

    /**
     * Created through the default factory, which Hilt_CompetitionOverviewFragment wraps with
     * Hilt's factory, so the view model's injected constructor is used.
     */
    override val viewModel: CompetitionOverviewViewModel by viewModels()

    companion object {
        fun newInstance(competitionInfo: CompetitionInfoUiModel): CompetitionOverviewFragment =
            CompetitionOverviewFragment().apply {
                // Keyed by the view model's COMPETITION_INFO so that it can read the competition
                // from its saved state.
                arguments = bundleOf(CompetitionOverviewViewModel.COMPETITION_INFO to competitionInfo)
            }
    }
}
