/*
 * Manage homepage: the home feed or one of the sports as what the Home tab shows; Save keeps the
 * choice and closes the screen.
 */
package com.dravirel.presentation.userprofile.managehomepage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
 * Draws the homepage choice from ManageHomepageViewModel: a title, a home feed option selected
 * while the chosen id is null, one option per sport selected when its id matches, and Save.
 * Tapping an option passes its id, or null for the home feed, to select. Save calls the view
 * model's save, and once saved turns true the effect finishes the activity.
 */
@AndroidEntryPoint
class ManageHomepageFragment : Hilt_ManageHomepageFragment<Unit>() {

    private val viewModel: ManageHomepageViewModel by viewModels()

    @Composable
    override fun ComposeContent() {
        val sports by viewModel.sports.collectAsState()
        val selected by viewModel.selected.collectAsState()
        val saved by viewModel.saved.collectAsState()
        // Keyed on saved, so the effect runs again when it flips to true; the first run, with
        // false, does nothing.
        LaunchedEffect(saved) { if (saved) requireActivity().finish() }
        MaterialTheme {
            Surface(modifier = Modifier.fillMaxSize()) {
                Column(
                    modifier = Modifier.fillMaxSize().padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    Text(stringResource(R.string.manage_homepage_title), style = MaterialTheme.typography.headlineSmall)
                    // Null stands for the home feed, so until the stored landing page has loaded
                    // this option shows as selected.
                    Option(stringResource(R.string.manage_homepage_home_feed), selected == null) { viewModel.select(null) }
                    // Compared by id, so a selected id that matches no listed sport leaves every
                    // option unselected.
                    sports.forEach { sport -> Option(sport.name, selected == sport.id) { viewModel.select(sport.id) } }
                    Button(onClick = viewModel::save) { Text(stringResource(R.string.manage_homepage_save)) }
                }
            }
        }
    }

    /**
     * The whole row is the click target through selectable; the RadioButton gets onClick null so
     * it takes no clicks of its own.
     */
    @Composable
    private fun Option(label: String, isSelected: Boolean, onSelect: () -> Unit) {
        Row(
            modifier = Modifier.fillMaxWidth().selectable(selected = isSelected, onClick = onSelect),
            verticalAlignment = Alignment.CenterVertically
        ) {
            RadioButton(selected = isSelected, onClick = null)
            Text(label)
        }
    }
}
