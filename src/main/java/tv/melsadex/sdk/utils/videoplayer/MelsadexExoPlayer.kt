/*
 * Plays one progressive MP4 or WebM ad video through an ExoPlayer and turns the player's callbacks
 * into PlayerListener events. The calls are expected in order: prepare builds the media source and
 * the player and seeks to any saved resume position, then load or start attaches the source and
 * begins buffering, and subclasses react in onStarted. State, track, size and error callbacks
 * arrive through the ExoPlayer listener interface. A repeating Handler task polls the position to
 * report the start, the quartiles and progress, and touch events are filtered into clicks. release
 * tears the player down and keeps its last position so a later prepare resumes from there.
 */
package tv.melsadex.sdk.utils.videoplayer

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.FloatRange
import kotlin.math.abs
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.video.VideoSize
import tv.melsadex.sdk.utils.DeviceAndContext
import tv.melsadex.sdk.utils.Utils
import tv.melsadex.sdk.utils.logger.MelsadexLog

/**
 * Movement in view pixels, along either axis, beyond which a touch no longer counts as a tap.
 */
private const val VIDEO_IS_TAPPED_THRESHOLD = 10F
/**
 * Interval in milliseconds between two polls of the progress task in startProgressTracking.
 */
private const val TRACK_PROGRESS_UPDATE_DELAY = 300

/**
 * An abstract video player that extends functionalities of [Player] to encapsulate the
 * management of the video playing on an [ExoPlayer].
 *
 * If you want to extend the player's functionalities you can inherit from this abstract player.
 *
 * @property mContext: The current context
 * @property mMediaFile: Metadata of the ad video
 * @property mPlayerListener: Player Listener
 *
 */
