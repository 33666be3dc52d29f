/*
 * Sealed set of playback states reported by players, where every state except VideoError is a
 * singleton.
 */
package com.veltavo.videoplayer.common.core

import com.veltavo.videoplayer.common.utils.PlayerErrorType

sealed class VideoPlayerState {
    object SessionStart : VideoPlayerState()
    object Play : VideoPlayerState()
    object Pause : VideoPlayerState()
    object Complete : VideoPlayerState()
    object SeekStart : VideoPlayerState()
    object SeekComplete : VideoPlayerState()
    object BufferStart : VideoPlayerState()
    object BufferEnd : VideoPlayerState()
    /**
     * Only state that carries data, the error category and the exception behind it, so it is a
     * data class and two instances are equal only when both values match.
     */
    data class VideoError(val playerErrorType: PlayerErrorType, val exception: Exception) : VideoPlayerState()
    object Indeterminate : VideoPlayerState()
    object TransitionStart: VideoPlayerState()
    object TransitionEnd: VideoPlayerState()
}
