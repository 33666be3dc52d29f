/*
 * The Olympics showreel's page on following a country (the favourite country gets its hub); its
 * button, or passing it over, steps to the next page.
 */
package com.dravirel.olympics.presentation.onboarding

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import androidx.viewpager2.widget.ViewPager2
import com.dravirel.legacyuicomponents.utils.Throttler
import com.dravirel.olympics.R
import com.dravirel.presentation.onboarding.showreel.DedicatedCompetitionOnboardingShowreelPage
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OlympicsShowreelCountryFavouritesPageFragment :
    Hilt_OlympicsShowreelCountryFavouritesPageFragment<Unit>(),
    DedicatedCompetitionOnboardingShowreelPage {

    override val buttonTextId: Int = R.string.olympics_onboarding_country_favourites_personalise

    override val secondaryButton = DedicatedCompetitionOnboardingShowreelPage.SecondaryButtonModel.TextButton(R.string.olympics_onboarding_not_interested)

    override val nextAction: (ViewPager2, NavController, Throttler) -> Unit = { pager, _, _ -> pager.currentItem += 1 }

    override val content: @Composable (() -> Unit) = { OlympicsShowreelCountryFavouritesContent() }

    @Composable
    override fun ComposeContent() = content()
}
