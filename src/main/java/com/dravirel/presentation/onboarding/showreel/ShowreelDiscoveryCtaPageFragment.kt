/*
 * The discovery page of the onboarding showreel: its call to action opens the D+ activation page.
 */
package com.dravirel.presentation.onboarding.showreel

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.dravirel.presentation.R
import com.dravirel.presentation.onboarding.dplusactivation.ActivateDplusActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ShowreelDiscoveryCtaPageFragment : Hilt_ShowreelDiscoveryCtaPageFragment<Unit>() {

    /**
     * ShowreelFragment calls this inside its column, so the title, the text and this button stack
     * in that column, and the showreel's own next button follows below.
     */
    @Composable
    override fun ComposeContent() {
        ShowreelPage(R.string.showreel_discovery_title, R.string.showreel_discovery_text)
        val context = LocalContext.current
        // Activation opens as a separate activity from the composable's context, so the showreel
        // stays on this page underneath and is back in place when the user returns.
        Button(onClick = { context.startActivity(ActivateDplusActivity.newIntent(context)) }) {
            Text(stringResource(R.string.showreel_discovery_cta))
        }
    }
}
