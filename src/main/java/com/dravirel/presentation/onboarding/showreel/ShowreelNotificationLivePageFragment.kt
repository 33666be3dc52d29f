/*
 * The live notifications page of the onboarding showreel.
 */
package com.dravirel.presentation.onboarding.showreel

import androidx.compose.runtime.Composable
import com.dravirel.presentation.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ShowreelNotificationLivePageFragment : Hilt_ShowreelNotificationLivePageFragment<Unit>() {

    /**
     * Title and text only; ShowreelFragment shows it as the fourth page, after the discovery page,
     * and supplies the next button.
     */
    @Composable
    override fun ComposeContent() = ShowreelPage(R.string.showreel_notification_live_title, R.string.showreel_notification_live_text)
}
