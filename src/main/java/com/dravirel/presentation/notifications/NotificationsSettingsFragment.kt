/*
 * Notification settings: the alertables the user gets alerts for (each opens its alerts and can be
 * stopped) and More notifications, the list of all.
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
class NotificationsSettingsFragment : Hilt_NotificationsSettingsFragment() {

    /**
     * The fragment and its view model stay while the other settings screens are on top of it in
     * the back stack.
     */
    private val viewModel: NotificationsSettingsViewModel by viewModels()

    /**
     * Reads again each time the screen resumes, so alerts switched or stopped on a later screen
     * show on return through Back.
     */
    override fun onResume() {
        super.onResume()
        viewModel.load()
    }

    @Composable
    override fun ComposeContent() {
        // Null means not read yet; an empty list means read with nothing subscribed.
        val subscribed by viewModel.subscribed.collectAsState()
        MaterialTheme {
            Surface(modifier = Modifier.fillMaxSize()) {
                Column(
                    modifier = Modifier.fillMaxSize().padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    Text(stringResource(R.string.notifications_title), style = MaterialTheme.typography.headlineSmall)
                    val current = subscribed
                    // The none text shows only after a read that found nothing, not while the
                    // first read is pending or after it failed.
                    if (current != null && current.isEmpty()) Text(stringResource(R.string.notifications_none))
                    // Null gives no rows.
                    current.orEmpty().forEach { alertable ->
                        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                            // Opens the alertable as the last read gave it.
                            TextButton(onClick = { open(DetailsNotificationsSettingsFragment.newInstance(alertable)) }, modifier = Modifier.weight(1f)) {
                                Text(alertable.name)
                            }
                            // Stops this alertable's alerts; its row goes once the removal
                            // succeeds.
                            TextButton(onClick = { viewModel.remove(alertable) }) {
                                Text(stringResource(R.string.notifications_remove, alertable.name))
                            }
                        }
                    }
                    // A new screen on each tap, pushed onto the back stack.
                    TextButton(onClick = { open(MoreNotificationsSettingsFragment()) }) {
                        Text(stringResource(R.string.notifications_more))
                    }
                }
            }
        }
    }
}
