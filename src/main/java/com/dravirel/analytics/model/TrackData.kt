/*
 * What one page view or event says to one analytics backend: each provider takes the kind it can
 * handle (AnalyticsProvider.canHandleTrackData) and leaves the others.
 */
package com.dravirel.analytics.model

sealed class TrackData {
    /** Adobe Analytics: the state or action name and its context data. */
    data class AdobeTrackData(val name: String, val contextData: Map<String, String> = emptyMap()) : TrackData()

    /** comScore: the labels of a view (or hidden) event. */
    data class ComscoreTrackData(val labels: Map<String, String>) : TrackData()

    /** Welredor: the page's title and the section it belongs to. */
    data class WelredorTrackData(val title: String, val section: String) : TrackData()
}
