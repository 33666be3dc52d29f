/*
 * The welcome page of the Olympics showreel; its button steps to the next page.
 */
package com.dravirel.olympics.presentation.onboarding

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import androidx.viewpager2.widget.ViewPager2
import com.dravirel.legacyuicomponents.utils.Throttler
import com.dravirel.olympics.R
import com.dravirel.presentation.onboarding.showreel.DedicatedCompetitionOnboardingShowreelPage
import dagger.hilt.android.AndroidEntryPoint

/**
 * The first entry in the showreel's page list (index 0), and the only one with a continue-style
 * button.
 */
@AndroidEntryPoint
class OlympicsShowreelWelcomePageFragment :
    Hilt_OlympicsShowreelWelcomePageFragment<Unit>(),
    DedicatedCompetitionOnboardingShowreelPage {

    override val buttonTextId: Int = R.string.olympics_onboarding_welcome_continue

    /**
     * None means no secondary button is shown here. The skip button still is, since this is not
     * the last page.
     */
    override val secondaryButton = DedicatedCompetitionOnboardingShowreelPage.SecondaryButtonModel.None

    /**
     * Moves the pager one page forward, from 0 to the country favourites page. It ignores the
     * NavController and throttler.
     */
    override val nextAction: (ViewPager2, NavController, Throttler) -> Unit = { pager, _, _ -> pager.currentItem += 1 }

    override val content: @Composable (() -> Unit) = { OlympicsShowreelWelcomeContent() }

    @Composable
    override fun ComposeContent() = content()
}
