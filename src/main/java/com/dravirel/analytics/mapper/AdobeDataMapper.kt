/*
 * Builds what Adobe Analytics is told: a page's state with its page type, and the context data of a
 * lifecycle start (spoiler-free mode and push notifications, each "true" or "false").
 */
package com.dravirel.analytics.mapper

import com.dravirel.analytics.model.TrackData
import javax.inject.Inject

class AdobeDataMapper @Inject constructor() {
    fun mapPage(pageType: String): TrackData.AdobeTrackData =
        TrackData.AdobeTrackData(pageType, mapOf(PAGE_TYPE to pageType))

    fun mapLifecycleStart(isSpoilerFreeModeActivated: Boolean, areNotificationsEnabled: Boolean): Map<String, String> =
        mapOf(
            SPOILER_FREE_MODE to isSpoilerFreeModeActivated.toString(),
            PUSH_NOTIFICATIONS to areNotificationsEnabled.toString()
        )

    companion object {
        const val PAGE_TYPE = "pageType"
        const val SPOILER_FREE_MODE = "spoilerFreeMode"
        const val PUSH_NOTIFICATIONS = "pushNotificationsEnabled"
    }
}
