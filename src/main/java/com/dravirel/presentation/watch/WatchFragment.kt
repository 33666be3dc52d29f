/*
 * The Watch tab: the tabs the back end lists (overview, latest videos, originals, premium, a
 * competition, a sport's data), each showing its feed; a failed load shows the error view, whose
 * retry asks again.
 */
package com.dravirel.presentation.watch

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.dravirel.business.model.tabs.TabModel
import com.dravirel.business.model.tabs.TabType
import com.dravirel.presentation.watch.latestvideos.ui.WatchLatestVideosFeedFragment
import com.dravirel.presentation.watch.originals.ui.OriginalsTabFragment
import com.dravirel.presentation.watch.overview.ui.WatchOverviewFragment
import com.dravirel.presentation.watch.premium.ui.WatchPremiumFeedFragment
import com.dravirel.presentation.watch.recurringevent.ui.WatchCompetitionFeedFragment
import com.dravirel.presentation.watch.sportsdata.WatchSportsDataFeedFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * The binding, showTabs and showError used below are inherited from the base class.
 */
@AndroidEntryPoint
class WatchFragment : Hilt_WatchFragment() {

    /**
     * The view model is scoped to this fragment, so its tabs survive a configuration change and
     * are not loaded again; loading starts in the view model's init.
     */
    private val viewModel: WatchViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new list is mapped, and mapNotNull drops any tab type without a fragment. For
        // example, OVERVIEW, an unhandled type and PREMIUM give two tabs.
        viewModel.tabs.observe(viewLifecycleOwner) { tabs -> showTabs(tabs.mapNotNull(::tabItem)) }
        viewModel.errorModel.observe(viewLifecycleOwner, ::showError)
        // Retry runs loadTabs again; a successful load sets the error back to null.
        binding.viewError.setOnRetryAction { viewModel.loadTabs() }
    }

    /**
     * Each lambda builds a new fragment when it is invoked, so no tab fragment is created ahead of
     * time here.
     */
    private fun tabItem(tab: TabModel): TabItem? = when (tab.type) {
        TabType.OVERVIEW -> TabItem(tab.title) { WatchOverviewFragment() }
        TabType.LATEST_VIDEOS -> TabItem(tab.title) { WatchLatestVideosFeedFragment() }
        TabType.ORIGINALS -> TabItem(tab.title) { OriginalsTabFragment() }
        TabType.PREMIUM -> TabItem(tab.title) { WatchPremiumFeedFragment() }
        // The competition tab passes the tab model's sport id and recurring event id on to its
        // fragment.
        TabType.COMPETITION -> TabItem(tab.title) {
            WatchCompetitionFeedFragment.newInstance(tab.sportId, tab.recurringEventId)
        }
        TabType.SPORTS_DATA -> TabItem(tab.title) { WatchSportsDataFeedFragment.newInstance(tab.taxonomyId) }
        else -> null
    }
}
