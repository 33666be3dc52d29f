/*
 * Reports video playback analytics to an Akamai media analytics plugin by connecting the app's
 * settings, string resolver and player service to ExoPlayer callbacks. The outer provider reads
 * the first "akamai" media tracking entry, builds one AkamaiLoader from its beacon and viewer id,
 * pushes per-video custom data in updateData, and attaches the loader to the player in startTrace.
 * Calls must come in the order initialize, updateData, startTrace; stopTrace later detaches the
 * loader and ends the session once per start. The inner loader runs a small player-state machine
 * driven by listener callbacks and turns its transitions into plugin calls. It also answers the
 * plugin's queries from its own counters and from player values read on the main thread.
 */
package com.renrovo.divaandroidlib.services.providers

import android.content.Context
import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.events.Disposable
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.services.AkamaiMediaAnalyticsService
import com.renrovo.divaandroidlib.services.SettingsService
import com.renrovo.divaandroidlib.services.StreamingType
import com.renrovo.divaandroidlib.services.StringResolverService
import com.renrovo.divaandroidlib.utils.DivaHandlers
import com.renrovo.divaandroidlib.utils.TimeSpan
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.exoplayer2.video.VideoSize
import stubs.mediaanalytics.AnalyticsPlugin
import stubs.mediaanalytics.EndReasonCodes
import stubs.mediaanalytics.PluginCallBacks
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Lifecycle flags shared by all methods: initialized is set only when an Akamai beacon was
 * configured, and stopped keeps stopTrace from ending the same session twice.
 */
