/*
 * The Olympics country hub's videos: the video feed of the user's favourite country.
 */
package com.dravirel.olympics.presentation.country.video

import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CountryVideoHubFeedFragment : Hilt_CountryVideoHubFeedFragment() {

    override val viewModel: CountryVideoHubFeedViewModel by viewModels()
}
