/*
 * More notifications: everything the user can get alerts for; each opens its alerts.
 */
package com.dravirel.presentation.notifications

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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

@AndroidEntryPoint
class MoreNotificationsSettingsFragment : Hilt_MoreNotificationsSettingsFragment() {

    /**
     * Created with the fragment and kept while it waits on the back stack, so its list is not read
     * again when Back returns here.
     */
    private val viewModel: MoreNotificationsSettingsViewModel by viewModels()

    @Composable
    override fun ComposeContent() {
        // Empty until the read ends, and still empty if it fails, so the screen then shows only
        // its title.
        val alertables by viewModel.alertables.collectAsState()
        MaterialTheme {
            Surface(modifier = Modifier.fillMaxSize()) {
                Column(
                    modifier = Modifier.fillMaxSize().padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    Text(stringResource(R.string.notifications_more), style = MaterialTheme.typography.headlineSmall)
                    // Lists every alertable the use case gives, with or without alerts, in the
                    // order given.
                    alertables.forEach { alertable ->
                        TextButton(onClick = { open(DetailsNotificationsSettingsFragment.newInstance(alertable)) }) {
                            Text(alertable.name)
                        }
                    }
                }
            }
        }
    }
}
