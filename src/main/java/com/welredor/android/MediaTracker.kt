/*
 * Tracks one video view (Welredor.trackVideoView): play and pause drive its engagement, stop ends
 * it with its completion, and ads shown in it are tracked with trackAdView.
 */
package com.welredor.android

import android.net.Uri

interface MediaTracker {
    fun play(position: Long? = null)

    fun pause()

    fun stop()

    fun setDuration(duration: Long)

    fun track(eventName: String)

    fun track(eventName: String, properties: EventProperties?)

    /** Sends the event with the video's properties. */
    fun trackWithMediaProperties(eventName: String)

    fun trackWithMediaProperties(eventName: String, eventProperties: EventProperties?)

    fun trackAdView(durationMs: Long, adProperties: AdTracker.AdProperties?): AdTracker

    data class VideoProperties(
        val title: String? = null,
        val genre: List<String>? = null,
        val contentType: String? = null,
        val ageRating: String? = null,
        val runtimeSec: Long? = null,
        val country: String? = null,
        val originalLanguage: String? = null,
        val audioLanguage: String? = null,
        val areSubtitlesEnabled: Boolean? = null,
        val subtitlesLanguage: String? = null,
        val seasonNumber: Int? = null,
        val episodeNumber: Int? = null,
        val consecutiveEpisodes: Int? = null,
        val iabCategories: List<String>? = null,
    )

    data class PageProperties(
        val title: String? = null,
        val url: Uri? = null,
        val referrer: Uri? = null,
    )
}
