/*
 * Defines the closed set of cast session and playback events; a started session may have an empty
 * device name, and a terminated one may have no last position.
 */
package com.veltavo.player.cast.events

sealed class CastEvent {
    data class CastSessionStarted(val deviceName: String = "") : CastEvent()
    data class CastSessionTerminated(val lastCastPositionMs: Long? = null) : CastEvent()
    object CastPlaybackPaused : CastEvent()
    object CastPlaybackResumed : CastEvent()
    object CastPlaybackBuffering : CastEvent()
    data class CastPlaybackPositionUpdated(
        val positionMs: Long,
        val durationMs: Long
    ) : CastEvent()
    object CastPlaybackFinished : CastEvent()
}
