/*
 * A showreel onboarding page that asks the user to turn on notifications. It supplies the
 * composable body, a primary button label, a "not interested" text button as the secondary choice,
 * and a next action that opens the notifications settings screen. The showreel host reads these
 * members, so the page itself holds no state beyond its resource ids.
 */
package com.dravirel.olympics.presentation.onboarding

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import androidx.viewpager2.widget.ViewPager2
import com.dravirel.legacyuicomponents.utils.Throttler
import com.dravirel.olympics.R
import com.dravirel.presentation.onboarding.showreel.DedicatedCompetitionOnboardingShowreelPage
import com.dravirel.presentation.throttledNavigate
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OlympicsShowreelNotificationsPageFragment :
    Hilt_OlympicsShowreelNotificationsPageFragment<Unit>(),
    DedicatedCompetitionOnboardingShowreelPage {

    /**
     * Kept as a field so the buttonTextId getter returns the same resource id on every read.
     */
    private val enableNotificationsTextId = R.string.olympics_onboarding_notifications_enable_notifications

    final override val secondaryButton =
        DedicatedCompetitionOnboardingShowreelPage.SecondaryButtonModel.TextButton(R.string.olympics_onboarding_not_interested)

    // Navigates with the fragment's own throttler; the pager and the passed throttler are not used
    final override val nextAction: (ViewPager2, NavController, Throttler) -> Unit = { _, navController: NavController, _ ->
        navController.throttledNavigate(
            throttler,
            OlympicsShowreelFragmentDirections.navigateToNotificationsSettings()
        )
    }

    /**
     * Only renders the notifications content; the page takes no arguments or state.
     */
    final override val content: @Composable (() -> Unit) = {
        OlympicsShowreelNotificationsContent()
    }

    override val buttonTextId: Int
        get() = enableNotificationsTextId

    @Composable
    override fun ComposeContent() = content()
}
