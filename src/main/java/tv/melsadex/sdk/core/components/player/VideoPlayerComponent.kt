/*
 * This component wraps a MelsadexDynamicExoPlayer, relays its PlayerListener callbacks to
 * AdCoreInput, and implements PlayerBridge.PlayerControl so the ad core can play, pause, reset,
 * mute and unmute it. An optional progress bar, sound button and end screen are built from the
 * video asset settings. They are registered as progress listeners in init and stacked over the
 * player view on attach. The player is created with this component as its listener and is prepared
 * and loaded on the main thread right after construction.
 */
package tv.melsadex.sdk.core.components.player

import android.content.Context
import tv.melsadex.sdk.core.AdCoreInput
import tv.melsadex.sdk.core.components.MakeComponentVisible
import tv.melsadex.sdk.core.model.SDKRuntimeError
import tv.melsadex.sdk.core.model.SDKRuntimeErrorType
import tv.melsadex.sdk.core.model.VideoAsset
import tv.melsadex.sdk.engine.bridges.PlayerBridge
import tv.melsadex.sdk.renderer.MediaView
import tv.melsadex.sdk.utils.Utils
import tv.melsadex.sdk.utils.logger.MelsadexLog
import tv.melsadex.sdk.utils.sumologger.Loggers
import tv.melsadex.sdk.utils.sumologger.SumoLogger
import tv.melsadex.sdk.utils.videoplayer.MediaFile
import tv.melsadex.sdk.utils.videoplayer.Player
import tv.melsadex.sdk.utils.videoplayer.PlayerListener
import tv.melsadex.sdk.utils.videoplayer.ProgressBar
import tv.melsadex.sdk.utils.videoplayer.SoundButton
import tv.melsadex.sdk.utils.videoplayer.MelsadexDynamicExoPlayer

/**
 * Video player component for the Ad
 */
