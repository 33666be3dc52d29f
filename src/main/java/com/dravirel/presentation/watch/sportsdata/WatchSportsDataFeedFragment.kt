/*
 * The Watch tab's feed of a sports-data taxonomy's videos (the taxonomy id in its arguments).
 */
package com.dravirel.presentation.watch.sportsdata

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WatchSportsDataFeedFragment : Hilt_WatchSportsDataFeedFragment() {

    override val viewModel: WatchSportsDataFeedViewModel by viewModels()

    companion object {
        fun newInstance(taxonomyId: String?): WatchSportsDataFeedFragment = WatchSportsDataFeedFragment().apply {
            arguments = bundleOf(WatchSportsDataFeedViewModel.TAXONOMY_ID to taxonomyId)
        }
    }
}
