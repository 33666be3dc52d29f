/*
 * A match's alerts (newInstance(eventId)), opened from the match page: for the match and each of
 * its teams a switch per alert type, saved as it is switched.
 */
package com.dravirel.presentation.matchpage.alert

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.dravirel.business.model.alert.AlertType
import com.dravirel.presentation.common.livecomment.ui.BaseLiveCommentViewModel
import com.dravirel.presentation.notifications.DetailsNotificationsSettingsFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MatchAlertsFragment : Hilt_MatchAlertsFragment<Unit>() {

    private val viewModel: MatchAlertsViewModel by viewModels()

    @Composable
    override fun ComposeContent() {
        val alertables by viewModel.alertables.collectAsState()
        MaterialTheme {
            Surface(modifier = Modifier.fillMaxSize()) {
                Column(modifier = Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    alertables.forEach { alertable ->
                        Text(alertable.name, style = MaterialTheme.typography.titleMedium)
                        AlertType.values().forEach { type ->
                            val on = type in alertable.subscribedAlerts
                            Row(
                                modifier = Modifier.fillMaxWidth()
                                    .toggleable(value = on, role = Role.Switch) { viewModel.toggle(alertable.id, type, it) },
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(stringResource(DetailsNotificationsSettingsFragment.LABELS.getValue(type)), modifier = Modifier.weight(1f))
                                Switch(checked = on, onCheckedChange = null)
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        fun newInstance(eventId: Int) = MatchAlertsFragment().apply {
            arguments = bundleOf(BaseLiveCommentViewModel.EVENT_ID to eventId)
        }
    }
}
