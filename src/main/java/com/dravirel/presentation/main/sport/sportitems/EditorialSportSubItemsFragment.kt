/*
 * The sub-items of a sport (or of a sub-item): one with sub-items of its own opens them, one
 * without opens its feed.
 */
package com.dravirel.presentation.main.sport.sportitems

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import com.dravirel.legacyuicomponents.model.MultilevelItemModel
import com.dravirel.presentation.main.sport.SportItemsList
import com.dravirel.presentation.main.sport.openItem
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EditorialSportSubItemsFragment : Hilt_EditorialSportSubItemsFragment<List<MultilevelItemModel>>() {

    private val viewModel: SportItemsViewModel by viewModels()

    @Composable
    override fun ComposeContent() {
        val items by viewModel.items.collectAsState()
        val errorModel by viewModel.errorModel.collectAsState()
        SportItemsList(viewModel.title, items, errorModel, viewModel::retry) {
            openItem(it, viewModel.parentTitles + viewModel.title)
        }
    }
}
