/*
 * A sport's hub page: its overview feed and its videos.
 */
package com.dravirel.presentation.hubpage.sport

import com.dravirel.presentation.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SportHubFragment : Hilt_SportHubFragment() {

    override fun hubTabs(): List<TabItem> = listOf(
        TabItem(getString(R.string.hub_tab_overview)) { SportOverviewFragment.newInstance(dataInfo) },
        TabItem(getString(R.string.hub_tab_videos)) { SportVideoHubFeedFragment.newInstance(dataInfo) }
    )
}
