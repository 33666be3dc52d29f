/*
 * A page of a dedicated competition's onboarding showreel. The showreel host reads these members:
 * the page's content, its primary button's text and what that button does, and its secondary
 * button.
 */
package com.dravirel.presentation.onboarding.showreel

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import androidx.viewpager2.widget.ViewPager2
import com.dravirel.legacyuicomponents.utils.Throttler

interface DedicatedCompetitionOnboardingShowreelPage {
    val buttonTextId: Int
    val secondaryButton: SecondaryButtonModel
    val nextAction: (ViewPager2, NavController, Throttler) -> Unit
    val content: @Composable (() -> Unit)

    sealed interface SecondaryButtonModel {
        /** No secondary choice on the page. */
        object None : SecondaryButtonModel

        /** A text button that passes the page over (to the next one). */
        data class TextButton(@StringRes val textId: Int) : SecondaryButtonModel
    }
}
