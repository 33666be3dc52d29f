/*
 * Sets out what each analytics backend supplies: a suspending setup, consent and lifecycle hooks,
 * a check on whether it accepts a given TrackData, and page and event tracking.
 */
package com.dravirel.analytics.provider

import android.content.Context
import com.dravirel.analytics.model.TrackData

/**
 * Consent and lifecycle methods default to Unit, so an implementer must supply only init,
 * canHandleTrackData, trackPage and trackEvent.
 */
interface AnalyticsProvider {

    /**
     * Initialize analytics provider
     */
    suspend fun init(context: Context)

    /**
     * Set whether or not consent is granted to use analytics provider
     */
    fun setConsentGranted(isGranted: Boolean) = Unit

    /**
     * Start lifecycle tracking (if supported)
     */
    fun startLifecycleTracking(params: Map<String, String>? = null) = Unit

    /**
     * Pause lifecycle tracking (if supported)
     */
    fun pauseLifecycleTracking() = Unit

    /**
     * Is this a provider that can handle TrackData
     */
    fun canHandleTrackData(trackData: TrackData): Boolean

    /**
     * Track a page view to the provider (if supported)
     */
    fun trackPage(trackData: TrackData)

    /**
     * Track an event to the provider (if supported)
     */
    fun trackEvent(trackData: TrackData)
}
