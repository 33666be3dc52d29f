/*
 * Turns an ExoPlayer playback state and its play-when-ready flag into a VideoPlayerState, with any
 * unknown state number mapped to Indeterminate.
 */
package com.veltavo.videoplayer

import com.veltavo.videoplayer.common.core.VideoPlayerState
import com.google.android.exoplayer2.Player

internal class StateMapper(
    private val exoPlayerState: Int,
    private val playWhenReady: Boolean
) {

    fun map() = when (exoPlayerState) {
        Player.STATE_IDLE -> VideoPlayerState.SessionStart
        Player.STATE_BUFFERING -> VideoPlayerState.BufferStart
        // READY with playWhenReady false maps to Pause, and with true maps to Play.
        Player.STATE_READY -> if (playWhenReady) VideoPlayerState.Play else VideoPlayerState.Pause
        Player.STATE_ENDED -> VideoPlayerState.Complete
        else -> VideoPlayerState.Indeterminate
    }
}
