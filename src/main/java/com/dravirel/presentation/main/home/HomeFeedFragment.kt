/*
 * The Home tab's editorial feed (hero, secondary and marketing cards).
 */
package com.dravirel.presentation.main.home

import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HomeFeedFragment : Hilt_HomeFeedFragment() {

    override val viewModel: HomeFeedViewModel by viewModels()
}
