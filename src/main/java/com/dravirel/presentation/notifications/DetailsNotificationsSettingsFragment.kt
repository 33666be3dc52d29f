/*
 * One alertable's alerts: a switch per alert type, saved as it is switched.
 */
package com.dravirel.presentation.notifications

import androidx.core.os.bundleOf
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Switch
import androidx.compose.ui.semantics.Role
import com.dravirel.business.model.alert.AlertType
import com.dravirel.business.model.alert.UserAlertableModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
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
class DetailsNotificationsSettingsFragment : Hilt_DetailsNotificationsSettingsFragment() {

    /**
     * Its SavedStateHandle starts from this fragment's arguments, which newInstance fills under
     * the ARG_ keys below.
     */
    private val viewModel: DetailsNotificationsSettingsViewModel by viewModels()

    @Composable
    override fun ComposeContent() {
        // Collected as state, so each toggle, which sets the alerts at once, redraws the switches.
        val alerts by viewModel.alerts.collectAsState()
        MaterialTheme {
            Surface(modifier = Modifier.fillMaxSize()) {
                Column(
                    modifier = Modifier.fillMaxSize().padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    Text(viewModel.name, style = MaterialTheme.typography.headlineSmall)
                    // One row per AlertType constant, in declaration order; a row is on when its
                    // type is in the current set.
                    AlertType.values().forEach { type ->
                        Row(
                            modifier = Modifier.fillMaxWidth()
                                .toggleable(value = type in alerts, role = Role.Switch) { viewModel.toggle(type, it) },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Every AlertType needs an entry in LABELS; getValue throws
                            // NoSuchElementException for a missing one.
                            Text(stringResource(LABELS.getValue(type)), modifier = Modifier.weight(1f))
                            // With no change handler the Switch only shows the state; the whole
                            // row is the toggleable target, and its callback gets the flipped
                            // value, which goes to toggle.
                            Switch(checked = type in alerts, onCheckedChange = null)
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Argument keys shared with the view model, which reads them back from its
         * SavedStateHandle.
         */
        const val ARG_ID = "alertable_id"
        const val ARG_NAME = "alertable_name"
        const val ARG_ALERTS = "alertable_alerts"

        val LABELS = mapOf(
            AlertType.MATCH_START to R.string.notifications_alert_match_start,
            AlertType.SCORE to R.string.notifications_alert_score,
            AlertType.RESULT to R.string.notifications_alert_result
        )

        /**
         * Alerts travel as their enum names in a string array and the view model turns each back
         * with valueOf: subscribed alerts SCORE and RESULT go as ["SCORE", "RESULT"].
         */
        fun newInstance(alertable: UserAlertableModel) = DetailsNotificationsSettingsFragment().apply {
            arguments = bundleOf(
                ARG_ID to alertable.id,
                ARG_NAME to alertable.name,
                ARG_ALERTS to alertable.subscribedAlerts.map { it.name }.toTypedArray()
            )
        }
    }
}
