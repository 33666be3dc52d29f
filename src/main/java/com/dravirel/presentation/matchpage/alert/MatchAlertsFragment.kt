/*
 * A match's alerts (newInstance(eventId)), opened from the match page: for the match and each of
 * its teams a switch per alert type, saved as it is switched. A failed load shows its error with a
 * retry; a guest refused by the back end is offered the sign-in, after which the alerts load.
 */
package com.dravirel.presentation.matchpage.alert

import android.app.Activity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Button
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
import com.dravirel.presentation.R
import com.dravirel.presentation.authentication.AuthenticationActivity
import com.dravirel.presentation.common.livecomment.ui.BaseLiveCommentViewModel
import com.dravirel.presentation.notifications.DetailsNotificationsSettingsFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MatchAlertsFragment : Hilt_MatchAlertsFragment<Unit>() {

    private val viewModel: MatchAlertsViewModel by viewModels()

    /**
     * Registered in a property initializer so registration happens while the fragment is being
     * created, as registerForActivityResult requires; only RESULT_OK reloads, so a cancelled
     * sign-in leaves the error and the sign-in offer in place.
     */
    private val signIn = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) viewModel.load()
    }

    @Composable
    override fun ComposeContent() {
        // collectAsState starts from each StateFlow's current value, so the first frame shows an
        // empty list and no error until load finishes.
        val alertables by viewModel.alertables.collectAsState()
        val errorModel by viewModel.errorModel.collectAsState()
        MaterialTheme {
            Surface(modifier = Modifier.fillMaxSize()) {
                Column(modifier = Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Copied into a local val because a delegated property can't be smart-cast to
                    // non-null in the branches below.
                    val error = errorModel
                    // signInNeeded is a plain var, not state; it is read correctly only because
                    // load sets it before it sets errorModel, and that errorModel change is what
                    // triggers this recomposition.
                    if (error != null && viewModel.signInNeeded) {
                        Text(stringResource(R.string.userprofile_guest_information))
                        Button(onClick = { signIn.launch(AuthenticationActivity.newIntent(requireContext())) }) {
                            Text(stringResource(R.string.userprofile_sign_in))
                        }
                    } else if (error != null) {
                        Text(error.message)
                        // The retry button appears only when the mapped error allows it; load
                        // clears the error only on success, so the message stays until a retry
                        // succeeds.
                        if (error.canRetry) Button(onClick = viewModel::load) { Text(stringResource(R.string.error_try_again)) }
                    }
                    // The list is drawn even under an error, so after a failed reload the
                    // alertables from the previous successful load stay visible.
                    alertables.forEach { alertable ->
                        Text(alertable.name, style = MaterialTheme.typography.titleMedium)
                        // Every AlertType gets a row for every alertable; the row is on when the
                        // type is in that alertable's subscribedAlerts.
                        AlertType.values().forEach { type ->
                            val on = type in alertable.subscribedAlerts
                            // The whole row is the toggleable target, with the Switch role; it
                            // passes the new value to toggle, which updates state at once.
                            Row(
                                modifier = Modifier.fillMaxWidth()
                                    .toggleable(value = on, role = Role.Switch) { viewModel.toggle(alertable.id, type, it) },
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Every AlertType needs an entry in LABELS, because Map.getValue
                                // throws NoSuchElementException for a missing key.
                                Text(stringResource(DetailsNotificationsSettingsFragment.LABELS.getValue(type)), modifier = Modifier.weight(1f))
                                // onCheckedChange is null so the Switch only displays the state
                                // and the row takes the tap; a second handler here would toggle
                                // twice.
                                Switch(checked = on, onCheckedChange = null)
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The id goes under BaseLiveCommentViewModel.EVENT_ID, the key MatchAlertsViewModel reads
         * from its SavedStateHandle; with no such argument, the alerts list stays empty.
         */
        fun newInstance(eventId: Int) = MatchAlertsFragment().apply {
            arguments = bundleOf(BaseLiveCommentViewModel.EVENT_ID to eventId)
        }
    }
}
