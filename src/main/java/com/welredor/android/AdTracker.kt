/*
 * Tracks one video ad view (Welredor.trackVideoAdView or MediaTracker.trackAdView): its clicks,
 * play and pause, and its completion.
 */
package com.welredor.android

interface AdTracker {
    fun play(positionMs: Long? = null)

    fun pause()

    fun clicked()

    fun completion()

    fun track(eventName: String)

    fun track(eventName: String, properties: EventProperties?)

    /** Sends the event with the ad's properties. */
    fun trackWithAdProperties(eventName: String)

    fun trackWithAdProperties(eventName: String, customProperties: EventProperties)

    data class AdProperties(
        val title: String? = null,
        val durationInSeconds: Long? = null,
        val isMuted: Boolean? = null,
        val campaignId: String? = null,
        val creativeId: String? = null,
    )
}
