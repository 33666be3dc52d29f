/*
 * The Olympics page's watch tab: the watch tabs from the back end as chips, the selected chip's
 * feed below them (the Watch tab's page of that tab); a failed load shows the error and a retry.
 */
package com.dravirel.olympics.presentation.watch

import android.view.View
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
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

@AndroidEntryPoint
class OlympicsWatchFragment : Hilt_OlympicsWatchFragment<Unit>() {

    private val viewModel: OlympicsWatchViewModel by viewModels()

    @Composable
    override fun ComposeContent() {
        val tabs by viewModel.tabs.collectAsState()
        val selected by viewModel.selectedChip.collectAsState()
        val errorModel by viewModel.errorModel.collectAsState()
        val containerId = remember { View.generateViewId() }
        Column(Modifier.fillMaxSize()) {
            errorModel?.let { error ->
                Text(error.title, Modifier.padding(16.dp))
                Button(onClick = viewModel::loadTabs, Modifier.padding(horizontal = 16.dp)) { Text(RETRY) }
            }
            Row(
                Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                tabs.forEachIndexed { index, tab ->
                    FilterChip(selected = index == selected, onClick = { viewModel.onChipSelected(index) }, label = { Text(tab.title) })
                }
            }
            AndroidView(factory = { FragmentContainerView(it).apply { id = containerId } }, modifier = Modifier.fillMaxSize())
        }
        val tab = tabs.getOrNull(selected)?.tab
        LaunchedEffect(tab) {
            val page = tab?.let(::pageOf) ?: return@LaunchedEffect
            childFragmentManager.beginTransaction().replace(containerId, page).commit()
        }
    }

    private fun pageOf(tab: TabModel): Fragment? = when (tab.type) {
        TabType.OVERVIEW -> WatchOverviewFragment()
        TabType.LATEST_VIDEOS -> WatchLatestVideosFeedFragment()
        TabType.ORIGINALS -> OriginalsTabFragment()
        TabType.PREMIUM -> WatchPremiumFeedFragment()
        TabType.COMPETITION -> WatchCompetitionFeedFragment.newInstance(tab.sportId, tab.recurringEventId)
        TabType.SPORTS_DATA -> WatchSportsDataFeedFragment.newInstance(tab.taxonomyId)
        else -> null
    }

    companion object {
        const val RETRY = "Try again"
    }
}