class AkamaiMediaAnalyticsProvider(
    var mediaPlayerService: MediaPlayerService,
    var settingsService: SettingsService,
    var stringResolverService: StringResolverService,
    var context: Context
) : AkamaiMediaAnalyticsService {

    override var disposables: List<Disposable> = emptyList()
    /**
     * Created by initialize and kept until the next initialize; it is null whenever no usable
     * Akamai settings entry exists.
     */
    private var akamaiLoader: AkamaiLoader? = null
    /**
     * Set by updateData; startTrace does nothing until it is non-null, because the loader needs
     * its preferred source URI.
     */
    private var lastVideoDataModel: VideoDataModel? = null
    private var initialized: Boolean = false
    /**
     * Cleared by startTrace and set by stopTrace, so that close followed by dispose closes the
     * session only once.
     */
    private var stopped: Boolean = false
    /**
     * Holds the key/value pairs last sent to the loader; updateData rebuilds it for every video.
     */
    private var customData: MutableMap<String, String> = mutableMapOf()
    private var locationEnabled: Boolean = false
    /**
     * Set by goInBackground and cleared only when resumeFromBackground actually resumes the
     * loader.
     */
    private var isInBackground: Boolean = false
    /**
     * When true, the next resumeFromBackground only clears this flag and leaves the loader alone,
     * matching a goInBackground that never suspended it.
     */
    private var fullScreenModeIsSwitching: Boolean = false

    /**
     * Custom-data template copied from the settings entry in initialize; an empty value makes
     * updateData use its built-in template instead.
     */
    private var settings9: String = ""

    /**
     * Splits a "key=value;key=value" string into a map. For example "cdn=Akamai;playerId=Diva;"
     * gives two pairs, and the empty piece after the trailing semicolon is filtered out. If a key
     * appears twice, toMap keeps the last value.
     */
    private fun parseCustomData(customData: String): Map<String, String> {
        return customData.split(";")
            .filter { it.isNotEmpty() }
            .map { item ->
                item.split("=")
                    .let {
                        // The first and last parts are used, so any parts between extra '=' signs
                        // are dropped.
                        val key = it.firstOrNull()
                        val value = it.lastOrNull()

                        if (key == null || value == null) {
                            null
                        } else {
                            Pair(key, value)
                        }
                    }
            }
            .filterNotNull()
            .toMap()
    }

    /**
     * Removes the loader from the media source listeners, closes its session and
     * detaches it from the player.
     */
    private fun stopTrace(reason: String) {
        // Does nothing before initialize or when the trace is already stopped. This makes repeated
        // end calls harmless.
        if (initialized && !stopped) {
            val bp = mediaPlayerService.basicPlayer

            // Stops media load events from reaching the loader before the session is closed, so no
            // byte or bitrate updates arrive for a finished session.
            bp.mediaSourceEventListener.removeListener(akamaiLoader!!)
            akamaiLoader?.closeSession(reason)
            akamaiLoader?.unregister()

            stopped = true
        }
    }

    /**
     * Ends the session with a fixed user-end reason string instead of one of the EndReasonCodes
     * values used by the other end paths.
     */
    override fun close() {
        stopTrace(reason = "User_End_Playback")
    }

    /**
     * Besides stopping the trace, this forgets the template and custom data and clears
     * initialized. After that, updateData and startTrace do nothing until initialize runs again.
     */
    override fun dispose() {
        super.dispose()

        stopTrace(reason = EndReasonCodes.Application_Close.toString())

        settings9 = ""
        customData.clear()
        initialized = false
    }

    override fun endVideo() {
        stopTrace(reason = EndReasonCodes.Play_End_Detected.toString())
    }

    override fun exit() {
        stopTrace(reason = EndReasonCodes.Application_Close.toString())
    }

    override fun goInBackground(isFullscreenSwitching: Boolean) {
        // Suspends the reporting when going to background, unless only the full screen mode is switching
        isInBackground = true
        fullScreenModeIsSwitching = isFullscreenSwitching
        if (!isFullscreenSwitching) {
            akamaiLoader?.goInBackground()
        }
    }

    /**
     * Re-initializing first disposes the current state, so an older session is ended before a new
     * loader replaces it.
     */
    override fun initialize() {
        if (initialized) {
            dispose()
        }

        // Only the first tracking item whose type equals "akamai", ignoring case, is used. Without
        // one, the provider stays uninitialized.
        settingsService.settingData?.settingsMediaTrackingModel?.items?.firstOrNull {
            it.type?.equals("akamai", ignoreCase = true) == true
        }?.let {
            // The beacon value settings2 is required. If it is missing, no loader is built and
            // initialized stays false.
            it.settings2?.let { beacon ->
                locationEnabled = it.settings3?.lowercase() == "true"
                akamaiLoader = AkamaiLoader(
                    context = context,
                    beacon = stringResolverService.resolve(beacon),
                    locationEnabled = locationEnabled
                )
                // The viewer id comes from settings7 when that is non-empty, and otherwise from
                // the "{Run.sessionID}" placeholder; both go through the resolver. The loader
                // ignores an id that resolves to empty.
                akamaiLoader?.setViewerId(
                    viewerId = stringResolverService.resolve(
                        if (it.settings7.isNullOrEmpty()) {
                            "{Run.sessionID}"
                        } else {
                            it.settings7
                        }
                    )
                )
                settings9 = it.settings9 ?: ""
                initialized = true
            }
        }

    }

    /**
     * A resume that follows a fullscreen switch only clears the switch flag. A real resume
     * rebuilds the loader's plugin session and clears isInBackground.
     */
    override fun resumeFromBackground() {
        // We resume our communication if it was suspended for background usage.
        if (!fullScreenModeIsSwitching) {
            if (isInBackground) {
                akamaiLoader?.resumeFromBackground()
                isInBackground = false
            }
        } else {
            fullScreenModeIsSwitching = false
        }
    }

    /**
     * Attaches the loader to the current player. It must run after initialize and updateData, or
     * it silently does nothing.
     */
    override fun startTrace() {
        if (initialized) {
            if (lastVideoDataModel != null) {
                // Re-arms stopTrace for this new session.
                stopped = false

                val bp = mediaPlayerService.basicPlayer
                // The loader is added to media source events here and to player events in
                // register. stopTrace and unregister undo these two separately.
                bp.mediaSourceEventListener.addListener(akamaiLoader!!)

                akamaiLoader?.let {
                    it.register(
                        exoPlayer = bp.player!!,
                        streamUrl = lastVideoDataModel!!.preferredVideoSource.uri
                    )
                }
            }
        }
    }

    /**
     * Ignored before initialize, so data for a video that arrives before setup is lost.
     */
    override fun updateData(videoDataModel: VideoDataModel) {
        if (!initialized) return

        lastVideoDataModel = videoDataModel

        // The settings9 template, or the default one when it is empty, is resolved against the
        // current video and parsed into pairs. The fixed keys set below are written afterwards, so
        // they override any template keys with the same names.
        customData.clear()
        customData = with(settings9) {
            val newSettings = if (length != 0) {
                stringResolverService.resolve(this)
            } else {
                stringResolverService.resolve(
                    "title={n:v.title};eventName={n:v.title};cdn=Akamai;category={n:v.kind};subCategory={n:v.section};show={n:v.title};playerId=Diva"
                )
            }

            parseCustomData(newSettings)
        }.toMutableMap()

        customData["playerType"] = "Android"
        customData["device"] = Commons.Android.deviceName()
        customData["format"] = videoDataModel.preferredVideoSource.formatString
        customData["streamUrl"] =
            stringResolverService.resolve(videoDataModel.preferredVideoSource.uri)
        customData["contentLength"] =
            TimeSpan.parseFromString("HH:mm:ss", videoDataModel.duration, false)
                .toSeconds().toString()
        // Sends "O" for on-demand streams and "L" for every other streaming type.
        customData["deliveryType"] =
            if (mediaPlayerService.streamingType == StreamingType.ON_DEMAND) "O" else "L"

        // Each entry is pushed to the loader's plugin one by one. The loader was registered
        // earlier or will be registered later by startTrace, so data sent here comes before the
        // session's play events.
        customData.forEach { entry ->
            akamaiLoader?.setData(entry.key, entry.value)
        }
    }

    /**
     * Acts as both player listener and plugin callback provider. Player events move playerState
     * and trigger plugin calls, and the plugin pulls metrics back through the overridden query
     * methods.
     */
    class AkamaiLoader(
        var context: Context,
        var beacon: String,
        enableLogging: Boolean = false,
        val locationEnabled: Boolean = false
    ) : Player.Listener,
        PluginCallBacks,
        VideoRendererEventListener,
        MediaSourceEventListener,
        DrmSessionEventListener {

        /**
         * Its main handler is used by onMainBlocking to read player values on the main thread.
         */
        val handlers = DivaHandlers()

        enum class PlayerStates {
            Empty,
            Initialized,
            Playing,
            Paused,
            Seeking,
            Buffering,
            Ended,
            Error
        }

        /**
         * These counters are filled from player and load callbacks and are not reset by register.
         * They therefore accumulate over the whole lifetime of the loader object.
         */
        private var byteLoaded: Long = 0
        private var framesDropped: Int = 0
        private var videoWidth = 0
        private var videoHeight = 0
        private var videoBitRate: Int = 0
        private var framePerSecond: Int = 0

        /**
         * Reset to Empty by register. The first player state change or DRM error moves it to
         * Initialized and starts the plugin session, so a session opens only when the player is
         * active.
         */
        private var playerState: PlayerStates = PlayerStates.Empty
        /**
         * Replaced by a new instance in resumeFromBackground, which is why the loader's calls go
         * through this nullable field.
         */
        private var akamaiPlugIn: AnalyticsPlugin? = null

        private var exoPlayer: ExoPlayer? = null
        private var videoUrl: String? = null
        private var isFormatIdentified = false

        private var playerVersion = "2.9.5"
        /**
         * Sent to the plugin as the loader version before every session init. Its base value is
         * also sent as "playerVersion" data in register.
         */
        private var loaderVersion = "ExoPlayerLoader-${playerVersion}"
        /**
         * Values reported as "format". The index matches the URL checks in setFormat, and for the
         * first three entries it also matches the manifest search in onRenderedFirstFrame.
         */
        private val akamaiStreamFormatStrings = arrayOf("HLS", "DASH", "MSS", "P")
        private val formatStrings = arrayOf("hls", "dash", "smoothstreaming")

        init {
            akamaiPlugIn = AnalyticsPlugin(context, beacon)
            if (enableLogging) {
                AnalyticsPlugin.enableLogging()
            }
        }

        /**
         * Registers this object as the source for plugin queries before the session starts. A
         * failure during session init is caught here and not passed on to the player callback that
         * triggered it.
         */
        private fun initSession() {
            akamaiPlugIn?.setCallbacks(this)
            try {
                if (locationEnabled) {
                    akamaiPlugIn?.handleSessionInitWithLocation()
                } else {
                    akamaiPlugIn?.handleSessionInit()
                }
            } catch (e: Exception) {
            }
        }

        /**
         * Read through onMainBlocking, and false if no player is attached or the main thread does
         * not answer in time.
         */
        private val isCurrentWindowDynamic: Boolean
            get() = onMainBlocking(false) {
                exoPlayer?.let {
                    it.isCurrentWindowDynamic
                } ?: false
            }

        // Detects the stream format from the extension of the video url.
        private fun setFormat() {
            var formatIndex = ""
            (videoUrl?.lowercase(Locale.ENGLISH) ?: "").let {
                if (it.endsWith(".m3u8")) {
                    formatIndex = akamaiStreamFormatStrings[0]
                } else if (it.endsWith(".mpd")) {
                    formatIndex = akamaiStreamFormatStrings[1]
                } else if (it.endsWith(".ism") || it.endsWith(".isml")) {
                    formatIndex = akamaiStreamFormatStrings[2]
                } else if (it.endsWith(".mp4")) {
                    formatIndex = akamaiStreamFormatStrings[3]
                }
            }

            // When no extension matches, isFormatIdentified stays false and onRenderedFirstFrame
            // works the format out from the manifest instead.
            if (formatIndex.isNotEmpty()) {
                isFormatIdentified = true
                akamaiPlugIn?.setData("format", formatIndex)
            }
        }

        /**
         * Retrieves total number of bytes load for current session.
         *
         * @return total count of loaded bytes
         */
        override fun bytesLoaded(): Long {
            return byteLoaded.toLong()
        }

        /**
         * Reports play end with the given reason and then calls the plugin class's static
         * releaseAll. The loader's player listener is removed separately by unregister.
         */
        fun closeSession(reason: String) {
            akamaiPlugIn?.handlePlayEnd(reason)
            AnalyticsPlugin.releaseAll()
        }

        /**
         * Retrieves total number of frame drop for current session.
         *
         * @return total count of frame drops
         */
        override fun droppedFrames(): Int {
            return framesDropped
        }

        /**
         * Retrieves last fps for playing  video/audio.
         *
         * @return number of fps
         */
        override fun getFps(): Float {
            return framePerSecond.toFloat()
        }

        override fun isLive(): Boolean {
            // An unset duration or a dynamic window means a live stream
            return streamLength() == -9.223372E18f || isCurrentWindowDynamic
        }

        /**
         * Reports the player's playWhenReady flag, so a buffering player that intends to play
         * counts as playing.
         */
        override fun isPlaying(): Boolean {
            return onMainBlocking(false) {
                exoPlayer?.let {
                    it.playWhenReady
                } ?: false
            }
        }

        /**
         * Tells the plugin about the background state and removes the player listener. No state
         * callbacks reach the loader until resumeFromBackground registers it again.
         */
        fun goInBackground() {
            akamaiPlugIn?.handleEnterBackground()
            unregister()
        }

        override fun onDrmSessionManagerError(
            windowIndex: Int,
            mediaPeriodId: MediaSource.MediaPeriodId?,
            error: Exception
        ) {
            // A DRM error can come before any player state change, so the session is started here
            // too. That way the error is reported inside a session.
            if (playerState == PlayerStates.Empty) {
                playerState = PlayerStates.Initialized
                akamaiPlugIn?.setLoaderVersion(loaderVersion)
                initSession()
            }

            akamaiPlugIn?.handleError("DRM.ERROR")
        }

        override fun onDroppedFrames(droppedFrameCount: Int, elapsedMs: Long) {
            framesDropped += droppedFrameCount
        }

        /**
         * Runs on each completed media load and feeds the byte total, the fps and the bitrate
         * switches that the plugin queries or receives.
         */
        override fun onLoadCompleted(
            windowIndex: Int,
            mediaPeriodId: MediaSource.MediaPeriodId?,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData
        ) {

            mediaLoadData.trackFormat?.let { plugIn ->
                if (akamaiPlugIn == null) return

                val dataType = mediaLoadData.trackType
                // Only track types -1, 0 and 2 (unknown, default, video) count toward bytes, fps and bitrate. Other loads are
                // ignored.
                if (dataType == -1 || dataType == 0 || dataType == 2) {
                    // Bytes are added up in a Long across the session.
                    byteLoaded += loadEventInfo.bytesLoaded

                    if (plugIn.frameRate > 0) {
                        framePerSecond = plugIn.frameRate.toInt()
                    }
                    // A bitrate is reported only when it differs from the last one. While the
                    // state is still Initialized it is only stored, and the Initialized branch of
                    // onPlayerStateChanged reports it once play starts.
                    if (plugIn.bitrate > 0) {
                        if (videoBitRate != plugIn.bitrate) {
                            videoBitRate = plugIn.bitrate
                            if (playerState != PlayerStates.Initialized) {
                                akamaiPlugIn?.handleBitRateSwitch(plugIn.bitrate)
                            }
                        }
                    }
                }
            }

        }

        /**
         * Returns cb's result, running it directly on the main thread or posting it there and
         * waiting.
         */
        fun <T> onMainBlocking(defaultValue: T, cb: () -> T): T {
            if (Thread.currentThread() == handlers.main.looper.thread) {
                return cb()
            }

            // When called from another thread, the caller waits at most 500 ms for the posted
            // block. On timeout or interruption it returns defaultValue, for example 0f for a
            // position, even if the block finishes later.
            val blockUntil = CountDownLatch(1)
            var result = defaultValue

            handlers.main.post {
                result = cb()
                blockUntil.countDown()
            }

            try {
                blockUntil.await(500, TimeUnit.MILLISECONDS)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return result
        }

        override fun onPlayerError(error: ExoPlaybackException) {
            if (akamaiPlugIn == null) return

            playerState = PlayerStates.Error

            akamaiPlugIn?.handleError("ExoPlayer_Playback_Error")
        }

        /**
         * The first call after register opens the session. The match below then maps player states
         * 4, 2 and 3 to play end, buffer start, and pause or the matching resume event.
         */
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            if (akamaiPlugIn == null) return

            if (playerState == PlayerStates.Empty) {
                playerState = PlayerStates.Initialized
                akamaiPlugIn?.setLoaderVersion(loaderVersion)
                initSession()
            }

            when (playbackState) {
                4 -> {
                    playerState = PlayerStates.Ended
                    akamaiPlugIn?.handlePlayEnd(EndReasonCodes.Play_End_Detected.toString())
                }
                2 -> {
                    // While seeking, buffering is not reported as a buffer start. The next ready
                    // state with playWhenReady set ends the seek instead.
                    if (playerState == PlayerStates.Seeking) {
                        return
                    }
                    // This check never fails here, because the Empty state was replaced with
                    // Initialized above.
                    if (playerState != PlayerStates.Empty) {
                        playerState = PlayerStates.Buffering
                        akamaiPlugIn?.handleBufferStart()
                    }
                }
                3 -> {
                    // Ready but not set to play counts as a pause, whatever state came before.
                    if (!playWhenReady) {
                        playerState = PlayerStates.Paused
                        akamaiPlugIn?.handlePause()
                    } else {
                        // The previous state decides which event a resumed playback reports: seek
                        // end with the current position, buffer end, the first play (plus any
                        // bitrate stored before it), or resume after pause. The state is then
                        // always set to Playing.
                        when (playerState) {
                            PlayerStates.Seeking -> {
                                akamaiPlugIn?.handleSeekEnd(streamHeadPosition())
                            }
                            PlayerStates.Buffering -> {
                                akamaiPlugIn?.handleBufferEnd()
                            }
                            PlayerStates.Initialized -> {
                                akamaiPlugIn?.handlePlay()
                                if (videoBitRate > 0) {
                                    akamaiPlugIn?.handleBitRateSwitch(videoBitRate)
                                }
                            }
                            PlayerStates.Paused -> {
                                akamaiPlugIn?.handleResume(false)
                            }
                            else -> {
                                playerState = PlayerStates.Playing
                            }
                        }
                        playerState = PlayerStates.Playing
                    }
                }
            }


        }

        /**
         * Position jumps are ignored before the first play, while the state is Initialized. Any
         * other discontinuity starts a seek at the current position.
         */
        override fun onPositionDiscontinuity(reason: Int) {
            if (akamaiPlugIn == null) return
            if (playerState == PlayerStates.Initialized) return

            playerState = PlayerStates.Seeking
            akamaiPlugIn?.handleSeekStart(streamHeadPosition())
        }

        /**
         * Runs only when setFormat could not work out the format from the URL.
         */
        override fun onRenderedFirstFrame() {
            if (isFormatIdentified) return

            val manifest = exoPlayer?.currentManifest
            // With no manifest, the last format value is reported and the format is marked as
            // found.
            if (manifest == null) {
                akamaiPlugIn?.setData("format", akamaiStreamFormatStrings[3])
                isFormatIdentified = true
                return
            }

            val s = manifest.toString()
            var index = 0
            var formatIndex = 0
            // The format names are searched in order, and the first one found in the manifest text
            // wins. Example: text containing "dash" but not "hls" stops at index 1 and reports
            // "DASH".
            while (formatIndex < formatStrings.size) {
                index = s.indexOf(formatStrings[formatIndex], index, ignoreCase = false)
                if (index > -1) {
                    break
                }
                formatIndex++
            }
            // Falls back to the last format when no format string is found in the manifest
            akamaiPlugIn?.setData("format", akamaiStreamFormatStrings[formatIndex])
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            onVideoSizeChanged(videoSize.width, videoSize.height, videoSize.unappliedRotationDegrees, videoSize.pixelWidthHeightRatio)
        }

        /**
         * Also used by resumeFromBackground. Each call resets the state to Empty, adds this object
         * as a player listener, and sends format and player version data to the current plugin.
         */
        fun register(exoPlayer: ExoPlayer, streamUrl: String) {
            playerState = PlayerStates.Empty

            this.exoPlayer = exoPlayer
            this.videoUrl = streamUrl
            this.exoPlayer?.addListener(this)

            setFormat()
            setData("playerVersion", playerVersion)
        }

        /**
         * Needs an earlier register call. A fresh plugin instance is created with the same beacon
         * and registered. Then the state is forced to Initialized and the session is opened
         * immediately, so the next player state change does not open a second session.
         */
        fun resumeFromBackground() {
            if (exoPlayer != null && videoUrl != null) {
                akamaiPlugIn = AnalyticsPlugin(context, beacon)
                register(exoPlayer = exoPlayer!!, streamUrl = videoUrl!!)
                playerState = PlayerStates.Initialized
                akamaiPlugIn?.setLoaderVersion(loaderVersion)
                initSession()
                akamaiPlugIn?.handleExitBackground()
            }
        }

        fun setData(key: String, value: String) {
            akamaiPlugIn?.setData(key, value)
        }

        /**
         * Empty or null ids are ignored, so an id set earlier is not cleared.
         */
        fun setViewerDiagnosticsId(viewerDiagId: String?) {
            if (!viewerDiagId.isNullOrEmpty()) {
                AnalyticsPlugin.setViewerDiagnosticsId(viewerDiagId)
            }
        }

        /**
         * Empty or null ids are ignored. The id is set on the plugin class, not on this loader's
         * instance.
         */
        fun setViewerId(viewerId: String?) {
            if (viewerId.isNullOrEmpty().not()) {
                AnalyticsPlugin.setViewerId(viewerId)
            }
        }

        /**
         * Retrieves current playback position of the player.
         */
        override fun streamHeadPosition(): Float {
            // Returns 0f when no player is attached or when the main thread does not reply within
            // the onMainBlocking timeout.
            return onMainBlocking(0f) {
                exoPlayer?.let {
                    it.currentPosition.toFloat()
                } ?: 0f
            }
        }

        /**
         * Retrieves current stream length from the player's duration.
         */
        override fun streamLength(): Float {
            return onMainBlocking(0f) {
                exoPlayer?.let {
                    it.duration.toFloat()
                } ?: 0f
            }
        }

        /**
         * Retrieves current stream URL.
         *
         * @return the stream url, or an empty string if none is registered
         */
        override fun streamURL(): String {
            return videoUrl ?: ""
        }

        fun unregister() {
            exoPlayer?.removeListener(this)
        }

        /**
         * Retrieves dimensions in form of <width>x<height> of playing video. (aka:"640x480" )
         *
         * @return dimensions in form of <width>x<height>
         */
        override fun videoSize(): String {
            // Both size queries report the decoded video size stored by onVideoSizeChanged. The
            // value is "0x0" until the first size event arrives.
            return "${videoWidth}x${videoHeight}"
        }

        /**
         * Retrieves dimensions in form of <width>x<height>, taken from the playing video.
         *
         * @return dimensions in form of <width>x<height>
         */
        override fun viewSize(): String {
            return "${videoWidth}x${videoHeight}"
        }

        /**
         * Receives the sizes passed on by the VideoSize overload above. Rotation and pixel ratio
         * are ignored.
         */
        override fun onVideoSizeChanged(
            width: Int,
            height: Int,
            unappliedRotationDegrees: Int,
            pixelWidthHeightRatio: Float
        ) {
            videoWidth = width
            videoHeight = height
        }
    }

}
