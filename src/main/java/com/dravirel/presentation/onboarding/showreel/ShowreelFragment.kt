/*
 * The onboarding showreel: its pages one after the other, a button steps to the next; on the last
 * (done) page it ends the onboarding in the hosting OnboardingActivity.
 */
package com.dravirel.presentation.onboarding.showreel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dravirel.presentation.BaseComposeFragment
import com.dravirel.presentation.R
import com.dravirel.presentation.onboarding.OnboardingActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ShowreelFragment : Hilt_ShowreelFragment<Unit>() {

    /**
     * These fragments are only constructed, never added to a fragment manager; only their
     * ComposeContent is called, in list order, and the last entry is the one that ends the
     * onboarding.
     */
    private val pages: List<BaseComposeFragment<Unit>> = listOf(
        ShowreelWelcomePageFragment(),
        ShowreelFeaturesPageFragment(),
        ShowreelDiscoveryCtaPageFragment(),
        ShowreelNotificationLivePageFragment(),
        ShowreelDonePageFragment()
    )

    @Composable
    override fun ComposeContent() {
        // rememberSaveable keeps the index across rotation and state restore, so a user on the
        // third page (index 2) is still there afterwards.
        var index by rememberSaveable { mutableIntStateOf(0) }
        // With five pages lastIndex is 4, so only index 4 shows the done text and ends the
        // onboarding.
        val last = index == pages.lastIndex
        MaterialTheme {
            Surface(modifier = Modifier.fillMaxSize()) {
                Column(modifier = Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    pages[index].ComposeContent()
                    // At the last index the button ends the onboarding instead of incrementing, so
                    // index never goes past lastIndex; the host must be OnboardingActivity, or the
                    // cast throws.
                    Button(onClick = { if (last) (requireActivity() as OnboardingActivity).onShowreelDone() else index++ }) {
                        Text(stringResource(if (last) R.string.showreel_done else R.string.showreel_next))
                    }
                }
            }
        }
    }
}

/** One showreel page: its title and text. */
@Composable
internal fun ShowreelPage(title: Int, text: Int) {
    // The two Texts are emitted without a container of their own, so the caller's layout places
    // them, here the showreel's column.
    Text(stringResource(title), style = MaterialTheme.typography.headlineSmall)
    Text(stringResource(text))
}
