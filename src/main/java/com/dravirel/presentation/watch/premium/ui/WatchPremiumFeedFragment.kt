/*
 * The Watch tab's premium feed.
 */
package com.dravirel.presentation.watch.premium.ui

import androidx.fragment.app.viewModels
import com.dravirel.presentation.watch.premium.WatchPremiumFeedViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WatchPremiumFeedFragment : Hilt_WatchPremiumFeedFragment() {

    /**
     * viewModels() scopes the view model to this fragment, so it survives configuration changes
     * but not the fragment's removal.
     */
    override val viewModel: WatchPremiumFeedViewModel by viewModels()
}
