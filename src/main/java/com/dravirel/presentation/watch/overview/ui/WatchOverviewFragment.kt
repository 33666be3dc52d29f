/*
 * The Watch tab's overview feed.
 */
package com.dravirel.presentation.watch.overview.ui

import androidx.fragment.app.viewModels
import com.dravirel.presentation.watch.overview.WatchOverviewFeedViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * The class is open so it can be subclassed; the feed is drawn by the base class.
 */
@AndroidEntryPoint
open class WatchOverviewFragment : Hilt_WatchOverviewFragment() {

    /**
     * The view model is scoped to this fragment and so lives as long as this fragment does.
     */
    override val viewModel: WatchOverviewFeedViewModel by viewModels()
}
