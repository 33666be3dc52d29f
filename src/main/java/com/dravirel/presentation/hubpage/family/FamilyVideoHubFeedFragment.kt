/*
 * The videos of a family's hub.
 */
package com.dravirel.presentation.hubpage.family

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.dravirel.legacyuicomponents.model.sportdata.SportStandardDataInfo
import com.dravirel.presentation.hubpage.BaseHubFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FamilyVideoHubFeedFragment : Hilt_FamilyVideoHubFeedFragment() {

    /**
     * viewModels() scopes the view model to this fragment and builds it through the Hilt factory
     * set up in Hilt_FamilyVideoHubFeedFragment, which seeds its SavedStateHandle from this
     * fragment's arguments.
     */
    override val viewModel: FamilyVideoHubFeedViewModel by viewModels()

    companion object {
        fun newInstance(dataInfo: SportStandardDataInfo): FamilyVideoHubFeedFragment = FamilyVideoHubFeedFragment().apply {
            // The entry must go under BaseHubFragment.DATA_INFO, because
            // FamilyVideoHubFeedViewModel reads it from its saved state by that key.
            arguments = bundleOf(BaseHubFragment.DATA_INFO to dataInfo)
        }
    }
}
