/*
 * The favourites search: a text field, the candidates found, each added with a tap (one already a
 * favourite is shown as such); back returns to the favourites.
 */
package com.dravirel.presentation.userprofile.favorites.ui.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import com.dravirel.presentation.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * Draws the favourites search from FavoriteSearchViewModel: an outlined text field bound to the
 * view model's text, then one row per result. A result whose id and type both match a current
 * favourite shows the added label; any other result gets an add button. Every edit goes to search,
 * which replaces the results, and every add goes to the view model, after which the row turns into
 * the label once the favourites flow includes it.
 */
@AndroidEntryPoint
class FavoriteSearchFragment : Hilt_FavoriteSearchFragment<Unit>() {

    private val viewModel: FavoriteSearchViewModel by viewModels()

    @Composable
    override fun ComposeContent() {
        // The field shows only what comes back through this flow, so typing appears to work only
        // because search sets the text before anything else.
        val text by viewModel.text.collectAsState()
        val results by viewModel.results.collectAsState()
        val favorites by viewModel.favorites.collectAsState()
        MaterialTheme {
            Surface(modifier = Modifier.fillMaxSize()) {
                Column(
                    modifier = Modifier.fillMaxSize().padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Every edit, including clearing the field, is passed straight to search.
                    OutlinedTextField(
                        value = text,
                        onValueChange = viewModel::search,
                        label = { Text(stringResource(R.string.favorites_search)) },
                        modifier = Modifier.fillMaxWidth()
                    )
                    results.forEach { candidate ->
                        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                            Text(candidate.name, modifier = Modifier.weight(1f))
                            // Both id and type must match, so a candidate sharing an id with a
                            // favourite of another type still gets an add button; the check scans
                            // all favourites per row, e.g. 20 results and 50 favourites give up to
                            // 1000 comparisons per recomposition.
                            if (favorites.any { it.id == candidate.id && it.type == candidate.type }) {
                                Text(stringResource(R.string.favorites_added))
                            } else {
                                // The button stays until the favourites flow emits an entry with
                                // this id and type; each tap before then launches another add.
                                TextButton(onClick = { viewModel.add(candidate) }) {
                                    Text(stringResource(R.string.favorites_add_one, candidate.name))
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