abstract class MelsadexExoPlayer(
    private var mContext: Context,
    private var mMediaFile: MediaFile,
    private var mPlayerListener: PlayerListener?
) : Player,
    com.google.android.exoplayer2.Player.Listener,
    View.OnTouchListener {

    /**
     * Starts true, so the player comes up silent: while this holds, the first ready state forces
     * the volume to 0; setVolume changes it.
     */
    private var muted = true
    /**
     * Null until prepare and again after release; isPlayerReleased and most callbacks depend on
     * this.
     */
    private var exoPlayer: ExoPlayer? = null
    private var mediaSource: MediaSource? = null
    /**
     * Last requested volume, applied to the player when it first becomes ready unmuted.
     */
    private var volume = 0f
    /**
     * Width over height scaled by the pixel ratio, captured once from the first video size
     * callback.
     */
    private var aspectRatio = 0f

    private var container: ViewGroup? = null
    private var isPlayRequested: Boolean = false
        private set
    /**
     * Makes onPlayerReady and onPlayerPrepared fire once; neither release nor reset clears it.
     */
    private var isReady = false
        private set
    private var isAspectRatioSet = false
    private var fadeTimer: CountDownTimer? = null

    /**
     * Playback variable to monitor video session.
     */
    private var isStarted: Boolean = false
        private set
    /**
     * Set by load once the media source is attached and cleared by release, so that start loads
     * again after a new prepare.
     */
    private var isPrepared = false
    private var isEnded = false
        private set
    /**
     * True from ACTION_DOWN until the finger moves past the threshold; ACTION_UP reports a click
     * only while it holds.
     */
    private var isHandledTap = false
    private var touchDownX = 0f
    private var touchDownY = 0f
    /**
     * Position seen at the last poll; while it equals the current position, as when paused, the
     * task reports nothing.
     */
    private var lastPosition: Long = 0

    private var progressHandler: Handler? = null

    /**
     * Captured on the main thread during release and used by prepare to seek the new player, so
     * playback resumes where it stopped.
     */
    private var resumePosition: Long = 0

    /**
     * Playback variable to track every quartiles events.
     */
    private var nextQuartile: Long = 0
    /**
     * Count of quartile boundaries crossed so far, where 1, 2 and 3 map to the first quartile,
     * midpoint and third quartile; nextQuartile is the position in ms that must be passed next.
     */
    private var quartile = 0

    /**
     * Makes onPlayerStarted and onPlaybackDuration fire once per playback; reset clears it.
     */
    private var isProgressReported = false

    open fun isPlaying(): Boolean {
        // playWhenReady is play intent, not actual rendering, so this is also true while
        // buffering, but false once playback has ended.
        return exoPlayer?.playWhenReady == true && !isEnded
    }

    open fun isPlayerReleased(): Boolean {
        return exoPlayer == null
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            com.google.android.exoplayer2.Player.STATE_READY -> {
                if (!isReady) {
                    isReady = true
                    mPlayerListener?.onPlayerReady()
                    // Muted forces volume 0 and also overwrites the stored volume, so unmuting
                    // later needs a new setVolume call.
                    exoPlayer?.let { exo ->
                        mPlayerListener?.onPlayerPrepared(exo.duration)
                        if (muted) {
                            exo.volume = 0f
                            volume = 0f
                        } else {
                            exo.volume = volume
                        }
                    }
                }
            }
            com.google.android.exoplayer2.Player.STATE_ENDED -> {
                // Reported once: the final position goes out as progress, then completed and ended
                // in that order; reset and release clear the flag.
                if (!isEnded) {
                    isEnded = true
                    exoPlayer?.let {
                        mPlayerListener?.onPlayerProgress(it.currentPosition)
                    }
                    mPlayerListener?.onPlayerCompleted()
                    mPlayerListener?.onPlayerEnded()
                }
            }
        }
        MelsadexLog.d(TAG, "Player state change : $playbackState")
    }

    override fun onPositionDiscontinuity(reason: Int) {
        // Empty method.
    }

    private fun createMediaSource2(): MediaSource {
        val userAgent = DeviceAndContext.getUserAgent(mContext)

        // Only these two mime types are accepted; anything else throws out of prepare before any
        // player is built.
        when (mMediaFile.mimeType) {
            "video/mp4", "video/webm" -> Unit
            else -> throw IllegalStateException("Unsupported mimeType: ${mMediaFile.mimeType}")
        }

        val httpDataSourceFactory =
            DefaultHttpDataSource.Factory().setUserAgent(userAgent)

        // DefaultDataSource handles local URI schemes itself and hands http(s) to the factory that
        // carries the user agent.
        val dataSourceFactory = DefaultDataSourceFactory(mContext, httpDataSourceFactory)

        val mediaItem = MediaItem.fromUri(mMediaFile.url)

        return ProgressiveMediaSource.Factory(
            dataSourceFactory
        ).createMediaSource(mediaItem)
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        // The error is forwarded before release because release clears the listener. The code is
        // the playback error code of the error's kind: 2000 source (I/O), 4001 renderer, 1000
        // anything else.
        val errorCode = when (error.type) {
            ExoPlaybackException.TYPE_SOURCE -> 2000
            ExoPlaybackException.TYPE_RENDERER -> 4001
            else -> 1000
        }
        mPlayerListener?.onPlayerError(errorCode, error.message)
        release()
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        // Empty method.
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
        // Empty method.
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
        // Empty method.
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        // Empty method.
    }

    override fun onSeekProcessed() {
        // Empty method.
    }

    override fun onRenderedFirstFrame() {
        // Empty method.
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Masking with ACTION_MASK drops the pointer-index bits, so multi-touch variants map to
        // the base actions.
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.x
                touchDownY = event.y
                isHandledTap = true
                // Returning true on down is what makes the view deliver the later move and up
                // events to this listener.
                return true
            }
            MotionEvent.ACTION_UP -> {
                if (isHandledTap && !isPlayerReleased()) {
                    mPlayerListener?.onPlayerClicked()
                    return true
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (isHandledTap) {
                    // Example: down at (100,100), move to (105,112) gives dy 12 > 10, so the tap
                    // is cancelled and the following up returns false.
                    if (abs(touchDownX - event.x) > VIDEO_IS_TAPPED_THRESHOLD ||
                        abs(touchDownY - event.y) > VIDEO_IS_TAPPED_THRESHOLD
                    ) {
                        isHandledTap = false
                    }
                }
            }
        }

        return false
    }

    override fun onTracksChanged(
        trackGroupArray: TrackGroupArray,
        trackSelectionArray: TrackSelectionArray
    ) {
        var hasAudio = false
        // Every format in every group is scanned, since the break only leaves the inner loop;
        // onNoAudioTrack can fire on each tracks change that has no audio.
        for (i in 0 until trackGroupArray.length) {
            val tracks = trackGroupArray.get(i)
            for (j in 0 until tracks.length) {
                if (MimeTypes.isAudio(tracks.getFormat(j).sampleMimeType)) {
                    hasAudio = true
                    break
                }
            }
        }

        if (!hasAudio) {
            mPlayerListener?.onNoAudioTrack()
        }
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        // Example: 1280x720 with pixel ratio 1.0 gives 1.777…; only the first size sets the ratio,
        // later sizes are just forwarded.
        if (!isAspectRatioSet && aspectRatio != videoSize.width / videoSize.height.toFloat()) {
            aspectRatio =
                videoSize.width / videoSize.height.toFloat() * videoSize.pixelWidthHeightRatio
            isAspectRatioSet = true
        }
        mPlayerListener?.onPlayerVideoSizeChanged(
            videoSize.width,
            videoSize.height,
            videoSize.pixelWidthHeightRatio
        )
    }

    override fun pause() {
        // The flag and the listener update at once on the caller's thread, while the playWhenReady
        // change is posted to the main thread.
        isPlayRequested = false
        mPlayerListener?.onPlayerPaused()
        Utils.launchOnMainThread {
            this.exoPlayer?.playWhenReady = false
        }
    }

    /**
     * Track progression of the ad video to deduce following: first frame, duration and quartiles.
     */
    fun startProgressTracking() {
        // Handler() binds to the Looper of the calling thread, so this must run on a thread that
        // has one, normally the main thread.
        progressHandler = Handler()
        lastPosition = 0

        progressHandler?.postDelayed(object : Runnable {
            override fun run() {
                // While the position has not moved, or no player exists, the task only reschedules
                // itself.
                if (exoPlayer != null && lastPosition != exoPlayer?.currentPosition) {
                    exoPlayer?.let { currentExo ->
                        lastPosition = currentExo.currentPosition
                        // isStarted is only set through setStarted; the start report also waits
                        // until the position has moved past zero.
                        if (isStarted && !isProgressReported && lastPosition > 0) {
                            mPlayerListener?.onPlayerStarted()
                            mPlayerListener?.onPlaybackDuration(currentExo.duration)
                            isProgressReported = true
                        }

                        if (nextQuartile <= 0L) {
                            // Example: a duration of 20000 ms puts the boundaries at 5000, 10000
                            // and 15000; a poll at 5300 sets quartile to 1 and nextQuartile to
                            // 10000. At most one boundary is crossed per poll.
                            nextQuartile = currentExo.duration / 4
                        }
                        if (nextQuartile > 0L && currentExo.currentPosition > nextQuartile) {
                            quartile++
                            nextQuartile += currentExo.duration / 4
                            when (quartile) {
                                1 -> mPlayerListener?.onFirstQuartile()
                                2 -> mPlayerListener?.onMidpoint()
                                3 -> mPlayerListener?.onThirdQuartile()
                            }
                        }
                        if (!isEnded) {
                            mPlayerListener?.onPlayerProgress(currentExo.currentPosition)
                        }

                        // The task stops rescheduling once the position passes the duration;
                        // clearing the field also leaves release nothing to cancel.
                        if (currentExo.duration < 0L || lastPosition <= currentExo.duration) {
                            progressHandler?.postDelayed(
                                this,
                                TRACK_PROGRESS_UPDATE_DELAY.toLong()
                            )
                        } else {
                            progressHandler = null
                        }
                    }
                } else {
                    progressHandler?.postDelayed(this, TRACK_PROGRESS_UPDATE_DELAY.toLong())
                }
            }
        }, TRACK_PROGRESS_UPDATE_DELAY.toLong())
    }

    override fun release() {
        MelsadexLog.v(TAG, "release")
        // The flags reset at once and exoPlayer is nulled synchronously, so callers see the
        // released state before the posted teardown runs.
        isEnded = false
        isStarted = false
        isPrepared = false

        exoPlayer?.let { exo ->
            mPlayerListener = null
            fadeTimer?.cancel()
            Utils.launchOnMainThread {
                // The position is read before release so that prepare can resume from it.
                this.resumePosition = exo.currentPosition
                exo.removeListener(this)
                exo.release()
            }
            // Removes every pending progress poll posted on the handler.
            progressHandler?.removeCallbacksAndMessages(null)
        }
        exoPlayer = null
    }

    override fun reset() {
        // The whole reset runs on the main thread; the quartile counters reset only when a player
        // exists.
        Utils.launchOnMainThread {
            this.isEnded = false
            this.exoPlayer?.let { exo ->
                exo.seekTo(0)
                this.nextQuartile = 0
                this.quartile = 0
            }
            this.isStarted = false
            this.isProgressReported = false
        }
    }

    override fun setVolume(@FloatRange(from = 0.0, to = 1.0) volume: Float) {
        Utils.launchOnMainThread {
            // Zero counts as muted and any nonzero value unmutes; when no player exists, the state
            // is kept and applied at the next ready state.
            this.muted = volume == 0f
            this.volume = volume
            this.exoPlayer?.let { exo ->
                fadeTimer?.cancel()
                exo.volume = this.volume
                if (this.volume == 0f) {
                    this.mPlayerListener?.onPlayerMuted()
                } else {
                    this.mPlayerListener?.onPlayerUnmuted()
                }
            }
        }
    }

    override fun start() {
        // load only works after prepare has built the player; otherwise nothing is loaded, yet
        // onStarted still runs.
        if (!isPrepared) {
            load()
        }

        isPlayRequested = true
        onStarted()
    }

    override fun load() {
        this.exoPlayer?.let { currentExo ->
            if (!isPrepared) {
                // With no media source, isPrepared stays false, so a later load tries again.
                mediaSource?.let {
                    currentExo.setMediaSource(it)
                    isPrepared = true
                    currentExo.prepare()
                }
            }
        }
    }

    override fun isReady(): Boolean {
        return volume == 0f || muted
    }

    /**
     * Notify that video playing has started.
     */
    abstract fun onStarted()

    fun isStarted(): Boolean {
        return isStarted
    }

    fun getExoPlayer(): ExoPlayer? {
        return exoPlayer
    }

    fun getListener(): PlayerListener? {
        return mPlayerListener
    }

    fun getProgressHandler(): Handler? {
        return progressHandler
    }

    fun getContainer(): ViewGroup? {
        return container
    }

    fun getAspectRatio(): Float {
        return aspectRatio
    }

    fun isPlayRequested(): Boolean {
        return isPlayRequested
    }

    fun isEnded(): Boolean {
        return isEnded
    }

    fun setEnded(ended: Boolean) {
        isEnded = ended
    }

    fun setStarted(started: Boolean) {
        isStarted = started
    }

    override fun prepare() {
        // A no-op while a player exists; after release it builds a fresh media source and player.
        if (exoPlayer == null) {
            mediaSource = createMediaSource2()

            val parametersBuilder = DefaultTrackSelector.ParametersBuilder(mContext)
                .setForceHighestSupportedBitrate(true)
            val trackSelector = DefaultTrackSelector(mContext)
            trackSelector.setParameters(parametersBuilder)

            val builder = SimpleExoPlayer.Builder(mContext).setTrackSelector(trackSelector)
            val player = builder.build()

            // The listener is attached before the seek, so every callback from this player reaches
            // this class.
            player.addListener(this)
            // resumePosition is 0 on the first build, or the position captured by the last
            // release.
            player.seekTo(resumePosition)
            player.volume = if (muted) 0f else volume
            exoPlayer = player
        }
    }

    fun setContext(context: Context) {
        this.mContext = context
    }

    fun setContainer(container: ViewGroup?) {
        this.container = container
    }

    fun setProgressHandler(handler: Handler?) {
        this.progressHandler = handler
    }

    fun setPlayRequested(isPlayRequested: Boolean) {
        this.isPlayRequested = isPlayRequested
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        // Empty method.
    }

    companion object {
        private const val TAG = "MelsadexExoPlayer"
    }
}
