/*
 * Events the cast status handler emits to its observers: playback state changes, and progress with
 * duration in milliseconds.
 */
package com.veltavo.player.cast.receiver

sealed class RemotePlayerEvent {
    object Paused : RemotePlayerEvent()
    object Buffering : RemotePlayerEvent()
    object Resumed : RemotePlayerEvent()
    object Finished : RemotePlayerEvent()
    data class ProgressChanged(val progressMs: Long, val durationMs: Long) : RemotePlayerEvent()
}
