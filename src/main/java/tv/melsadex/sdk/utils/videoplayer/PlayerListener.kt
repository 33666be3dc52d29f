/*
 * What a MelsadexExoPlayer reports about its playback: readiness, start, progress and quartiles,
 * pause and resume, volume, clicks, size, the end and errors.
 */
package tv.melsadex.sdk.utils.videoplayer

interface PlayerListener {
    fun onPlayerReady()

    fun onPlayerPrepared(duration: Long)

    fun onPlayerStarted()

    fun onPlaybackDuration(duration: Long)

    fun onPlayerProgress(milliSecond: Long)

    fun onFirstQuartile()

    fun onMidpoint()

    fun onThirdQuartile()

    fun onPlayerPaused()

    fun onPlayerResumed()

    fun onPlayerMuted()

    fun onPlayerUnmuted()

    fun onPlayerClicked()

    fun onNoAudioTrack()

    fun onPlayerVideoSizeChanged(width: Int, height: Int, pixelWidthHeightRatio: Float)

    fun onPlayerCompleted()

    fun onPlayerEnded()

    fun onPlayerError(errorCode: Int, errorMessage: String?)
}
