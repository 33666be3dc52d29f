/*
 * The page tracking of a hub tab (and of the feeds that show a hub's content): the page type the
 * tab was set up with, reported through TrackPageUseCase.
 */
package com.dravirel.presentation.hubpage

import com.dravirel.business.usecase.tracking.TrackPageUseCase
import javax.inject.Inject

class HubTabAnalyticDelegateImpl<T> @Inject constructor(
    private val trackPageUseCase: TrackPageUseCase
) {

    private var page: String? = null

    fun setupHubTab(page: String) {
        this.page = page
    }

    fun trackPage() {
        page?.let(trackPageUseCase::execute)
    }
}
