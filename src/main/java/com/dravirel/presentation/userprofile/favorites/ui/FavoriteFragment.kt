/*
 * The user's favourites: each with its removal, and the search to add more.
 */
package com.dravirel.presentation.userprofile.favorites.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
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
 * Draws the favourites from FavoritesViewModel as a Compose column: a title, an empty-list
 * message, one row per favourite with its remove button, and an add button. A remove tap goes to
 * the view model, and the rows change only when the view model's favourites flow emits again. The
 * add button asks the hosting FavoriteActivity to open the search.
 */
@AndroidEntryPoint
class FavoriteFragment : Hilt_FavoriteFragment<Unit>() {

    /**
     * Scoped to this fragment by viewModels(), so it outlives configuration changes.
     */
    private val viewModel: FavoritesViewModel by viewModels()

    @Composable
    override fun ComposeContent() {
        // Starts from the StateFlow's current value, which is the empty list until the use case
        // first emits, so the empty message can show before data arrives.
        val favorites by viewModel.favorites.collectAsState()
        MaterialTheme {
            Surface(modifier = Modifier.fillMaxSize()) {
                Column(
                    modifier = Modifier.fillMaxSize().padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    Text(stringResource(R.string.favorites_title), style = MaterialTheme.typography.headlineSmall)
                    // Shown on its own line above the rows; with an empty list the forEach below
                    // draws nothing.
                    if (favorites.isEmpty()) Text(stringResource(R.string.favorites_empty))
                    favorites.forEach { favorite ->
                        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                            Text(favorite.name, modifier = Modifier.weight(1f))
                            // The tap changes no local state; the row goes only when the
                            // favourites flow emits a list without this entry.
                            TextButton(onClick = { viewModel.remove(favorite) }) {
                                // The favourite's name is the format argument, so each button's
                                // text names its own favourite.
                                Text(stringResource(R.string.favorites_remove, favorite.name))
                            }
                        }
                    }
                    // The cast throws ClassCastException when the fragment is hosted by an
                    // activity other than FavoriteActivity.
                    Button(onClick = { (requireActivity() as FavoriteActivity).openSearch() }) {
                        Text(stringResource(R.string.favorites_add))
                    }
                }
            }
        }
    }
}
