/*
 * The Olympics country hub (the Olympics page's country tab): the header of the user's favourite
 * country - its name, rank, medals and total - with the hub's tabs as chips, and below them the
 * selected chip's page (the country's feed, its videos).
 */
package com.dravirel.olympics.presentation.country

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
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
import com.dravirel.olympics.presentation.country.mapper.OlympicsCountryHubHeaderUiModel
import com.dravirel.olympics.presentation.country.video.CountryVideoHubFeedFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * The view model is scoped to this fragment by viewModels(), so the header, the selected chip and
 * the error outlive a configuration change while the view and its child page are rebuilt.
 */
@AndroidEntryPoint
class OlympicsCountryFragment : Hilt_OlympicsCountryFragment<Unit>() {

    private val viewModel: OlympicsCountryViewModel by viewModels()

    /** The header and chips (Compose) above the container of the selected chip's page. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            // The base class's own view from super.onCreateView is the first child, at its wrapped
            // height, so the page container below gets the rest of the height.
            orientation = LinearLayout.VERTICAL
            addView(super.onCreateView(inflater, this, savedInstanceState),
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // The container has a height of 0 and a weight of 1, so it fills whatever the header
            // leaves; showPage finds and replaces the child fragment through this same id.
            addView(FragmentContainerView(context).apply { id = R.id.fragmentContainer },
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection runs only while the view is at least STARTED and restarts on each start, so
        // the current tab is emitted again after every stop; showPage's class check keeps that
        // repeat from replacing the page.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The selected index is looked up in the header's tabs. For example, with tabs
                // [OVERVIEW, LATEST_VIDEOS], index 1 gives the LATEST_VIDEOS tab; a null header or
                // an index out of range gives null.
                combine(viewModel.header, viewModel.selectedChip) { header, selected -> header?.tabs?.getOrNull(selected)?.tab }
                    .distinctUntilChanged()
                    .collect { tab -> tab?.let(::pageOf)?.let(::showPage) }
            }
        }
    }

    private fun showPage(page: Fragment) {
        // Only the class is compared, so a fragment of the same type already in the container,
        // including one restored after recreation, is kept with its state and the new instance is
        // dropped.
        if (childFragmentManager.findFragmentById(R.id.fragmentContainer)?.javaClass == page.javaClass) return
        // The replace removes the previous child page; commit schedules the transaction rather
        // than running it at once.
        childFragmentManager.beginTransaction().replace(R.id.fragmentContainer, page).commit()
    }

    @Composable
    override fun ComposeContent() {
        // Each of these four states recomposes the content when it changes.
        val header by viewModel.header.collectAsState()
        val selected by viewModel.selectedChip.collectAsState()
        val signedIn by viewModel.isSignedIn.collectAsState()
        val errorModel by viewModel.errorModel.collectAsState()
        Column(Modifier.padding(vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The error sits above the header. A failed reload leaves the last header in place, so
            // both can show at once; the button reruns loadHeader, which clears the error when it
            // succeeds.
            errorModel?.let { error ->
                Text(error.title, Modifier.padding(horizontal = 16.dp))
                Button(onClick = viewModel::loadHeader, Modifier.padding(horizontal = 16.dp)) { Text(RETRY) }
            }
            header?.let { CountryHeader(it, signedIn) }
            Row(
                Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The chips come from the header's tabs, so none show before the first successful
                // load; a chip counts as selected when its position equals the selected index.
                header?.tabs.orEmpty().forEachIndexed { index, tab ->
                    FilterChip(selected = index == selected, onClick = { viewModel.onChipSelected(index) }, label = { Text(tab.title) })
                }
            }
        }
    }

    @Composable
    private fun CountryHeader(header: OlympicsCountryHubHeaderUiModel, signedIn: Boolean) {
        Column(Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(header.name, style = MaterialTheme.typography.headlineSmall)
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // A null rank or total drops that text, while the medal icons and counts still
                // show.
                header.rank?.let { Text(stringResource(R.string.blacksdk_olympics_country_header_rank, it)) }
                header.medals.forEach { medal ->
                    Image(painterResource(medal.iconId), contentDescription = null, modifier = Modifier.size(16.dp))
                    Text(medal.count.toString())
                }
                header.total?.let { Text(stringResource(R.string.blacksdk_olympics_country_header_total, it)) }
            }
            // The last line's text depends on whether the user is signed in.
            Text(stringResource(
                if (signedIn) R.string.blacksdk_olympics_country_header_change_country
                else R.string.olympics_country_header_sign_in_change_country
            ))
        }
    }

    /**
     * OVERVIEW gives the country's feed and LATEST_VIDEOS its videos; any other type gives null,
     * so its chip changes the selection but not the page. A new fragment is made on every call.
     */
    private fun pageOf(tab: TabModel): Fragment? = when (tab.type) {
        TabType.OVERVIEW -> CountryHubFeedFragment()
        TabType.LATEST_VIDEOS -> CountryVideoHubFeedFragment()
        else -> null
    }

    companion object {
        const val RETRY = "Try again"
    }
}
