/*
 * The Watch tab: its feeds as tabs (overview, latest videos, originals, premium).
 */
package com.dravirel.presentation.watch

import com.dravirel.presentation.R
import com.dravirel.presentation.watch.latestvideos.ui.WatchLatestVideosFeedFragment
import com.dravirel.presentation.watch.originals.ui.OriginalsTabFragment
import com.dravirel.presentation.watch.overview.ui.WatchOverviewFragment
import com.dravirel.presentation.watch.premium.ui.WatchPremiumFeedFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WatchFragment : Hilt_WatchFragment() {

    override fun createTabs(): List<TabItem> = listOf(
        TabItem(getString(R.string.watch_tab_overview)) { WatchOverviewFragment() },
        TabItem(getString(R.string.watch_tab_latest_videos)) { WatchLatestVideosFeedFragment() },
        TabItem(getString(R.string.watch_tab_originals)) { OriginalsTabFragment() },
        TabItem(getString(R.string.watch_tab_premium)) { WatchPremiumFeedFragment() }
    )
}
