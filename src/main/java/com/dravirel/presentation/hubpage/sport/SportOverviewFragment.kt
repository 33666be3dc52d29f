/*
 * The overview feed of a sport's hub.
 */
package com.dravirel.presentation.hubpage.sport

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.dravirel.legacyuicomponents.model.sportdata.SportStandardDataInfo
import com.dravirel.presentation.hubpage.BaseHubFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SportOverviewFragment : Hilt_SportOverviewFragment() {

    /**
     * viewModels() scopes the view model to this fragment and creates it through Hilt's factory
     * from Hilt_SportOverviewFragment, with this fragment's arguments seeding its saved state.
     */
    override val viewModel: SportOverviewViewModel by viewModels()

    companion object {
        fun newInstance(dataInfo: SportStandardDataInfo): SportOverviewFragment = SportOverviewFragment().apply {
            // The entry goes under BaseHubFragment.DATA_INFO, the key the hub's view models read
            // from their saved state.
            arguments = bundleOf(BaseHubFragment.DATA_INFO to dataInfo)
        }
    }
}
