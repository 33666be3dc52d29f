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
    fun getPlayerState(): VideoPlayerState

    /**
     * Retrieve the current playback position.
     */
    fun getPositionMilliSeconds(): Long

    /**
     * Retrieve the video asset duration.
     */
    fun getDurationMilliSeconds(): Long

    /**
     * Query if the audio is on or off.
     */
    fun isAudioOn(): Boolean
}
