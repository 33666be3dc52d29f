/*
 * A competition's hub page: its overview feed and its videos.
 */
package com.dravirel.presentation.hubpage.competition

import com.dravirel.legacyuicomponents.model.sportdata.CompetitionInfoUiModel
import com.dravirel.presentation.R
import com.dravirel.presentation.hubpage.competition.overview.CompetitionOverviewFragment
import com.dravirel.presentation.watch.sportsdata.WatchSportsDataFeedFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CompetitionHubFragment : Hilt_CompetitionHubFragment() {

    override fun hubTabs(): List<TabItem> {
        val competitionInfo = dataInfo as CompetitionInfoUiModel
        return listOf(
            TabItem(getString(R.string.hub_tab_overview)) { CompetitionOverviewFragment.newInstance(competitionInfo) },
            TabItem(getString(R.string.hub_tab_videos)) { WatchSportsDataFeedFragment.newInstance(competitionInfo.taxonomyId) }
        )
    }
}
