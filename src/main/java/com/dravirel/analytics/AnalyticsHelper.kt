/*
 * Hands the app's analytics to every provider: their setup, the user's consent (kept on the
 * device, read at setup), lifecycle starts and pauses, and page views and events, each track data
 * going to the providers that can handle it.
 */
package com.dravirel.analytics

import android.content.Context
import com.dravirel.analytics.model.TrackData
import com.dravirel.analytics.provider.AnalyticsProvider
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AnalyticsHelper @Inject constructor(
    @ApplicationContext private val context: Context,
    private val providers: Set<@JvmSuppressWildcards AnalyticsProvider>
) {
    suspend fun init() {
        providers.forEach { it.init(context) }
        val isGranted = context.getSharedPreferences(CONSENT_PREFERENCES, Context.MODE_PRIVATE)
            .getBoolean(KEY_CONSENT_GRANTED, false)
        providers.forEach { it.setConsentGranted(isGranted) }
    }

    fun setConsentGranted(isGranted: Boolean) {
        context.getSharedPreferences(CONSENT_PREFERENCES, Context.MODE_PRIVATE).edit()
            .putBoolean(KEY_CONSENT_GRANTED, isGranted).apply()
        providers.forEach { it.setConsentGranted(isGranted) }
    }

    fun startLifecycleTracking(params: Map<String, String>?) = providers.forEach { it.startLifecycleTracking(params) }

    fun pauseLifecycleTracking() = providers.forEach { it.pauseLifecycleTracking() }

    fun trackPage(vararg trackData: TrackData) = trackData.forEach { data ->
        providers.filter { it.canHandleTrackData(data) }.forEach { it.trackPage(data) }
    }

    fun trackEvent(vararg trackData: TrackData) = trackData.forEach { data ->
        providers.filter { it.canHandleTrackData(data) }.forEach { it.trackEvent(data) }
    }

    companion object {
        const val CONSENT_PREFERENCES = "analytics_consent"
        const val KEY_CONSENT_GRANTED = "granted"
    }
}
