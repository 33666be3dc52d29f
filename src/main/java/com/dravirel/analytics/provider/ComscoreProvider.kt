/*
 * comScore audience measurement: starts the library for the publisher, keeps the user's consent
 * as its cs_ucfr label, follows the app to and from the foreground and sends page views as view
 * events (other events as hidden events).
 */
package com.dravirel.analytics.provider

import android.content.Context
import com.comscore.Analytics
import com.comscore.PublisherConfiguration
import com.dravirel.analytics.config.AnalyticsConfig
import com.dravirel.analytics.model.TrackData
import com.dravirel.business.di.CoroutineDispatcherHolder
import kotlinx.coroutines.withContext

class ComscoreProvider(
    private val analyticsConfig: AnalyticsConfig,
    private val coroutineDispatcherHolder: CoroutineDispatcherHolder
) : AnalyticsProvider {

    override suspend fun init(context: Context) = withContext(coroutineDispatcherHolder.io) {
        Analytics.getConfiguration().addClient(
            PublisherConfiguration.Builder().publisherId(analyticsConfig.comscorePublisherId).build()
        )
        Analytics.start(context.applicationContext)
    }

    override fun setConsentGranted(isGranted: Boolean) {
        Analytics.getConfiguration().getPublisherConfiguration(analyticsConfig.comscorePublisherId)
            ?.setPersistentLabel(CONSENT_LABEL, if (isGranted) "1" else "0")
        Analytics.notifyHiddenEvent()
    }

    override fun startLifecycleTracking(params: Map<String, String>?) = Analytics.notifyEnterForeground()

    override fun pauseLifecycleTracking() = Analytics.notifyExitForeground()

    override fun canHandleTrackData(trackData: TrackData) = trackData is TrackData.ComscoreTrackData

    override fun trackPage(trackData: TrackData) = Analytics.notifyViewEvent((trackData as TrackData.ComscoreTrackData).labels)

    override fun trackEvent(trackData: TrackData) = Analytics.notifyHiddenEvent((trackData as TrackData.ComscoreTrackData).labels)

    companion object {
        const val CONSENT_LABEL = "cs_ucfr"
    }
}
