/*
 * The Olympics page's watch tab: the watch tabs from the back end as chips, the selected chip's
 * feed below them (the Watch tab's page of that tab); a failed load shows the error and a retry.
 */
package com.dravirel.olympics.presentation.watch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dravirel.business.model.tabs.TabModel
import com.dravirel.business.model.tabs.TabType
import com.dravirel.olympics.R
import com.dravirel.olympics.presentation.watch.overview.ui.OlympicsWatchOverviewFragment
import com.dravirel.presentation.watch.latestvideos.ui.WatchLatestVideosFeedFragment
import com.dravirel.presentation.watch.originals.ui.OriginalsTabFragment
import com.dravirel.presentation.watch.premium.ui.WatchPremiumFeedFragment
import com.dravirel.presentation.watch.recurringevent.ui.WatchCompetitionFeedFragment
import com.dravirel.presentation.watch.sportsdata.WatchSportsDataFeedFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * The view that super.onCreateView returns hosts ComposeContent, with the chips and any error.
 * This fragment stacks that view above a container where the selected tab's page is swapped in as
 * a child fragment.
 */
@AndroidEntryPoint
class OlympicsWatchFragment : Hilt_OlympicsWatchFragment<Unit>() {

    /**
     * The view model is scoped to this fragment, so the collector in onViewCreated and
     * ComposeContent read the same tabs, selection and error, and these outlive a configuration
     * change.
     */
    private val viewModel: OlympicsWatchViewModel by viewModels()

    /**
     * The chips (Compose) above the container of the selected chip's page. The pager detaches the
     * page while it scrolls to it, and chips that come in meanwhile ask for no layout (Compose asks
     * only while attached): Compose's view under the ComposeView is measured anew after each attach.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            // The chip view gets WRAP_CONTENT height so it takes only the space it needs. The
            // container below gets height 0 with weight 1, so it fills the rest.
            addView(super.onCreateView(inflater, this, savedInstanceState).apply {
                addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(view: View) {
                        // post runs the request after the attach has finished. A missing first
                        // child makes the call a no-op, and the cast requires the super view to be
                        // a ViewGroup.
                        view.post { (view as ViewGroup).getChildAt(0)?.requestLayout() }
                    }
                    override fun onViewDetachedFromWindow(view: View) = Unit
                })
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // showTabPage replaces into this id. The container exists before any page is shown
            // because onViewCreated, which starts the collector, runs after onCreateView.
            addView(FragmentContainerView(context).apply { id = R.id.fragmentContainer },
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on each start, so fragment transactions
            // are only committed while the fragment is started.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Either flow changing recomputes the tab. getOrNull turns an index outside the
                // list into null: with no tabs yet and selection 0, nothing is shown, and once
                // tabs [A, B] arrive, A is shown. distinctUntilChanged drops a repeat of an equal
                // tab. The tag check skips a page that is already present, such as one restored
                // after recreation or the one re-emitted when collection restarts, so it is not
                // rebuilt.
                combine(viewModel.tabs, viewModel.selectedChip) { tabs, selected -> tabs.getOrNull(selected)?.tab }
                    .distinctUntilChanged()
                    .collect { tab -> tab?.takeIf { childFragmentManager.findFragmentByTag(it.toString()) == null }?.let(::showTabPage) }
            }
        }
    }

    private fun showTabPage(tab: TabModel) {
        // A tab type with no page leaves the current page in place.
        val page = pageOf(tab) ?: return
        // The tag tab.toString() must match the lookup in the collector; that match is what stops
        // the same page from being added twice.
        childFragmentManager.beginTransaction().replace(R.id.fragmentContainer, page, tab.toString()).commit()
    }

    @Composable
    override fun ComposeContent() {
        // Each state collected here recomposes the chips and the error whenever the view model
        // changes it.
        val tabs by viewModel.tabs.collectAsState()
        val selected by viewModel.selectedChip.collectAsState()
        val errorModel by viewModel.errorModel.collectAsState()
        Column {
            // The error sits above the chips. The chip row is still drawn and stays empty until a
            // load succeeds.
            errorModel?.let { error ->
                Text(error.title, Modifier.padding(16.dp))
                // Retry reloads the tabs. The error stays on screen until a load succeeds and
                // clears it.
                Button(onClick = viewModel::loadTabs, Modifier.padding(horizontal = 16.dp)) { Text(RETRY) }
            }
            Row(
                Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // A chip is highlighted only when its index equals the selection, so a selection
                // past the end highlights none.
                tabs.forEachIndexed { index, tab ->
                    FilterChip(selected = index == selected, onClick = { viewModel.onChipSelected(index) }, label = { Text(tab.title) })
                }
            }
        }
    }

    /**
     * COMPETITION pages take the tab's sport and recurring-event ids, and SPORTS_DATA takes its
     * taxonomy id. Every other type gives null, so showTabPage shows nothing new.
     */
    private fun pageOf(tab: TabModel): Fragment? = when (tab.type) {
        TabType.OVERVIEW -> OlympicsWatchOverviewFragment()
        TabType.LATEST_VIDEOS -> WatchLatestVideosFeedFragment()
        TabType.ORIGINALS -> OriginalsTabFragment()
        TabType.PREMIUM -> WatchPremiumFeedFragment()
        TabType.COMPETITION -> WatchCompetitionFeedFragment.newInstance(tab.sportId, tab.recurringEventId)
        TabType.SPORTS_DATA -> WatchSportsDataFeedFragment.newInstance(tab.taxonomyId)
        else -> null
    }

    companion object {
        /**
         * The retry button's label, a fixed string rather than a resource.
         */
        const val RETRY = "Try again"
    }
}
