/*
 * Tablet pager activity that writes every configuration change into the view model's configuration
 * value as a ConfigurationChange.
 */
package com.torsano.ui.pager

import android.content.res.Configuration
import com.torsano.presentation.ConfigurationChange

open class StoryPagerActivityTablet : StoryPagerActivity() {
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        viewModel.configuration.value = ConfigurationChange(newConfig)
    }
}
