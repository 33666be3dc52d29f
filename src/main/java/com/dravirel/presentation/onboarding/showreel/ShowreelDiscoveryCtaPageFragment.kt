/*
 * The discovery page of the onboarding showreel.
 */
package com.dravirel.presentation.onboarding.showreel

import androidx.compose.runtime.Composable
import com.dravirel.presentation.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ShowreelDiscoveryCtaPageFragment : Hilt_ShowreelDiscoveryCtaPageFragment<Unit>() {

    @Composable
    override fun ComposeContent() = ShowreelPage(R.string.showreel_discovery_title, R.string.showreel_discovery_text)
}
