package tv.melsadex.sdk

/**
 * Interface used to react on the video playback
 */
interface VideoPlaybackListener {

    /**
     * Emitted when the video is played
     */
    fun onVideoPlay()

    /**
     * Emitted when the video is paused
     */
    fun onVideoPause()

    /**
     * Emitted when the video playback is complete
     */
    fun onVideoComplete()
}
