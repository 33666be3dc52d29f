/*
 * Connects an ExoPlayer instance, taken from the media player service, to Conviva video and ad
 * analytics. initSession fills the shared contentInfo map through updateData, asks the SDK to
 * start playback tracking and stores the session key. Every reporting method returns early while
 * sessionID equals NO_SESSION_KEY, and several of them reset it to that value on a
 * ConvivaException, so all later reports are dropped until a new session opens. attachPlayer
 * registers the listeners and subscriptions, and detachPlayer removes them. The session ends on
 * closeSession, cleanup or STATE_ENDED, and dispose releases both analytics objects.
 */
package com.renrovo.divaandroidlib.services.providers

import com.conviva.api.ConvivaException
import com.conviva.api.player.IClientMeasureInterface
import com.conviva.api.player.IPlayerInterface
import com.conviva.platforms.android.AndroidNetworkUtils
import com.conviva.sdk.ConvivaAdAnalytics
import com.conviva.sdk.ConvivaSdkConstants
import com.conviva.sdk.ConvivaVideoAnalytics
import com.renrovo.divaandroidlib.events.subscribeCompletion
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.services.StreamingType
import com.renrovo.divaandroidlib.services.StringResolverService
import com.renrovo.divaandroidlib.utils.DivaHandlers
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.mediacodec.MediaCodecDecoderException
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.exoplayer2.video.VideoSize
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * One object serves as player listener, event subscriber and Conviva player interface, so the same
 * this is passed to addListener, to the subscriptions and to the SDK. The constructor strings are
 * templates that stringResolverService resolves when content info is built.
 */
