/*
 * The last page of the onboarding showreel.
 */
package com.dravirel.presentation.onboarding.showreel

import androidx.compose.runtime.Composable
import com.dravirel.presentation.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ShowreelDonePageFragment : Hilt_ShowreelDonePageFragment<Unit>() {

    /**
     * Title and text only; as the last entry of the showreel's pages, it gets the host's button
     * that reads done and ends the onboarding.
     */
    @Composable
    override fun ComposeContent() = ShowreelPage(R.string.showreel_done_page_title, R.string.showreel_done_page_text)
}
