/*
 * The features page of the onboarding showreel.
 */
package com.dravirel.presentation.onboarding.showreel

import androidx.compose.runtime.Composable
import com.dravirel.presentation.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ShowreelFeaturesPageFragment : Hilt_ShowreelFeaturesPageFragment<Unit>() {

    /**
     * Title and text only; ShowreelFragment shows it as the second page and supplies the next
     * button below it.
     */
    @Composable
    override fun ComposeContent() = ShowreelPage(R.string.showreel_features_title, R.string.showreel_features_text)
}
