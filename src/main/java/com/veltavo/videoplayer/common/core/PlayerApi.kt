package com.veltavo.videoplayer.common.core

/**
 * Api supported by video players.
 */
interface PlayerApi {

    /**
     * Start playing.
     */
    fun play()

    /**
     * Pause playing.
     */
    fun pause()

    /**
     * Stop playing.
     */
    fun stop()

    /**
     * Change the audio volume.
     *
     * @param value How loud should the audio be.
     */
    fun setVolume(value: Float)

    /**
     * Change the playback position.
     */
    fun seekTo(pos: Long)

    /**
     * Retrieve the current player state.
     */
    val playerState: VideoPlayerState
    /**
     * Retrieve the current playback position.
     */
    val positionMilliSeconds: Long
    /**
     * Retrieve the video asset duration.
     */
    val durationMilliSeconds: Long
    /**
     * Query if the audio is on or off.
     */
    val isAudioOn: Boolean
}
