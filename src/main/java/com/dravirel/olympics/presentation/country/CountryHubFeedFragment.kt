/*
 * The Olympics country hub's feed: the card feed of the user's favourite country.
 */
package com.dravirel.olympics.presentation.country

import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CountryHubFeedFragment : Hilt_CountryHubFeedFragment() {

    override val viewModel: CountryHubFeedViewModel by viewModels()
}
