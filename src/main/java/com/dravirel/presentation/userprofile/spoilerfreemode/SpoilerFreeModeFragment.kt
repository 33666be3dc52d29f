/*
 * Spoiler-free mode: a switch, shown as it is kept on this device.
 */
package com.dravirel.presentation.userprofile.spoilerfreemode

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
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import com.dravirel.business.usecase.IsSpoilerFreeModeActivatedUseCase
import com.dravirel.presentation.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hilt fills the use case field through the generated base class, which this fragment extends with
 * Unit as its type argument.
 */
@AndroidEntryPoint
class SpoilerFreeModeFragment : Hilt_SpoilerFreeModeFragment<Unit>() {

    @Inject
    lateinit var isSpoilerFreeModeActivatedUseCase: IsSpoilerFreeModeActivatedUseCase

    private val viewModel: SpoilerFreeModeViewModel by viewModels()

    @Composable
    override fun ComposeContent() {
        // The user starts as null, so the switch row stays hidden until the first user value
        // arrives.
        val user by viewModel.user.collectAsState()
        // This is a plain call made on each recomposition, not Compose state, so a tap does not
        // redraw the switch by itself; the restart started by setActivated rebuilds the screen
        // with the stored value.
        val activated = isSpoilerFreeModeActivatedUseCase.execute()
        MaterialTheme {
            Surface(modifier = Modifier.fillMaxSize()) {
                Column(
                    modifier = Modifier.fillMaxSize().padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    Text(stringResource(R.string.spoiler_free_mode_title), style = MaterialTheme.typography.headlineSmall)
                    Text(stringResource(R.string.spoiler_free_mode_description))
                    // The check is written as == false, so both a user that has not loaded yet
                    // (null) and an anonymous user hide the row.
                    if (user?.isAnonymous == false) {
                        // The toggleable modifier covers the whole row, so a tap anywhere on it
                        // calls setActivated with the opposite of activated.
                        Row(
                            modifier = Modifier.fillMaxWidth()
                                .toggleable(value = activated, onValueChange = viewModel::setActivated),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // weight(1f) gives the label all the width the switch does not use,
                            // which pushes the switch to the row's end.
                            Text(stringResource(R.string.spoiler_free_mode_switch), modifier = Modifier.weight(1f))
                            // A null onCheckedChange makes the Switch display only, so each tap is
                            // handled once, by the row.
                            Switch(checked = activated, onCheckedChange = null)
                        }
                    }
                }
            }
        }
    }
}
