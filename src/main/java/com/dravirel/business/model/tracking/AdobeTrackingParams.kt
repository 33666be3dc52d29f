/*
 * What a page is for the analytics: its place in the navigation (section, sub-section, sport,
 * competition) and its page type.
 */
package com.dravirel.business.model.tracking

sealed class AdobeTrackingParams {
    data class NavigationParams(
        val section: String?,
        val subSection: String?,
        val sport: String?,
        val competition: String?,
        val pageType: String
    ) : AdobeTrackingParams()
}
