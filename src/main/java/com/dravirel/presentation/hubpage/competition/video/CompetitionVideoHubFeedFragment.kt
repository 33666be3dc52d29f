/*
 * The videos of a competition's hub.
 */
package com.dravirel.presentation.hubpage.competition.video

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.dravirel.legacyuicomponents.model.sportdata.CompetitionInfoUiModel
import com.dravirel.presentation.hubpage.competition.overview.CompetitionOverviewViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CompetitionVideoHubFeedFragment : Hilt_CompetitionVideoHubFeedFragment() {

    /**
     * Created through the Hilt base's default factory, which wraps Hilt's factory around the
     * superclass one.
     */
    override val viewModel: CompetitionVideoHubFeedViewModel by viewModels()

    companion object {
        fun newInstance(dataInfo: CompetitionInfoUiModel): CompetitionVideoHubFeedFragment = CompetitionVideoHubFeedFragment().apply {
            // Stored under CompetitionOverviewViewModel's key, which
            // CompetitionVideoHubFeedViewModel also reads, so both must use the same constant.
            arguments = bundleOf(CompetitionOverviewViewModel.COMPETITION_INFO to dataInfo)
        }
    }
}