class VideoPlayerComponent(
    videoAsset: VideoAsset,
    adCoreInput: AdCoreInput,
    context: Context,
    loggers: Loggers
) : PlayerComponent(videoAsset, adCoreInput, context, loggers), PlayerListener,
    PlayerBridge.PlayerControl {

    /**
     * These overlays exist only when the settings enable them, so every use of them is null-safe.
     */
    private val progressBar: ProgressBar? =
        if (videoAsset.settings.progressBar) ProgressBar(context) else null

    private val soundButton: SoundButton? =
        if (videoAsset.settings.soundButton.display) SoundButton(context) else null

    private val player: Player = MelsadexDynamicExoPlayer(
        context = context,
        mediaFile = MediaFile(videoAsset.url, videoAsset.mimeType, 0f),
        this,
        true
    ).apply {
        // prepare and load are handed to Utils.launchOnMainThread in that order, instead of
        // running directly inside the initializer.
        Utils.launchOnMainThread {
            prepare()
            load()
        }
    }

    /**
     * The frame supplier is a bound reference to player.getCurrentFrame. This works only because
     * property initializers run in declaration order and player is declared above.
     */
    private val endScreen: EndScreen? =
        videoAsset.settings.endScreen?.let {
            EndScreen(
                context,
                playerBitmap = player::getSnapshot,
                settings = it,
                actionListener = object : EndScreen.EndscreenActionListener {
                    override fun onCallButtonClick() {
                        adCoreInput.notifyEndScreenCtaClicked()
                    }

                    override fun onCloseClick() {
                        adCoreInput.notifyPlayerRestartIntent()
                    }
                })
        }

    init {
        // The sound button's delay is given to its MakeComponentVisible wrapper. Listeners are
        // registered in this order: sound button, progress bar, end screen.
        val delay = videoAsset.settings.soundButton.countdownSeconds.toLong()

        soundButton?.let { addProgressListener(MakeComponentVisible(it, delay)) }
        progressBar?.let { addProgressListener(it) }
        endScreen?.let { addProgressListener(it) }

        soundButton?.setOnClickListener {
            togglePlayback()
        }
    }

    /**
     * This asks the ad core to change the mute state rather than setting the volume here. A ready
     * player leads to requestUnmute, and any other state leads to requestMute.
     */
    private fun togglePlayback() {
        if (player.isReady()) {
            adCoreInput.notifyPlayerUnmuteIntent()
        } else {
            adCoreInput.notifyPlayerMuteIntent()
        }
    }

    /**
     * The player first attaches its own view inside the media view, and only then is the media
     * view registered with the ad core.
     */
    override fun setupPlayerView(mediaView: MediaView) {
        player.attach(context, mediaView)
        adCoreInput.registerAdView(mediaView, null)
    }

    override fun release() {
        player.release()
    }

    override fun onPlayerStarted() {
        soundButton?.changeState(true)
    }

    override fun onPlayerPrepared(duration: Long) {
        setProgressDuration(duration)
    }

    override fun onNoAudioTrack() {
        // Without an audio track the sound button is forced gone, whatever its delayed visibility
        // would be.
        soundButton?.forceToGone()
    }

    override fun onPlayerEnded() {
        // The end reaches the ad core through onPlayerCompleted, which comes first; the ad core's
        // answer is what completes the progress listeners.
    }

    override fun onPlayerClicked() {
        adCoreInput.notifyAssetClicked(videoAsset.id)
    }

    override fun onPlayerReady() {
        // The player-ready performance key is logged before the ad core receives this component as
        // its player control.
        loggers.perfRemoteLogger.reportElapsed(SumoLogger.Companion.PerformanceKey.PlayerReady.value)
        adCoreInput.notifyPlayerReady(this)
    }

    override fun onPlayerPaused() {
        adCoreInput.notifyPlayerPaused()
    }

    override fun onPlayerMuted() {
        soundButton?.changeState(true)
        adCoreInput.notifyPlayerMuted()
    }

    override fun onPlayerUnmuted() {
        soundButton?.changeState(false)
        adCoreInput.notifyPlayerUnmuted()
    }

    override fun onPlayerCompleted() {
        adCoreInput.notifyPlayerCompleted()
    }

    override fun pause() {
        player.pause()
    }

    override fun play() {
        player.start()
    }

    override fun reset() {
        player.reset()
    }

    /**
     * Mute and unmute work only by setting the volume to 0 or 1; playback is not paused.
     */
    override fun mute() {
        player.setVolume(0f)
    }

    override fun unmute() {
        player.setVolume(1f)
    }

    override fun onPlayerResumed() {
        adCoreInput.notifyPlayerResumed()
    }

    override fun attachToMediaView(mediaView: MediaView) {
        // The overlays are added after super has cleared the media view and set up the player
        // view, so they sit above the video. The end screen is added last, so it is on top.
        super.attachToMediaView(mediaView)
        progressBar?.let { mediaView.addView(it) }
        soundButton?.let { mediaView.addView(it) }
        endScreen?.let { mediaView.addView(it) }
    }

    fun setProgressDuration(totalDurationMs: Long) {
        // The duration arrives in milliseconds and is passed to the progress bar as a Double.
        progressBar?.setDuration(totalDurationMs.toDouble())
    }

    override fun onPlayerProgress(milliSecond: Long) {
        notifyProgress(milliSecond)
        adCoreInput.notifyPlayerProgress(milliSecond)
    }

    fun setProgressBarVisible(visible: Boolean) {
        // Showing also clears any earlier forced hide, while hiding forces the bar to stay down.
        if (visible) {
            progressBar?.showAndDisableForceVisibility()
        } else {
            progressBar?.forceToHide()
        }
    }

    override fun onPlayerError(errorCode: Int, errorMessage: String?) {
        // The ranges exclude their upper bound, so 2005 becomes MEDIA_FILE_NOT_FOUND while 1004
        // and 4006 become UNDEFINED_ERROR. The value 3003 matches its own branch before any range
        // is checked.
        val errorType = when (errorCode) {
            3003 -> SDKRuntimeErrorType.MEDIA_FILE_DISPLAYING_ERROR
            in 1000 until 1004 -> SDKRuntimeErrorType.MEDIA_FILE_TIMEOUT
            in 2000 until 2009 -> SDKRuntimeErrorType.MEDIA_FILE_NOT_FOUND
            in 4001 until 4006 -> SDKRuntimeErrorType.MEDIA_FILE_DISPLAYING_ERROR
            else -> SDKRuntimeErrorType.UNDEFINED_ERROR
        }
        // A null message is replaced by the literal text "null message", so the error always
        // carries a string.
        val sdkRuntimeError =
            SDKRuntimeError(errorType, errorMessage ?: "null message", videoAsset.id)
        adCoreInput.notifySDKRuntimeError(sdkRuntimeError)
    }

    override fun onPlaybackDuration(duration: Long) {
        adCoreInput.notifyPlayerStarted(duration)
    }

    override fun onFirstQuartile() {
        adCoreInput.notifyPlayerFirstQuartile()
    }

    override fun onMidpoint() {
        adCoreInput.notifyPlayerMidPoint()
    }

    override fun onThirdQuartile() {
        adCoreInput.notifyPlayerThirdQuartile()
    }

    override fun onPlayerVideoSizeChanged(width: Int, height: Int, pixelWidthHeightRatio: Float) {
        adCoreInput.notifyCreativeSizeUpdate(width = width, height = height)
    }

    companion object
}
