/*
 * The Watch tab's latest videos feed.
 */
package com.dravirel.presentation.watch.latestvideos.ui

import androidx.fragment.app.viewModels
import com.dravirel.presentation.watch.latestvideos.WatchLatestVideosFeedViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * The feed is drawn by the base class; this fragment only supplies its view model.
 */
@AndroidEntryPoint
class WatchLatestVideosFeedFragment : Hilt_WatchLatestVideosFeedFragment() {

    /**
     * The view model is scoped to this fragment, so each instance keeps its own feed state.
     */
    override val viewModel: WatchLatestVideosFeedViewModel by viewModels()
}
