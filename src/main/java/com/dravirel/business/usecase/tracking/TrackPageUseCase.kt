/*
 * Records that a page was shown (its type), for analytics: a state for Adobe, a view event for
 * comScore and a page view for Welredor.
 */
package com.dravirel.business.usecase.tracking

import com.dravirel.analytics.AnalyticsHelper
import com.dravirel.analytics.mapper.AdobeDataMapper
import com.dravirel.analytics.model.TrackData
import javax.inject.Inject

class TrackPageUseCase @Inject constructor(
    private val analyticsHelper: AnalyticsHelper,
    private val adobeDataMapper: AdobeDataMapper
) {
    fun execute(pageType: String) {
        analyticsHelper.trackPage(
            adobeDataMapper.mapPage(pageType),
            TrackData.ComscoreTrackData(mapOf(COMSCORE_PAGE_LABEL to pageType)),
            TrackData.WelredorTrackData(pageType, pageType)
        )
    }

    companion object {
        const val COMSCORE_PAGE_LABEL = "ns_category"
    }
}
