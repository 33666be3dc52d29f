/*
 * The welcome page of the onboarding showreel.
 */
package com.dravirel.presentation.onboarding.showreel

import androidx.compose.runtime.Composable
import com.dravirel.presentation.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ShowreelWelcomePageFragment : Hilt_ShowreelWelcomePageFragment<Unit>() {

    /**
     * Title and text only; as the first entry of the showreel's pages, it is what index 0 shows on
     * a fresh start.
     */
    @Composable
    override fun ComposeContent() = ShowreelPage(R.string.showreel_welcome_title, R.string.showreel_welcome_text)
}
