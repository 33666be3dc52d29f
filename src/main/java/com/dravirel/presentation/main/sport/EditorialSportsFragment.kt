/*
 * The editorial sports list: a chosen sport opens its sub-items (EditorialSportSubItemsFragment),
 * or, with none, its feed. The sports tab's navigation graph starts here.
 */
package com.dravirel.presentation.main.sport

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.createGraph
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.fragment
import com.dravirel.commons.ErrorModel
import com.dravirel.legacyuicomponents.model.MultilevelItemModel
import com.dravirel.presentation.R
import com.dravirel.presentation.main.sport.sportitems.EditorialSportSubItemsFragment
import com.dravirel.presentation.main.sport.sportitems.SportItemsFragmentDirections
import com.dravirel.presentation.watch.sportsdata.WatchSportsDataFeedFragment
import com.dravirel.presentation.watch.sportsdata.WatchSportsDataFeedViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EditorialSportsFragment : Hilt_EditorialSportsFragment<List<MultilevelItemModel>>() {

    /**
     * viewModels() scopes the view model to this fragment, so the list and error survive
     * configuration changes.
     */
    private val viewModel: EditorialSportsViewModel by viewModels()

    @Composable
    override fun ComposeContent() {
        // collectAsState recomposes the screen whenever the list or the error changes.
        val sports by viewModel.sports.collectAsState()
        val errorModel by viewModel.errorModel.collectAsState()
        // The title is read once here and used both as the heading and as the only parent title
        // that is passed on.
        val title = stringResource(R.string.navigation_sports)
        // The sports list is the root level, so a tapped item gets just this screen's title as its
        // parent titles, for example ["Sports"].
        SportItemsList(title, sports, errorModel, viewModel::retry) { openItem(it, arrayOf(title)) }
    }

    companion object {
        /** The sports tab: the sports list, a menu tree item's sub-items, a sub-item's feed. */
        @Suppress("DEPRECATION")
        fun navigationGraph(navController: NavController): NavGraph =
            navController.createGraph(R.id.sports_navigation, R.id.editorialSportsFragment) {
                // The actions are declared on the graph itself, so openItem can use them from any
                // destination in it, including the sub-items screen at any depth.
                action(R.id.navigate_to_sport_items) { destinationId = R.id.editorialSportSubItemsFragment }
                action(R.id.navigate_to_sport_feed) { destinationId = R.id.sportFeedFragment }
                // This id must match the start destination given to createGraph above.
                fragment<EditorialSportsFragment>(R.id.editorialSportsFragment)
                // Each deeper level opens this same destination again, with its own back stack
                // entry and arguments.
                fragment<EditorialSportSubItemsFragment>(R.id.editorialSportSubItemsFragment)
                fragment<WatchSportsDataFeedFragment>(R.id.sportFeedFragment)
            }
    }
}

/** Opens [item]'s sub-items, or its feed when it has none. */
internal fun Fragment.openItem(item: MultilevelItemModel, parentTitles: Array<String>) {
    // hasChildren alone picks the route: sub-items when true, the feed when false.
    if (item.hasChildren) {
        // Passes the item's title and id and the titles of the levels above it. The sub-items
        // screen's view model reads these back from its saved state.
        findNavController().navigate(SportItemsFragmentDirections.navigateToSportItems(item.title, item.id, parentTitles))
    } else {
        // Navigates by action id, which resolves only because the graph declares
        // navigate_to_sport_feed. The feed gets the item's taxonomy id under
        // WatchSportsDataFeedViewModel.TAXONOMY_ID.
        findNavController().navigate(R.id.navigate_to_sport_feed, bundleOf(WatchSportsDataFeedViewModel.TAXONOMY_ID to item.taxonomyId))
    }
}

/** A titled list of multi-level items, or the error with its retry. */
@Composable
internal fun SportItemsList(
    title: String,
    items: List<MultilevelItemModel>,
    errorModel: ErrorModel?,
    onRetry: () -> Unit,
    onItemClick: (MultilevelItemModel) -> Unit
) {
    MaterialTheme {
        Surface(modifier = Modifier.fillMaxSize()) {
            // The whole column scrolls, and every item is composed at once rather than lazily.
            Column(
                modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Text(title, style = MaterialTheme.typography.headlineSmall)
                // An error takes priority: while errorModel is non-null, no items are shown, even
                // ones left from an earlier successful load.
                if (errorModel != null) {
                    Text(errorModel.message)
                    // The retry button appears only when the error model says the error can be
                    // retried; otherwise only the message is shown.
                    if (errorModel.canRetry) {
                        Button(onClick = onRetry) { Text(stringResource(R.string.error_try_again)) }
                    }
                } else {
                    // An empty list shows just the title.
                    items.forEach { item ->
                        Text(item.title, modifier = Modifier.fillMaxWidth().clickable { onItemClick(item) }.padding(vertical = 8.dp))
                    }
                }
            }
        }
    }
}
