/*
 * A sport's hub page: its overview feed and its videos, then the score-centre tabs that the back end
 * names for the sport (SportHubViewModel) once they are had.
 */
package com.dravirel.presentation.hubpage.sport

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.dravirel.presentation.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SportHubFragment : Hilt_SportHubFragment() {

    private val viewModel: SportHubViewModel by viewModels()

    override fun hubTabs(): List<TabItem> = listOf(
        TabItem(getString(R.string.hub_tab_overview)) { SportOverviewFragment.newInstance(dataInfo) },
        TabItem(getString(R.string.hub_tab_videos)) { SportVideoHubFeedFragment.newInstance(dataInfo) }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.scoreCenterTabs.observe(viewLifecycleOwner) { scoreCenterTabs ->
            if (scoreCenterTabs.isNotEmpty()) {
                // the shown tab stays shown when the score-centre tabs join
                val current = binding.viewPager.currentItem
                showTabs(hubTabs() + scoreCenterTabs.map { TabItem(it.title, it.createFragment) })
                binding.viewPager.setCurrentItem(current, false)
            }
        }
    }
}
