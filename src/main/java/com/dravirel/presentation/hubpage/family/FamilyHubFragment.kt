/*
 * A family's hub page: its overview feed and its videos.
 */
package com.dravirel.presentation.hubpage.family

import com.dravirel.presentation.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FamilyHubFragment : Hilt_FamilyHubFragment() {

    override fun hubTabs(): List<TabItem> = listOf(
        TabItem(getString(R.string.hub_tab_overview)) { FamilyOverviewFragment.newInstance(dataInfo) },
        TabItem(getString(R.string.hub_tab_videos)) { FamilyVideoHubFeedFragment.newInstance(dataInfo) }
    )
}
