/*
 * The last page of the Olympics showreel; its button ends the onboarding in the hosting
 * OnboardingActivity.
 */
package com.dravirel.olympics.presentation.onboarding

import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.navigation.NavController
import androidx.viewpager2.widget.ViewPager2
import com.dravirel.legacyuicomponents.utils.Throttler
import com.dravirel.olympics.R
import com.dravirel.presentation.onboarding.OnboardingActivity
import com.dravirel.presentation.onboarding.showreel.DedicatedCompetitionOnboardingShowreelPage
import dagger.hilt.android.AndroidEntryPoint

/**
 * This is the last entry in the showreel's page list, so its button is the only way forward. The
 * skip button is hidden here.
 */
@AndroidEntryPoint
class OlympicsShowreelDonePageFragment :
    Hilt_OlympicsShowreelDonePageFragment<Unit>(),
    DedicatedCompetitionOnboardingShowreelPage {

    override val buttonTextId: Int = R.string.olympics_onboarding_done

    /**
     * None means the showreel draws no secondary button for this page.
     */
    override val secondaryButton = DedicatedCompetitionOnboardingShowreelPage.SecondaryButtonModel.None

    /**
     * findFragment walks up from the pager's view to the fragment that owns it, then requires that
     * fragment's activity to be an OnboardingActivity. A different host makes the cast throw
     * ClassCastException. The finishing call runs inside the throttler the showreel passes in.
     */
    override val nextAction: (ViewPager2, NavController, Throttler) -> Unit = { pager, _, throttler ->
        throttler.throttle { (pager.findFragment<Fragment>().requireActivity() as OnboardingActivity).onShowreelDone() }
    }

    override val content: @Composable (() -> Unit) = { OlympicsShowreelDoneContent() }

    @Composable
    override fun ComposeContent() = content()
}