class ConvivaLoader(
    val videoAnalytics: ConvivaVideoAnalytics,
    val adAnalytics: ConvivaAdAnalytics,
    val viewerId: String,
    val cdn: String,
    val playerName: String,
    val assetName: String,
    val customData: String,
    val versionName: String,
    val stringResolverService: StringResolverService,
    val mediaPlayerService: MediaPlayerService,
    val isDebug: Boolean
) : Player.Listener,
    AnalyticsListener,
    VideoRendererEventListener,
    IPlayerInterface,
    IClientMeasureInterface {

    val handlers = DivaHandlers()
    /**
     * Stays null until attachPlayer runs and goes back to null in detachPlayer; getPHT and the
     * seek handler fall back to -1 or 0 while it is null.
     */
    internal var player: ExoPlayer? = null
    /**
     * Makes attachPlayer and detachPlayer run at most once each per attach cycle, so listeners are
     * never registered twice.
     */
    private var playerAttached = false
    /**
     * Set when a seek discontinuity is reported and cleared at the next STATE_READY, which pairs
     * each seek start with one seek end.
     */
    private var seeking = false
    private var videoBitRate = 0
    private var framerate = 0f
    /**
     * NO_SESSION_KEY means no open session; every reporting path compares against it before
     * calling the SDK.
     */
    private var sessionID: Int = ConvivaSdkConstants.NO_SESSION_KEY
    /**
     * Never cleared, so keys written by one updateData call stay for later sessions unless a later
     * call overwrites them.
     */
    private var contentInfo: MutableMap<String, Any?> = mutableMapOf()

    init {
        // Runs once per instance and reports the framework name with a version string built from
        // three resolved version placeholders.
        videoAnalytics.setPlayerInfo(
            mapOf(
                "Conviva.framework" to "Diva",
                "Conviva.frameworkVersion" to stringResolverService.resolve("{diva.MajorVersion}.{diva.MinorVersion}.{diva.patchVersion}")
            )
        )
    }

    /**
     * Values of zero or less and null are ignored. The metric is sent divided by 1000 with integer
     * division, so 2500000 is sent as 2500. A value above Int.MAX_VALUE turns negative in toInt
     * and is then skipped by the second check.
     */
    private fun onBitrateChanged(value: Long?){
        if (sessionID === ConvivaSdkConstants.NO_SESSION_KEY) return
        if (value != null && value > 0) {
            videoBitRate = value.toInt()
            if (videoBitRate > 0) videoAnalytics.reportPlaybackMetric(
                "Conviva.playback_bitrate",
                videoBitRate / 1000
            )
        }
    }

    /**
     * The stored float is reported through getFrameRate, which truncates it, so 29.97 is sent as
     * 29.
     */
    private fun onFramerateChanged(value: Float?){
        if (sessionID === ConvivaSdkConstants.NO_SESSION_KEY) return
        if (value != null && value > 0) {
            framerate = value
            if (framerate > 0f) videoAnalytics.reportPlaybackMetric(
                "Conviva.playback_frame_rate",
                getFrameRate()
            )
        }
    }

    /**
     * Splits "key=value;key=value" pairs on ';' and drops empty segments. The key is the text
     * before the first '=' and the value is the rest after it, so "a=b=c" maps to a to b=c,
     * and a segment with no '=' maps to itself ("x" gives x to x). A later duplicate key
     * overwrites an earlier one in toMap.
     */
    private fun parseCustomData(customData: String): Map<String, String> = customData
        .split(";")
        .filter { it.isNotEmpty() }
        .mapNotNull { custom ->
            custom
                .split("=", limit = 2)
                .let {
                    it.firstOrNull() to it.lastOrNull()
                }
                .let {
                    if (it.first == null || it.second == null) null
                    else it.first!! to it.second!!
                }
        }
        .toMap()

    /**
     * Ends the ad on the ad analytics object first and then ends the break on the content session;
     * a ConvivaException from either call drops the session.
     */
    fun adEnd() {
        if (sessionID == ConvivaSdkConstants.NO_SESSION_KEY) return
        try {
            adAnalytics.reportAdEnded()
            videoAnalytics.reportAdBreakEnded()
        } catch (error: ConvivaException) {
            sessionID = ConvivaSdkConstants.NO_SESSION_KEY
            error.printStackTrace()
        }
    }

    /**
     * Only the content session is told about the break, as played by the content player;
     * adAnalytics is not called here.
     */
    fun adStart(adType: ConvivaSdkConstants.AdType) {
        if (sessionID == ConvivaSdkConstants.NO_SESSION_KEY) return
        try {
            videoAnalytics.reportAdBreakStarted(ConvivaSdkConstants.AdPlayer.CONTENT, adType)
        } catch (error: ConvivaException) {
            sessionID = ConvivaSdkConstants.NO_SESSION_KEY
            error.printStackTrace()
        }
    }

    /**
     * Attach the player to the Conviva tracker system
     */
    fun attachPlayer() {
        if (playerAttached) return
        try {
            player = mediaPlayerService.basicPlayer.player
            // Registering with this as the owner lets detachPlayer remove exactly these handlers
            // by passing the same owner.
            mediaPlayerService.basicPlayer.videoBitrateChanged.subscribeCompletion(this) { value -> onBitrateChanged(value) }
            mediaPlayerService.basicPlayer.framerateChanged.subscribeCompletion(this) { value -> onFramerateChanged(value) }
            videoAnalytics.setPlayer(player)
            // Negative durations are clamped to 0 before the integer division, so -1 gives 0 and
            // 125999 gives 125.
            contentInfo["Conviva.duration"] = (mediaPlayerService.duration.coerceAtLeast(0) / 1000).toInt()
            mediaPlayerService.videoDurationUpdated().subscribe(this) {
                // Content info is pushed again only while a session is open and only when the
                // whole-number duration changes, so 125400 after 125999 sends nothing.
                if (sessionID === ConvivaSdkConstants.NO_SESSION_KEY) return@subscribe
                val duration = (mediaPlayerService.duration.coerceAtLeast(0) / 1000).toInt()
                if (contentInfo["Conviva.duration"] == duration) return@subscribe
                contentInfo["Conviva.duration"] = (mediaPlayerService.duration.coerceAtLeast(0) / 1000).toInt()

                videoAnalytics.setContentInfo(contentInfo)
            }
            if (isDebug) {
                // The analytics listener is added only in debug builds and only when the player is
                // a SimpleExoPlayer; otherwise the safe cast yields null and nothing is added.
                val ed = player as? SimpleExoPlayer
                ed?.addAnalyticsListener(this)
            }
            playerAttached = true

            player?.apply {
                this.addListener(this@ConvivaLoader)
                // Reports the player's current state right away, so a player that is already
                // playing or buffering is reflected without waiting for the next change.
                this@ConvivaLoader.onPlayerStateChanged(this.playWhenReady, this.playbackState)
            }
        } catch (error: ConvivaException) {
            sessionID = ConvivaSdkConstants.NO_SESSION_KEY
            error.printStackTrace()
        }
    }

    /**
     * Called through the Conviva player interface and closes the session only if one is open.
     */
    override fun cleanup() {
        if (sessionID !== ConvivaSdkConstants.NO_SESSION_KEY)
            closeSession()
    }

    /**
     * Close a session if it is not closed
     */
    fun closeSession() {
        if (sessionID === ConvivaSdkConstants.NO_SESSION_KEY) return
        // The key is cleared before reportPlaybackEnded, so a repeated or nested call returns at
        // the guard and the session counts as closed even if the report throws.
        sessionID = ConvivaSdkConstants.NO_SESSION_KEY
        try {
            videoAnalytics.reportPlaybackEnded()
        } catch (ce: ConvivaException) {
            ce.printStackTrace()
        }
    }

    /**
     * Detach the current player from the Conviva tracker system
     */
    fun detachPlayer() {
        // Detaching does not need an open session, so listeners are removed even after closeSession.
        if (!playerAttached) return
        try {
            // Clears the SDK's player reference before removing the player listener, so no further
            // player callbacks reach an SDK that has no player.
            if (player != null) videoAnalytics.setPlayer(null)
            player?.let {
                it.removeListener(this)
            }
            mediaPlayerService.basicPlayer.videoBitrateChanged.unsubscribe(this)
            mediaPlayerService.basicPlayer.framerateChanged.unsubscribe(this)
            mediaPlayerService.videoDurationUpdated().unsubscribe(this)
            val debugPlayer = if (isDebug) player as? SimpleExoPlayer else null
            debugPlayer?.removeAnalyticsListener(this)
            player = null
        } catch (ce: ConvivaException) {
            sessionID = ConvivaSdkConstants.NO_SESSION_KEY
            ce.printStackTrace()
        }
        // Reset outside the try block, so a failed detach still lets attachPlayer run again.
        playerAttached = false
    }

    /**
     * Leaves sessionID and playerAttached unchanged; only the two analytics objects are released.
     */
    fun dispose() {
        videoAnalytics.release()
        adAnalytics.release()
    }

    /**
     * Sends an error to the Conviva backend
     */
    fun errorSend(errorMessage: String) {
        // Errors are always reported as FATAL.
        if (sessionID === ConvivaSdkConstants.NO_SESSION_KEY) return
        //--------check if the session is active
        try {
            videoAnalytics.reportPlaybackError(
                errorMessage,
                ConvivaSdkConstants.ErrorSeverity.FATAL
            )
        } catch (error: ConvivaException) {
            sessionID = ConvivaSdkConstants.NO_SESSION_KEY
            error.printStackTrace()
        }
    }

    override fun getCDNServerIP() {
        TODO("Not yet implemented")
    }

    override fun getFrameRate(): Int = framerate.toInt()

    /**
     * Reads the position through onMainBlocking and returns -1 when no player is attached or the
     * main thread does not answer within 500 ms.
     */
    override fun getPHT(): Long {
        return onMainBlocking(-1L) {
            player?.currentPosition ?: -1L
        }
    }

    override fun getSignalStrength(): Double = AndroidNetworkUtils.getSignalStrength().toDouble()

    /**
     * Open a new session with the given content info if none is active
     */
    fun initSession(autoPlay: Boolean = true, mediaDataToLoad: VideoDataModel?) {
        // Returns at once if a session is already open, so repeated calls neither reload data nor
        // start a second session.
        if (sessionID !== ConvivaSdkConstants.NO_SESSION_KEY) return
        mediaDataToLoad?.let {
            updateData(it)
        }
        try {
            videoAnalytics.reportPlaybackRequested(contentInfo)
            // The key is read from the SDK after the playback request, and the guards in the
            // reporting methods then see an open session.
            sessionID = videoAnalytics.sessionId
        }
        catch (ce: ConvivaException) {
            sessionID = ConvivaSdkConstants.NO_SESSION_KEY
            ce.printStackTrace()
        }
    }

    // Runs cb on the main thread, waiting at most 500 ms for its result
    inline fun <T> onMainBlocking(defaultValue: T, crossinline cb: () -> T): T {
        // On the main thread the callback runs directly, because posting to the main thread and
        // then blocking it would only wait out the 500 ms timeout.
        if (Thread.currentThread() == handlers.main.looper.thread)
            return cb()

        // If the wait times out, the default is returned; the posted block still runs later and
        // writes data, but by then that value is no longer read.
        var data: T = defaultValue
        val cd = CountDownLatch(1)
        handlers.main.post {
            data = cb()
            cd.countDown()
        }
        try {
            // The boolean result of await is not checked, so a timeout and a completed callback
            // both return whatever data holds at that moment.
            cd.await(500, TimeUnit.MILLISECONDS)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return data
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        if (sessionID === ConvivaSdkConstants.NO_SESSION_KEY) return
        // Only renderer errors are inspected: a decoder initialization failure and a media codec
        // decoder failure get fixed messages, and every other error uses its own message or
        // "Player Error". This report is not wrapped in a catch, unlike the other reporting paths.
        val rendererCause = if (error.type == ExoPlaybackException.TYPE_RENDERER) error.rendererException else null
        val msg = when (rendererCause) {
            is MediaCodecRenderer.DecoderInitializationException -> "Decoder Initialization Error"
            is MediaCodecDecoderException -> "Render Initialization Error"
            else -> error.message ?: "Player Error"
        }
        videoAnalytics.reportPlaybackError(msg, ConvivaSdkConstants.ErrorSeverity.FATAL)
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        if (sessionID === ConvivaSdkConstants.NO_SESSION_KEY) return

        when (playbackState) {
            // BUFFERING
            Player.STATE_BUFFERING -> {
                videoAnalytics.reportPlaybackMetric(
                    "Conviva.playback_state",
                    ConvivaSdkConstants.PlayerState.BUFFERING
                )
            }
            // A pending seek is ended before the play or pause state is sent, so the SDK sees the
            // seek close first.
            Player.STATE_READY -> {
                if (seeking) {
                    videoAnalytics.reportPlaybackMetric("Conviva.playback_seek_ended")
                    seeking = false
                }
                // PLAYING
                if (playWhenReady) videoAnalytics.reportPlaybackMetric(
                    "Conviva.playback_state",
                    ConvivaSdkConstants.PlayerState.PLAYING
                )
                // PAUSED
                else videoAnalytics.reportPlaybackMetric(
                    "Conviva.playback_state",
                    ConvivaSdkConstants.PlayerState.PAUSED
                )
            }
            // Reaching the end closes the session, so later player events are dropped until
            // initSession runs again.
            Player.STATE_ENDED -> onVideoEnd()
            else -> {}
        }
    }

    override fun onPositionDiscontinuity(reason: Int) {
        if (sessionID === ConvivaSdkConstants.NO_SESSION_KEY) return
        // Other discontinuity reasons, such as automatic transitions, never start a seek.
        if (reason != Player.DISCONTINUITY_REASON_SEEK) return
        videoAnalytics.reportPlaybackMetric(
            "Conviva.playback_seek_started",
            player?.currentPosition?.toInt() ?: 0
        )
        // Only a seek discontinuity is treated as the start of a seek.
        seeking = true
    }

    fun onVideoEnd() {
        if (sessionID === ConvivaSdkConstants.NO_SESSION_KEY) return
        closeSession()
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        if (sessionID === ConvivaSdkConstants.NO_SESSION_KEY) return

        // Width and height are sent together as one resolution metric.
        videoAnalytics.reportPlaybackMetric(
            "Conviva.playback_resolution",
            videoSize.width,
            videoSize.height
        )
    }

    /**
     * Update content meta-data
     *
     */
    fun updateData(
        mediaDataToLoad: VideoDataModel?
    ) {
        // update the custom data of the "content" media detail
        parseCustomData(
                if (customData.isNotEmpty()) stringResolverService.resolve(customData)
                else stringResolverService.resolve("videoId={v.id};title={n:v.title}")
            )
            .toMap()
            .let { if (it.isNotEmpty()) contentInfo.putAll(it)}

        // These fixed keys are written after the custom pairs, so a custom pair using the same key
        // is overwritten.
        contentInfo["Conviva.viewerId"] = viewerId
        contentInfo["Conviva.defaultResource"] = cdn
        contentInfo["Conviva.playerName"] = stringResolverService.resolve(
            if (playerName.isEmpty()) "{p.platform} - {p.device}"
            else playerName
        )
        contentInfo["Conviva.framework"] = "Diva Android"
        contentInfo["Conviva.assetName"] = stringResolverService.resolve(
            if (assetName.isEmpty()) "{n:v.title}"
            else assetName
        )
        // True whenever the streaming type is not ON_DEMAND, which includes a null
        // mediaDataToLoad.
        contentInfo["Conviva.isLive"] = mediaDataToLoad?.streamingType !== StreamingType.ON_DEMAND
        // The tokenized source URL is preferred, and the preferred source's uri is used only when
        // it is null.
        contentInfo["Conviva.streamUrl"] = stringResolverService.resolve(mediaDataToLoad?.videoSourceURLTokenized ?: mediaDataToLoad?.preferredVideoSource?.uri)

        // set content info to ConvivaVideoAnalytics
        videoAnalytics.setContentInfo(contentInfo)
    }

    override fun getBufferLength(): Int {
        // Always reports -1.
        return -1
    }

    override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {

    }

}
