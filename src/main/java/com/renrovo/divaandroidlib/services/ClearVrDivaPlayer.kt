/*
 * Wraps a ClearVR player behind the BasicPlayer interface. openUrl takes a file-wide semaphore,
 * loadItem reads the license and initializes the library player, and events arriving in
 * cbClearVREvent drive state, Conviva player-state events and polling of time and duration.
 * Controls such as play, pause, seekTo and stop go through the player's controller and learn their
 * outcome from response callbacks. Errors go through showError, which informs the error and media
 * player services and then either stops the player or cleans it up at once. cleanPlayer drops the
 * player and releases the semaphore, letting the next openUrl on any instance proceed.
 */
package com.renrovo.divaandroidlib.services

import android.app.Activity
import android.content.Context
import android.util.Log

import com.conviva.sdk.ConvivaSdkConstants
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.events.Event
import com.renrovo.divaandroidlib.events.Subscription
import com.renrovo.divaandroidlib.exceptions.DivaException
import com.renrovo.divaandroidlib.exceptions.Errors
import com.renrovo.divaandroidlib.exceptions.VideoException
import com.renrovo.divaandroidlib.models.VideoSource
import com.renrovo.divaandroidlib.services.providers.MediaPlayerService
import com.renrovo.divaandroidlib.ui.ClearVRmode
import com.renrovo.divaandroidlib.ui.DivaFragment
import com.renrovo.divaandroidlib.utils.TimerEx
import com.renrovo.divaandroidlib.utils.Tuple
import com.evnono.clearvrcorewrapper.ClearVRMessage
import com.evnono.clearvrcorewrapper.ContentItem
import com.evnono.clearvrenums.ApplicationFocusAndPauseHandlingTypes
import com.evnono.clearvrenums.ContentSupportedStatus
import com.evnono.clearvrenums.DeviceTypes
import com.evnono.clearvrenums.InteractionModes
import com.evnono.clearvrenums.TimingTypes
import com.evnono.clearvrparameters.ClearVRGestureOrientationTrackerParameters
import com.evnono.clearvrparameters.ClearVRMotionOrientationTrackerParameters
import com.evnono.clearvrparameters.ClearVRPlayerParameters
import com.evnono.clearvrparameters.ClearVRTextureViewParameters
import com.evnono.clearvrparameters.ContentSupportedTesterParameters
import com.evnono.clearvrparameters.ContentSupportedTesterReport
import com.evnono.clearvrparameters.PrepareContentParameters
import com.evnono.clearvrparameters.SeekParameters
import com.evnono.clearvrparameters.TimingParameters
import com.evnono.clearvrplayer.ClearVREvent
import com.evnono.clearvrplayer.ClearVREventTypes
import com.evnono.clearvrplayer.ClearVRPlayer
import com.evnono.clearvrplayer.ClearVRPlayerExternalInterface
import com.evnono.clearvrplayer.ClearVRPlayerResponseInterface
import com.evnono.clearvrplayer.ContentSupportedTesterInterface
import com.evnono.clearvrplayer.InteractionModeConfiguration
import com.evnono.clearvrplayer.MediaPlayer
import com.evnono.clearvrview.ClearVRTextureView

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.Semaphore

import kotlin.properties.Delegates

/**
 * Shared by every instance with a single permit, so only one ClearVR player is loaded at a time;
 * openUrl takes the permit and cleanPlayer gives it back.
 */
private var clearVRSemaphore: Semaphore = Semaphore(1)

