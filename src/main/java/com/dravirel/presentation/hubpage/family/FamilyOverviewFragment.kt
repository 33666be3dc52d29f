/*
 * The overview feed of a family's hub.
 */
package com.dravirel.presentation.hubpage.family

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.dravirel.legacyuicomponents.model.sportdata.SportStandardDataInfo
import com.dravirel.presentation.hubpage.BaseHubFragment
import com.dravirel.presentation.hubpage.common.overview.SportsDataOverviewViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FamilyOverviewFragment : Hilt_FamilyOverviewFragment() {

    /**
     * Created through the Hilt base's default factory, from SportsDataOverviewViewModel, a view
     * model class in the common hub overview package.
     */
    override val viewModel: SportsDataOverviewViewModel by viewModels()

    companion object {
        fun newInstance(dataInfo: SportStandardDataInfo): FamilyOverviewFragment = FamilyOverviewFragment().apply {
            // FamilyHubFragment's overview tab passes its own dataInfo here; it goes under
            // BaseHubFragment.DATA_INFO, whereas the competition tabs key theirs by their view
            // models' constants.
            arguments = bundleOf(BaseHubFragment.DATA_INFO to dataInfo)
        }
    }
}
