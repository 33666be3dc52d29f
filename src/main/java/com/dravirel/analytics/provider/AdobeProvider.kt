/*
 * Adobe Analytics through Adobe Experience Platform's Mobile Core: configured with the app's
 * Launch id, the user's consent as its privacy status, lifecycle starts (with their context data)
 * and pauses, page views as states and events as actions.
 */
package com.dravirel.analytics.provider

import android.app.Application
import android.content.Context
import com.adobe.marketing.mobile.MobileCore
import com.dravirel.analytics.config.AnalyticsConfig
import com.dravirel.analytics.model.TrackData
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AdobeProvider @Inject constructor(
    private val analyticsConfig: AnalyticsConfig
) : AnalyticsProvider {

    override suspend fun init(context: Context) {
        MobileCore.setApplication(context.applicationContext as Application)
        MobileCore.configureWithAppID(analyticsConfig.adobeAppId)
    }

    override fun setConsentGranted(isGranted: Boolean) =
        MobileCore.updateConfiguration(mapOf(PRIVACY_KEY to if (isGranted) "optedin" else "optedout"))

    override fun startLifecycleTracking(params: Map<String, String>?) = MobileCore.lifecycleStart(params)

    override fun pauseLifecycleTracking() = MobileCore.lifecyclePause()

    override fun canHandleTrackData(trackData: TrackData) = trackData is TrackData.AdobeTrackData

    override fun trackPage(trackData: TrackData) {
        val data = trackData as TrackData.AdobeTrackData
        MobileCore.trackState(data.name, data.contextData)
    }

    override fun trackEvent(trackData: TrackData) {
        val data = trackData as TrackData.AdobeTrackData
        MobileCore.trackAction(data.name, data.contextData)
    }

    companion object {
        const val PRIVACY_KEY = "global.privacy"
    }
}