class ClearVrDivaPlayer(
    var context: Context,
    var vocabularyService: VocabularyService,
    var errorService: ErrorService,
    var mediaPlayerService: MediaPlayerService
) : ClearVRPlayerExternalInterface, BasicPlayer {

    // The cast fails at construction if the context is not an Activity; the activity is handed to
    // the library for content testing and player setup.
    private val activity = context as Activity
    private var clearVRTextureView: ClearVRTextureView? = null
    private var clearVRPlayer: ClearVRPlayer? = null
    // Drives the time and duration polling started on the first rendered frame; it is stopped on
    // StateChangedStopping and disposed in dispose.
    private val pollingTimer = TimerEx(500)
    // Reset to false after each successful initialization so that the next seekTo call is
    // swallowed instead of seeking.
    private var firedInitialSeek = false

    // Logs every assignment but fires stateChanged with the old and new pair only on a real
    // change, so BUFFERING to BUFFERING fires nothing.
    override var state: State by Delegates.observable(State.NULL) { _, oldValue, newValue ->
        Log.d(clearVrTag, "status changed ${oldValue} => ${newValue}")
        if (oldValue != newValue) stateChanged.trigger(Tuple.Tuple2(oldValue, newValue))
    }
    override val stateChanged = Event<Tuple.Tuple2<State, State>>()

    // currentTime and duration are written by the polling subscription, and their events fire only
    // when the value changes.
    override var currentTime: Long by Delegates.observable(0L) { _, oldValue, newValue ->
        if (oldValue != newValue) currentTimeChanged.trigger(newValue)
    }
    override val currentTimeChanged = Event<Long>()

    override var duration: Long by Delegates.observable(0L) { _, oldValue, newValue ->
        if (oldValue != newValue) durationChanged.trigger(newValue)
    }
    override val durationChanged = Event<Long>()

    override var error: DivaException? by Delegates.observable<DivaException?>(null) { _, oldValue, newValue -> if (oldValue != newValue) errorChanged.trigger(newValue) }
    override val errorChanged = Event<DivaException?>()

    override var volume: Float = 0f
    override var audioTrack: String = ""

    override var ccTracks: List<TextTrack> by Delegates.observable(emptyList<TextTrack>() as List<TextTrack>) { _, oldValue, newValue -> if (oldValue != newValue) ccTracksChange.trigger(newValue) }
    override val ccTracksChange = Event<List<TextTrack>>()

    override var ccTrackSelected: String = ""
    override val framerateChanged = Event<Float>()
    override val videoBitrateChanged = Event<Long>()
    override val audioBitrateChanged = Event<Long>()

    // Written only inside this class, from performance metrics in cbClearVREvent, and cleared in
    // dispose.
    override var framerate: Float? = null
        private set
    override var videoBitrate: Long? = null
        private set
    override var audioBitrate: Long? = null
        private set

    override var startingBitrateKbps: Int? = null
    override var minBitrateKbps: Int? = null
    override var maxBitrateKbps: Int? = null

    companion object {
        const val CLEARVR8k = "clearvr-8k"
        const val CLEARVR4k = "clearvr-4k"

        /**
         * Returns the first source whose name matches the expected ClearVR name ignoring case;
         * Locale.ROOT keeps the lowering independent of device language. ENABLE8K looks only for
         * clearvr-8k and does not fall back to 4K, DISABLE returns invalid at once, and any other
         * mode looks for clearvr-4k. Example: with sources CLEARVR-4K and clearvr-8k, ENABLE8K
         * returns the second and another non-disable mode returns the first.
         */
        fun selectVideoSource(
            sources: List<VideoSource>,
            clearVRMode: ClearVRmode
        ): VideoSource {
            when (clearVRMode) {
                ClearVRmode.ENABLE8K -> {
                    sources.forEach { item ->
                        if (item.name.lowercase(Locale.ROOT) == CLEARVR8k)
                            return item

                    }
                }
                ClearVRmode.DISABLE -> {
                    return VideoSource.invalid()
                }
                else -> { // any other mode selects the 4K source
                    sources.forEach { item ->
                        if (item.name.lowercase(Locale.ROOT) == CLEARVR4k)
                            return item

                    }
                }

            }
            // Reached when no source name matched for the chosen mode.
            return VideoSource.invalid()
        }
    }

    internal val clearVrTag = "CLEARVRPLAYER"

    init {
        Log.d("CLEARVRPLAYER", "call init")
    }

    // Asks the library whether the URL plays on a flat Android device; the answer arrives in
    // cbContentSupportedTesterInterface.
    private fun checkContent(url: String) {
        Log.d(clearVrTag, "call testIsContentSupported")
        ClearVRPlayer.testIsContentSupported(
            ContentSupportedTesterParameters(
                activity,
                arrayOf(ContentItem(url)),
                DeviceTypes.AndroidFlat
            ),
            cbContentSupportedTesterInterface
        )
    }

    private fun cleanPlayer() {
        // The early return prevents a second release of the semaphore for the same player, because
        // the reference is cleared below.
        if (clearVRPlayer == null) {
            return
        }

        Log.d(clearVrTag, "call cleanPlayer")

        // Detaches the player's parts before dropping it; the texture view is dropped too, so
        // setClearVRPlayerTextureView accepts a new one.
        clearVRPlayer?.performance = null;
        clearVRPlayer?.mediaPlayer = null
        clearVRPlayer?.controller = null
        clearVRPlayer = null
        clearVRTextureView = null

        // Let a waiting openUrl call acquire the player
        Log.i(clearVrTag, "releasing semaphore")

        clearVRSemaphore.release()
    }

    private val cbContentSupportedTesterInterface =
        object : ContentSupportedTesterInterface {
            override fun cbResponse(
                result: ClearVRMessage,
                resp: ContentSupportedTesterReport,
                args: Array<Any>?
            ) {
                Log.d(clearVrTag, "callback testIsContentSupported")
                if (!result.isSuccess)
                    return

                // Only the first item is read because checkContent submits exactly one.
                val contentItem = resp.contentItems.first()
                val coreContentItem = contentItem.asCoreContentItem

                val url = coreContentItem.getURL()
                val status = contentItem.getContentSupportedStatus()
                status?.let {
                    Log.d(clearVrTag, "content is supported? $status")

                    // Unknown is handled like Supported and loads the item; only NotSupported
                    // shows the device-incompatible message, and other statuses do nothing.
                    when (it) {
                        ContentSupportedStatus.Supported -> {
                            loadItem(url)
                        }
                        ContentSupportedStatus.NotSupported -> {
                            val translation = vocabularyService.getTranslation("diva_clearvr_device_incompatible")
                            showError(translation, "Device OS not supported")
                        }
                        ContentSupportedStatus.Unknown -> {
                            loadItem(url)
                        }
                        else -> {
                        }
                    }
                }
            }
        }

    private fun loadItem(url: String) {
        Log.d(clearVrTag, "call loadItem: $url")
        try {
            // BUFFERING is set and reported to Conviva before initialization, so listeners see
            // loading while the license is read.
            state = State.BUFFERING
            mediaPlayerService.onPlayerState.trigger(ConvivaSdkConstants.PlayerState.BUFFERING)
            // A license preset on DivaFragment takes priority; otherwise readLicense loads the
            // bundled resource and throws a RuntimeException on failure, which the catch below
            // turns into a video error.
            val licenseByteArray = readLicense(DivaFragment.clearVRlicense)
            if (licenseByteArray != null) {
                val clearVRPlayerParameters = ClearVRPlayerParameters(
                    licenseByteArray,
                    this,
                    activity
                )
                clearVRPlayerParameters.prepareContentParameters = PrepareContentParameters(
                    ContentItem(url)
                )
                // Playback starts by itself once prepared, the content does not loop, and the
                // library's own handling of app focus and pause is turned off.
                clearVRPlayerParameters.autoPlay = true
                clearVRPlayerParameters.loopContent = false
                clearVRPlayerParameters.applicationFocusAndPauseHandlingType =
                    ApplicationFocusAndPauseHandlingTypes.Disabled
                val clearVRTextureViewParameters = ClearVRTextureViewParameters()

                Log.d(clearVrTag, "initialize clearvr player")
                // The player is stored before initialize so showError and cleanPlayer can reach it
                // if initialization fails; the texture view is still null if none was set.
                clearVRPlayer = ClearVRPlayer()
                clearVRPlayer!!.initialize(
                    clearVRPlayerParameters,
                    clearVRTextureViewParameters,
                    clearVRTextureView,
                    cbClearVRPlayerInitialized
                )
            } else {
                val translation = vocabularyService.getTranslation("diva_clearvr_invalid_license")
                showError(translation, "Invalid license")
            }
        } catch (e: Throwable) {
            // Any Throwable, the license error included, ends in the generic video error.
            Log.d(
                clearVrTag,
                "failed to initialize " + e.getLocalizedMessage() + ", stacktrace \n " + e.getStackTrace()
            )
            val translation = vocabularyService.getTranslation("diva_clearvr_video_error")
            showError(translation, e.getLocalizedMessage())
        }
    }

    private var cbClearVRPlayerInitialized = object : ClearVRPlayerResponseInterface {
        override fun cbResponse(event: ClearVREvent, player: ClearVRPlayer) {
            Log.d(clearVrTag, "callback initialize")
            // On success the initial-seek flag is reset and omni-directional interaction is
            // configured; on failure the library message goes to onPlayerError through showError.
            if (event.isSuccess) {
                firedInitialSeek = false
                Log.d(clearVrTag, "initialize success")
                updateInteractionConfiguration(clearVRPlayer)
            } else {
                Log.d(clearVrTag, "initialize failed: ${event.clearVRMessage}  - stopping player")
                val translation = vocabularyService.getTranslation("diva_clearvr_video_error")
                showError(translation, event.clearVRMessage.message)
            }
        }

    }

    // msg is the translated text shown by the error service; log, when given, reaches
    // onPlayerError as a VideoException. An initialized media player is stopped so its stop event
    // leads to cleanup; otherwise cleanPlayer runs at once.
    private fun showError(msg: String, log: String? = null) {
        Log.e(clearVrTag, msg)
        errorService.error(msg, "ok", null)
        if (log != null)
            mediaPlayerService.onPlayerError.trigger(VideoException(log, Errors.videoError()))

        val isInitialized = clearVRPlayer?.mediaPlayer?.getIsInitialized()
        if (isInitialized == true) {
            stop()
        } else {
            cleanPlayer()
        }
    }

    // Does nothing when the player or its media player is missing; otherwise installs default
    // gesture and motion trackers for omni-directional interaction.
    private fun updateInteractionConfiguration(clearVRPlayer: ClearVRPlayer?) {
        if (clearVRPlayer == null) {
            return
        }
        val mediaPlayer: MediaPlayer? = clearVRPlayer.mediaPlayer
        if (mediaPlayer == null) {
            return
        }
        val interactionModeConfiguration = InteractionModeConfiguration(
            ClearVRGestureOrientationTrackerParameters(),
            ClearVRMotionOrientationTrackerParameters()
        )
        mediaPlayer.updateDefaultInteractionModeConfiguration(
            InteractionModes.OmniDirectional,
            interactionModeConfiguration
        )
    }

    // Called by the library for player events. It first refreshes bitrate and framerate when
    // metrics can be queried, then maps the event type onto state and Conviva player-state events.
    override fun cbClearVREvent(event: ClearVREvent?, player: ClearVRPlayer?) {
        Log.d(clearVrTag, "ClearVR Event Callback: $event for player $player")

        // Retrieve performance information if applicable
        player?.mediaPlayer?.let { mp ->
            if (mp.getCanPerformanceMetricsBeQueried()) {
                player.performance?.let {
                    // Bitrate in bits per second
                    val newBitrate = (it.getAverageBitrateInMbps() * 1_000_000.0).toLong()
                    // Average Mbps times one million gives bits per second, so 2.5 Mbps becomes
                    // 2500000; the event fires only when that number changes.
                    if (videoBitrate == null || videoBitrate!! != newBitrate) {
                        videoBitrate = newBitrate
                        videoBitrate?.let {
                            // Triggers the event on mediaPlayerService.basicPlayer rather than on
                            // this instance's own videoBitrateChanged; framerate below does the
                            // same.
                            mediaPlayerService.basicPlayer.videoBitrateChanged.trigger(it)
                        }
                    }
                }
                player.performance?.clearVRCoreWrapperStatistics?.videoStatistics?.let {
                    val framesPerSecond = it.interFrameRenderRateInFramesPerSecond
                    if (framerate != framesPerSecond) {
                        framerate = framesPerSecond
                        framerate?.let {
                            mediaPlayerService.basicPlayer.framerateChanged.trigger(it)
                        }
                    }
                }
            }
        }

        when (event?.clearVREventType) {
            ClearVREventTypes.FirstFrameRendered -> {
                // Polling starts only on the first rendered frame, and only one subscription
                // exists at a time. Later FirstFrameRendered events do not stack timers.
                if (pollingSubscription == null) {
                    pollingSubscription = pollingTimer.timerTick.subscribe {
                        // Missing info reads as 0. When the current time passes the duration, the
                        // duration is raised to match, so duration 0 with current 12000 reports
                        // both as 12000.
                        var newDuration = clearVRPlayer?.mediaInfo?.contentDurationInMilliseconds ?: 0L
                        val newCurrentTime = clearVRPlayer?.controller?.currentContentTimeInMilliseconds ?: 0L

                        if (newCurrentTime > newDuration) {
                            Log.e(clearVrTag, "current time bigger than duration")
                            newDuration = newCurrentTime
                        }
                        duration = newDuration
                        currentTime = newCurrentTime
                    }
                    pollingTimer.start()
                }
            }
            ClearVREventTypes.StateChangedBuffering -> {
                state = State.BUFFERING
                mediaPlayerService.onPlayerState.trigger(ConvivaSdkConstants.PlayerState.BUFFERING)
            }
            ClearVREventTypes.StateChangedPlaying -> {
                state = State.PLAYING
                mediaPlayerService.onPlayerState.trigger(ConvivaSdkConstants.PlayerState.PLAYING)
            }
            ClearVREventTypes.StateChangedSeeking -> {
                state = State.BUFFERING
                mediaPlayerService.onPlayerState.trigger(ConvivaSdkConstants.PlayerState.BUFFERING)
            }
            ClearVREventTypes.StateChangedPaused -> {
                state = State.PAUSED
                mediaPlayerService.onPlayerState.trigger(ConvivaSdkConstants.PlayerState.PAUSED)
            }
            // Only a stopped event leads to cleanPlayer and the semaphore release; Finished keeps
            // the player and only reports STOPPED.
            ClearVREventTypes.StateChangedStopped -> {
                state = State.STOPPED
                mediaPlayerService.onPlayerState.trigger(ConvivaSdkConstants.PlayerState.STOPPED)
                cleanPlayer()
            }
            ClearVREventTypes.StateChangedFinished -> {
                state = State.STOPPED
                mediaPlayerService.onPlayerState.trigger(ConvivaSdkConstants.PlayerState.STOPPED)
            }
            ClearVREventTypes.StateChangedStopping -> {
                // Polling is torn down while stopping, and the null subscription lets the next
                // FirstFrameRendered start it again.
                pollingSubscription?.let {
                    it.dispose()
                    pollingTimer.stop()
                    pollingSubscription = null
                }
            }
            ClearVREventTypes.GenericMessage -> {
                // Only unsuccessful generic messages are treated as playback errors.
                if (event != null && !event.isSuccess) {
                    val translation = vocabularyService.getTranslation("diva_clearvr_video_error")
                    showError(translation, event.clearVRMessage.message)
                }
            }
            else -> {
            }
        }
    }

    fun dispose() {
        Log.d(clearVrTag, "call dispose")
        // stop only sends a stop request; the player is released later in cleanPlayer when
        // StateChangedStopped arrives, not here.
        stop()

        pollingTimer.dispose()
        pollingSubscription = null

        listOf(
            videoBitrateChanged,
            audioBitrateChanged,
            framerateChanged,
            stateChanged,
            currentTimeChanged,
            durationChanged,
            errorChanged,
            ccTracksChange
        ).forEach {
            it.dispose()
        }

        videoBitrate = null
        audioBitrate = null
        framerate = null
    }

    // Non-null while a timer subscription exists; the null check on FirstFrameRendered keeps it to
    // one.
    private var pollingSubscription: Subscription<Unit> ?= null

    // Returns arr when it is not null; otherwise reads the raw resource in 1024-byte chunks until
    // read returns -1, so a 2500-byte file takes reads of 1024, 1024 and 452. Any failure,
    // including a null stream hitting the non-null assertion, is rethrown as a RuntimeException
    // carrying the cause.
    @Throws(IOException::class)
    fun readLicense(arr: ByteArray?): ByteArray? {
        val licenseByteArray = arr ?: try {
            context.getResources()?.openRawResource(R.raw.bt_initial)?.use { stream ->
                // Read the entire resource into a local byte buffer.
                val byteBufferLength = 1024
                val buffer = ByteArray(byteBufferLength)
                val outputStream = ByteArrayOutputStream()
                while (true) {
                    val readLength = stream.read(buffer)
                    if (readLength == -1) {
                        break
                    }
                    outputStream.write(buffer, 0, readLength)
                }
                outputStream.toByteArray()
            }!!
        } catch (e: Exception) {
            val errorMessage = String.format(
                "License file appears to be empty or could not be read. Error: %s",
                e.message
            )
            throw java.lang.RuntimeException(errorMessage, e)
        }

        return licenseByteArray
    }

    // These callbacks change state only on success, so a failed pause or unpause leaves state as
    // it was unless a later event changes it.
    private val cbClearVRPlayerUnpausedByPlay =
        ClearVRPlayerResponseInterface { event, player ->
            Log.d(clearVrTag, "callback unpaused ${player.hashCode()}")
            if (event.isSuccess) {
                state = State.PLAYING
            }
        }

    private val cbClearVRPlayerPaused =
        ClearVRPlayerResponseInterface { event, player ->
            Log.d(clearVrTag, "callback paused ${player.hashCode()}")
            if (event.isSuccess) {
                state = State.PAUSED
            }
        }

    private val cbClearVRPlayerSought =
        ClearVRPlayerResponseInterface { event, player ->
            Log.d(clearVrTag, "callback sought ${player.hashCode()}")
            if (event.isSuccess) {
                // A successful seek reports its end with this fixed Conviva label.
                mediaPlayerService.onSeekEndEvent.trigger("Conviva.playback_seek_ended")
            }
        }

    // Only logs the outcome; cleanup happens on the StateChangedStopped event.
    private val cbClearVRPlayerStopped =
        ClearVRPlayerResponseInterface { event, player ->
            Log.d(clearVrTag, "callback stop")
            if (event.isSuccess) {
                if (player != null) {
                    Log.i(clearVrTag, "stopped success")
                } else {
                    Log.d(clearVrTag, "stopped success but clearVRPlayer is null")
                }
            } else {
                Log.d(clearVrTag, "stopped failed")
            }
        }

    // The first call after each successful initialization is dropped and only sets
    // firedInitialSeek. Later calls seek relative to the current content time: at 30000 ms,
    // newTime 45000 gives +15000 and newTime 10000 gives -20000.
    override fun seekTo(newTime: Long) {
        if (!firedInitialSeek) {
            Log.i(clearVrTag, "Ignoring initial seek in Clear VR Player")
            firedInitialSeek = true
            return
        }
        if (clearVRPlayer == null) {
            return
        }

        Log.d(clearVrTag, "call seekTo $newTime")
        val initialized = clearVRPlayer?.mediaPlayer?.getIsInitialized() ?: false
        val pausedOrPausing = clearVRPlayer?.mediaPlayer?.getIsInPausingOrPausedState() ?: false
        val currentContentTime = clearVRPlayer?.controller?.currentContentTimeInMilliseconds ?: 0L
        // An initialized player that is not paused seeks at once, a paused or pausing one is
        // unpaused first and seeks in the callback, and an uninitialized one does nothing.
        if (initialized && !pausedOrPausing) {
            // if the 'time' needs to be relative to the current content time, use the TimingTypes.RelativeTime when creating the Seek command
            mediaPlayerService.onSeekStartEvent.trigger(currentContentTime.toInt())

            val seekParameters = SeekParameters(
                TimingParameters(
                    newTime - currentContentTime,
                    TimingTypes.RelativeTime
                )
            )
            clearVRPlayer?.controller?.seek(seekParameters, cbClearVRPlayerSought)
        } else {
            if (initialized && pausedOrPausing) {
                clearVRPlayer?.controller?.unpause(object : ClearVRPlayerResponseInterface {
                    override fun cbResponse(event: ClearVREvent, player: ClearVRPlayer) {
                        if (event.isSuccess) {
                            state = State.PLAYING
                            mediaPlayerService.onSeekStartEvent.trigger(currentContentTime.toInt())

                            // The offset uses the content time captured before unpausing.
                            val seekParameters = SeekParameters(
                                TimingParameters(
                                    newTime - currentContentTime,
                                    TimingTypes.RelativeTime
                                )
                            )
                            player.controller?.seek(seekParameters, cbClearVRPlayerSought)
                        }
                    }
                })
            }
        }
    }

    // Seeks to the live edge with a zero offset; onSeekStartEvent gets the last polled currentTime
    // rather than a fresh library read.
    override fun seekToLive() {
        if (clearVRPlayer == null) {
            return
        }

        Log.d(clearVrTag, "call seekToLive")
        clearVRPlayer?.mediaPlayer?.let {
            if (it.getIsInitialized()) {
                mediaPlayerService.onSeekStartEvent.trigger(currentTime.toInt())

                val seekParameters = SeekParameters(TimingParameters(0, TimingTypes.LiveEdge))
                clearVRPlayer?.controller?.seek(seekParameters, cbClearVRPlayerSought)
                return
            }
        }
        Log.w(clearVrTag, "call seekToLive cancelled - player wasn't initialized")
    }

    fun setClearVRPlayerTextureView(clearVRTextureView: ClearVRTextureView) {
        // Keeps the first view given until cleanPlayer clears it; later calls are ignored.
        if (this.clearVRTextureView == null) {
            Log.d(
                clearVrTag,
                "setClearVRPlayerTextureView ${clearVRTextureView.hashCode()}"
            )
            this.clearVRTextureView = clearVRTextureView
        }
    }

    // Sends stop only to an initialized media player; the result arrives in cbClearVRPlayerStopped
    // and in the stopped event.
    override fun stop() {
        if (clearVRPlayer == null) {
            return
        }

        Log.d(clearVrTag, "call stop")
        clearVRPlayer?.mediaPlayer?.let {
            if (it.getIsInitialized()) {
                Log.d(clearVrTag, "call stop - stopping")
                clearVRPlayer?.controller?.stop(cbClearVRPlayerStopped)
                return
            }
        }
        Log.d(clearVrTag, "stopping cancelled as player wasn't in initialized state")
    }

    // Pauses only from the playing state; Conviva hears PAUSED right away, while state becomes
    // PAUSED in the callback.
    override fun pause() {
        if (clearVRPlayer == null) {
            return
        }

        Log.d(clearVrTag, "call pause")
        clearVRPlayer?.mediaPlayer?.let {
            if (it.getIsInPlayingState()) {
                Log.d(clearVrTag, "call pause - is initialized --- pausing")
                clearVRPlayer?.controller?.pause(cbClearVRPlayerPaused)
                mediaPlayerService.onPlayerState.trigger(ConvivaSdkConstants.PlayerState.PAUSED)
            }
        }
    }

    // Unpauses only a paused or pausing initialized player and leaves a playing one alone; the
    // warning is logged only when the media player is missing or not initialized.
    override fun play() {
        if (clearVRPlayer == null) {
            return
        }

        Log.d(clearVrTag, "call play")
        clearVRPlayer?.mediaPlayer?.let {
            if (it.getIsInitialized()) {
                clearVRPlayer?.mediaPlayer?.let {
                    if (it.getIsInPausingOrPausedState()) {
                        Log.d(clearVrTag, "call play - unpausing")
                        clearVRPlayer?.controller?.unpause(cbClearVRPlayerUnpausedByPlay)
                        return
                    }
                }
                return
            }
        }
        Log.w(clearVrTag, "call play - player wasn't in initialized state")
    }

    override fun openUrl(url: String, format: Format) {
        Log.i(clearVrTag, "call openURL")

        // Blocks the calling thread for up to 15 seconds waiting for the shared permit. On timeout
        // it reports an error instead of loading, and showError may stop or clean up this
        // instance's own player.
        if (!clearVRSemaphore.tryAcquire(15, TimeUnit.SECONDS)) {
            val translation =
                vocabularyService.getTranslation("diva_clearvr_video_error")
            showError(translation, "Invalid manifest URL")
            return
        }

        Log.i(clearVrTag, "starting player after acquiring")
        loadItem(url)
    }
}
