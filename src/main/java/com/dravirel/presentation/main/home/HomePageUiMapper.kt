/*
 * What the Home page shows from its content type: the home feed, or the user's landing sport
 * (named in the app bar); and the days until the Olympics when the countdown is on.
 */
package com.dravirel.presentation.main.home

import com.dravirel.business.model.HomePageContentType
import com.dravirel.business.model.matchpage.TaxonomySportData
import javax.inject.Inject

class HomePageUiMapper @Inject constructor() {

    fun map(contentType: HomePageContentType, landingSport: TaxonomySportData?, daysTillOlympics: Long?): HomePageUiModel =
        HomePageUiModel(
            showHomeFeed = contentType == HomePageContentType.HOME_FEED || landingSport == null,
            landingSport = landingSport.takeIf { contentType == HomePageContentType.MY_LANDING_PAGE },
            daysTillOlympics = daysTillOlympics
        )
}

data class HomePageUiModel(
    val showHomeFeed: Boolean,
    val landingSport: TaxonomySportData?,
    val daysTillOlympics: Long?
)
