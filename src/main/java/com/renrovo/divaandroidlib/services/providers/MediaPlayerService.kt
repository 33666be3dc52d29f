/*
 * Coordinates playback across three players, an ExoPlayer-based one, a Chromecast one and a
 * ClearVR one. currentPlayer picks one of them from chromecastMode and clearVrMode, and the
 * service republishes that player's time, duration, state, error, bitrate and caption-track events
 * through its own Event objects. Player times are untrimmed: the service subtracts trimIn to
 * expose trimmed currentTime and duration, and uses timeCodeIn to convert between absolute
 * wall-clock times and relative offsets. load rebinds every player subscription, then initialSeek
 * waits for the player to leave BUFFERING before seeking to a deep link or the trim start and
 * setting safeToDraw. Muting is derived from the multicam, modal-video, Chromecast and forced
 * flags in muteUpdate.
 */
package com.renrovo.divaandroidlib.services.providers

import android.os.Handler
import android.os.Looper
import com.conviva.sdk.ConvivaSdkConstants
import com.renrovo.divaandroidlib.BitratePreferences
import com.renrovo.divaandroidlib.events.Disposable
import com.renrovo.divaandroidlib.events.Event
import com.renrovo.divaandroidlib.events.Event0
import com.renrovo.divaandroidlib.events.subscribeCompletion
import com.renrovo.divaandroidlib.exceptions.DivaException
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.models.DRMData
import com.renrovo.divaandroidlib.models.DeepLinkType
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.models.VideoSource
import com.renrovo.divaandroidlib.services.ActivityService
import com.renrovo.divaandroidlib.services.BasicExoPlayer
import com.renrovo.divaandroidlib.services.BasicPlayer
import com.renrovo.divaandroidlib.services.ChromecastMetadata
import com.renrovo.divaandroidlib.services.ChromecastPlayer
import com.renrovo.divaandroidlib.services.ClearVrDivaPlayer
import com.renrovo.divaandroidlib.services.DivaService
import com.renrovo.divaandroidlib.services.ErrorService
import com.renrovo.divaandroidlib.services.Format
import com.renrovo.divaandroidlib.services.PreferencesService
import com.renrovo.divaandroidlib.services.State
import com.renrovo.divaandroidlib.services.StreamingType
import com.renrovo.divaandroidlib.services.TextTrack
import com.renrovo.divaandroidlib.services.VocabularyService
import com.renrovo.divaandroidlib.utils.TimeAbsolute
import com.renrovo.divaandroidlib.utils.Tuple
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.Date
import kotlin.properties.Delegates

/**
 * All three players are built from activityService.applicationContext with !!, so a null context
 * throws during construction.
 */
class MediaPlayerService(
        private val activityService: ActivityService,
        private val preferencesService: PreferencesService,
        private val vocabularyService: VocabularyService,
        private val errorService: ErrorService) : DivaService {
    //region public var
    var multicamMode = false
        set(value) {
            // Calls muteUpdate on every assignment, even when the value is unchanged.
            field = value
            muteUpdate()
        }

    var mutedForce = false
        set(value) {
            val p = field
            field = value
            // muteForceChange fires only on a real change, but the volume is recomputed on every
            // assignment.
            if (p != value) muteForceChange.trigger(value)
            muteUpdate()
        }

    var modalVideoMode = false
        set(value) {
            // Entering modal mode pauses only a PLAYING, non-LIVE_SYNC stream while no Chromecast
            // connection is in progress. Leaving it resumes only if this setter did the pause.
            // Example: a PLAYING ON_DEMAND stream set true pauses and records the flag; set false,
            // it calls play() and clears the flag.
            if (field != value) {
                field = value
                muteUpdate()
                if (field) {
                    // This early return comes after muteUpdate, so the modal mute still applies.
                    if (chromecastConnecting || streamingType === StreamingType.LIVE_SYNC || state !== State.PLAYING) {
                        return
                    }

                    resumePlaybackAfterModalVideo = true
                    pause(false)
                } else {
                    if (resumePlaybackAfterModalVideo) {
                        play()
                        resumePlaybackAfterModalVideo = false
                    }
                }
            }
        }

    /**
     * In this class it is read only by the modalVideoMode setter, where it prevents the automatic
     * pause.
     */
    var chromecastConnecting = false
    //endregion

    //region Events
    // Video Analytics management
    var streamingType: StreamingType? by Delegates.observable<StreamingType?>(null) { _, old, new ->
        if (old != new) streamingTypeChanged.trigger(new)
    }
    /**
     * Fired by the streamingType observer only when the value actually changes.
     */
    val streamingTypeChanged = Event<StreamingType?>()

    val stateChanged: Event<Tuple.Tuple2<State, State>> = Event<Tuple.Tuple2<State, State>>()
    /**
     * Assigning the same exception again does not re-fire errorChanged; videoHasStarted refuses to
     * set safeToDraw while this is non-null.
     */
    var error: DivaException? by Delegates.observable<DivaException?>(null) { _, old, new ->
        if (old != new) errorChanged.trigger(new)
    }
    internal val errorChanged = Event<DivaException?>()

    /**
     * Gates setMaxTimeReach and the trim-out pause in onTimeChanged; load resets it to false and
     * videoHasStarted sets it true.
     */
    var safeToDraw by Delegates.observable(false) { _, old, new ->
        if (old != new) safeToDrawChanged.trigger(new)
    }

    val safeToDrawChanged = Event<Boolean>()

    /**
     * Lists are compared by equality, so an identical new list neither logs nor notifies.
     */
    var ccTracks: List<TextTrack> by Delegates.observable(listOf()) { _, old, new ->
        if (old != new) {
            Logger.debug(new)
            ccTracksChange.trigger(new)
        }
    }

    val ccTracksChange = Event<List<TextTrack>>()

    /**
     * durationChange and currentTimeChange always carry trimmed values, taken from duration and
     * currentTime.
     */
    private val durationChange = Event<Long>()
    private val currentTimeChange = Event<Long>()

    /**
     * These three are triggered from onStateChange with the trimmed current time as payload.
     */
    private val videoPlayed = Event<Long>()
    private val videoPaused = Event<Long>()
    private val videoStopped = Event<Long>()
    // end Video analytics

    // Chromecast events
    private val playRequest = Event0()
    /**
     * pause completes this unless keepRequest is true; outside code reaches it through
     * pauseRequest().
     */
    private val pauseRequest = Event0()
    /**
     * Carries a trimmed target: seekTo sends the clamped trimmed time and goToLive sends the
     * trimmed duration.
     */
    private val seekRequest = Event<Long>()
    /**
     * The payload is the absolute pdt when it comes from seekToAbsolute, but the untrimmed
     * relative time when it comes from seekToUntrimmed.
     */
    val seekEnd = Event<Long>()
    // end Chromecast

    //VideoLibwrapper events
    var onPlayerState: Event<ConvivaSdkConstants.PlayerState> = Event()
    var onSeekStartEvent: Event<Int> = Event()
    var onSeekEndEvent: Event<String> = Event()
    var onPlayerError: Event<DivaException> = Event()
    //end VideoLibwrapper events
    // endregion

    init {
        // Installs the shared CookieManager as the process-wide default CookieHandler. The
        // identity check keeps later instances from reinstalling it.
        if (CookieHandler.getDefault() !== DEFAULT_COOKIE_MANAGER) {
            CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER)
        }
    }

    /**
     * These run after the first init block because Kotlin initializers run in declaration order.
     */
    val basicPlayer = BasicExoPlayer(activityService.applicationContext!!)
    val chromecastPlayer = ChromecastPlayer(activityService.applicationContext!!)
    val clearVrDivaPlayer = ClearVrDivaPlayer(activityService.applicationContext!!, vocabularyService, errorService, this)

    /**
     * Set by load and read by onManifestParsed when the ExoPlayer reports a parsed manifest.
     */
    private var drmData: DRMData? = null
    var resumePlaybackAfterModalVideo = false

    /**
     * chromecastMode takes precedence over clearVrMode in currentPlayer. load unsubscribes from
     * the old player before changing either flag, because currentPlayerUnsubscribe only reaches
     * the player the flags currently select.
     */
    var chromecastMode = false

    var clearVrMode = false

    /**
     * Absolute start of the media. Date(0) is used whenever parsing fails, so absolute conversions
     * then count from the epoch.
     */
    private var timeCodeIn = Date(0)

    /**
     * Trim bounds in untrimmed player time; a trimOut of Long.MAX_VALUE means no end trim.
     */
    private var trimIn = 0L
    private var trimOut = Long.MAX_VALUE
    var audioTrack: String? = null
        set(value) {
            // Pushed to the current player at once and again by load; null becomes an empty
            // string.
            field = value
            currentPlayer.audioTrack = value ?: ""
        }
    var ccTrack: String? = null
        set(value) {
            field = value
            currentPlayer.ccTrackSelected = value ?: ""
        }

    private var currentFormat: Format? = null
    /**
     * Its is24_7 flag redirects play to goToLive and makes seekToAbsolute and seekToUntrimmed do
     * nothing.
     */
    private var videoData = VideoDataModel()

    /**
     * Highest trimmed time reached while safeToDraw is true; it only grows unless setMaxTimeReach
     * is forced.
     */
    var maxTimeReach = 0L
    /**
     * Set when playback runs past the trimmed end. While set, play returns early and every state
     * change also fires videoStopped; reset and seekTo clear it.
     */
    private var endByTrimOut = false

    val maxTimeReachChange = Event<Long>()

    private val mainHandler = Handler(Looper.getMainLooper())

    // tag for identifying observers
    val obj = Any()

    private var mute = false
    val muteForceChange = Event<Boolean>()

    // var for resuming player state
    var seekToLiveOnResume: Boolean? = null
    /**
     * Set by goingToBackground and cleared by resumedFromBackground; while non-null,
     * streamingTypeUpdate does not reclassify live streams.
     */
    var stateToResume: State? = null

    /**
     * While true, seekToAbsolute and seekToUntrimmed do nothing, and a live resume calls play
     * instead of goToLive.
     */
    var seekInhibited = false

    companion object {
        /**
         * One manager is shared by every instance, because it becomes the process-wide default
         * handler.
         */
        private val DEFAULT_COOKIE_MANAGER = CookieManager()

        init {
            // ACCEPT_ORIGINAL_SERVER accepts cookies only from the server that set them.
            DEFAULT_COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
        }

        /**
         * Distance from the live edge, in player-time units, at or above which a live stream
         * counts as LIVE_ASYNC. Example: duration 100000 at time 55000 gives 45000, LIVE_ASYNC; at
         * time 70000 it gives 30000, LIVE_SYNC.
         */
        @JvmStatic
        val LIVE_MAX_OFFSET = 40000
    }

    //region Disposable

    override var disposables: List<Disposable> = emptyList()
    /**
     * Checked inside initialSeek so no listener is added after disposal.
     */
    private var disposed = false

    /**
     * The service drops its player subscriptions before disposing its own events. stop is skipped
     * in Chromecast mode, so disposal does not stop the cast player. It runs after the events are
     * disposed, so its safeToDraw change is not delivered.
     */
    override fun dispose() {
        super.dispose()
        activityService.onStart.unsubscribe(this)
        activityService.onPause.unsubscribe(this)
        activityService.onResume.unsubscribe(this)
        activityService.onStop.unsubscribe(this)
        activityService.onDestroy.unsubscribe(this)
        activityService.onConfigurationChanged.unsubscribe(this)
        currentPlayerUnsubscribe()
        videoPlayed.dispose()
        videoPaused.dispose()
        videoStopped.dispose()
        streamingTypeChanged.dispose()
        currentTimeChange.dispose()
        durationChange.dispose()
        stateChanged.dispose()
        errorChanged.dispose()
        safeToDrawChanged.dispose()
        playRequest.dispose()
        pauseRequest.dispose()
        seekRequest.dispose()
        maxTimeReachChange.dispose()
        muteForceChange.dispose()
        if (!chromecastMode) {
            stop()
        }
        basicPlayer.dispose()
        chromecastPlayer.dispose()

        clearVrDivaPlayer.dispose()

        disposed = true
    }
    //endregion

    //region Public Get
    val audioBitrate: Long?
        get() = currentPlayer.audioBitrate

    // Return the current player
    val currentPlayer: BasicPlayer
        get() = if (chromecastMode) chromecastPlayer else {
            // Chromecast wins over ClearVR; the ExoPlayer is used only when both flags are off.
            if (clearVrMode) clearVrDivaPlayer else {
                basicPlayer
            }
        }


    // Return the current time
    val currentTime: Long
        get() {
            // Clamped at zero. Example: trimIn 10000 and player time 8000 give -2000, so 0 is
            // returned.
            val cramped = currentPlayer.currentTime - safeTrimIn
            return if ((cramped < 0)) 0 else cramped
        }

    fun getCurrentTimeUntrimmed() = currentPlayer.currentTime

    val duration: Long
        get() {
            // A negative player duration, meaning not yet known, reads as 0.
            if (currentPlayer.duration < 0) return 0
            // The trimmed duration ends at trimOut or at the media end, whichever is earlier.
            // Example: trimIn 5000, trimOut 65000 and player duration 100000 give min(60000,
            // 95000) = 60000.
            val minDuration = minOf(trimOut - safeTrimIn, currentPlayer.duration - safeTrimIn)
            return if (minDuration >= 0) minDuration else 0
        }

    val durationUntrimmed: Long
        get() {
            return currentPlayer.duration
        }

    val safeTrimIn: Long
        get() {
            val durationUntrimmed = durationUntrimmed
            // A trimIn beyond the known duration is ignored. While the duration is still 0 or
            // negative, any positive trimIn is ignored, so trimmed and untrimmed times match until
            // the duration arrives.
            return if (trimIn > durationUntrimmed) 0 else trimIn
        }


    val safeTrimOut: Long
        get() {
            val durationUntrimmed = durationUntrimmed
            // Returns 0 whenever trimOut exceeds the duration, including the Long.MAX_VALUE
            // default.
            return if (trimOut > durationUntrimmed) 0 else trimOut
        }

    val state: State
        get() {
            return currentPlayer.state
        }

    val videoBitrate: Long?
        get() {
            return currentPlayer.videoBitrate
        }

    /**
     * These accessors hand out the internal events so callers can subscribe.
     */
    fun videoDurationUpdated(): Event<Long> = durationChange

    fun videoError(): Event<DivaException?> = errorChanged

    fun videoModeChanged(): Event<StreamingType?> = streamingTypeChanged

    fun videoTimeUpdated(): Event<Long> = currentTimeChange
    //endregion

    //region Public method
    var canPlay = true

    /**
     * Stores the new model and recomputes timeCodeIn. When the preferred source's offset changed
     * and adjustment is requested, maxTimeReach shifts by the old start minus the new start, each
     * start being timeCodeIn plus trimin. Example: old trimin 2000 and new trimin 5000 on the same
     * timeCodeIn give diff -3000.
     */
    fun receiveVideodata(oldVideoData: VideoDataModel?, new: VideoDataModel, adjustMaxTimeReach: Boolean) {
        this.videoData = new
        chromecastPlayer.receiveVideodata(oldVideoData, new)

        // take timeCodeIn from new videoData object
        timeCodeIn = TimeAbsolute.parse(new.timeCodeInWithOffset) ?: Date(0)

        oldVideoData?.let {
            if (adjustMaxTimeReach && it.preferredVideoSource.offset != new.preferredVideoSource.offset) {
                val oldendTime = (TimeAbsolute.parse(it.timeCodeInWithOffset) ?: Date(0)).time + it.triminWithOffset
                val newendTime = (TimeAbsolute.parse(new.timeCodeInWithOffset)?:Date(0)).time + new.triminWithOffset

                val diff = oldendTime - newendTime
                // Forced, so the value may drop and applies even before safeToDraw.
                setMaxTimeReach(maxTimeReach + diff, true)
            }
        }
    }

    // Recommendation state
    fun receiveRecommendationState(recommendationState: Boolean) {
        chromecastPlayer.receiveRecommendationState(recommendationState)
    }

    // Set Bitrate preference setting values
    fun receiveBitratePreferences(bitratePreferences: BitratePreferences) {
        // The stored videoBitrate is in kbps, written by onBitrateChanged; 0 means nothing was
        // stored, so the configured starting bitrate is used. The == true test handles a nullable
        // flag.
        basicPlayer.maxBitrateKbps = bitratePreferences.maxBitrateKbps
        basicPlayer.minBitrateKbps = bitratePreferences.minBitrateKbps
        if (bitratePreferences.useLastBitrateUsedAsStartingBitrate == true) {
            val lastBitrateUsed = preferencesService.sharedPreferences.getInt("videoBitrate", 0)
            val startingBitrateKbps = if (lastBitrateUsed == 0) bitratePreferences.startingBitrateKbps else lastBitrateUsed
            basicPlayer.startingBitrateKbps = startingBitrateKbps
        } else {
            basicPlayer.startingBitrateKbps = bitratePreferences.startingBitrateKbps
        }
    }

    /**
     * Re-applies the defaults. Setting streamingType from null to ON_DEMAND fires
     * streamingTypeChanged during construction. The manifest hook starts DRM setup in
     * onManifestParsed.
     */
    init {
        timeCodeIn = Date(0)
        trimIn = 0
        trimOut = java.lang.Long.MAX_VALUE
        streamingType = StreamingType.ON_DEMAND
        basicPlayer.manifestParsed.subscribe(this) { arg -> this.onManifestParsed(arg) }
    }

    /**
     * Seeks immediately instead of waiting for the player to leave BUFFERING. It offsets by raw
     * trimIn because safeTrimIn depends on a duration that may not be known yet. There is no range
     * check, and the local tag o keys the one-shot listener.
     */
    private fun initialSeekFast(initialStreamingType: StreamingType, deepLink: Long?, deepLinkType: DeepLinkType) {
        val o = Any()
        var initialPosition: Long? = null
        if (deepLink != null) {
            initialPosition = if (deepLinkType == DeepLinkType.ABSOLUTE) {
                timeAbsoluteToRelative(deepLink)
            } else {
                deepLink
            }
            initialPosition += trimIn
        }
        else {
            if (trimIn != 0L && initialStreamingType === StreamingType.ON_DEMAND) { // permanently offsetting VOD
                initialPosition = trimIn + 0
            }
        }


        if (initialPosition != null) {
            currentPlayer.seekTo(initialPosition)

            stateChanged.subscribe(o) { args ->
                if (args.first === State.BUFFERING) {
                    stateChanged.unsubscribe(o)

                    Logger.debug("Player went out of BUFFERING again")
                    videoHasStarted()
                }
            }
        }
        else videoHasStarted()

    }

    /**
     * Clearing listeners tagged obj first keeps repeated loads from stacking them. On the first
     * exit from BUFFERING the duration is known, so the target uses safeTrimIn. After seeking, a
     * second exit from BUFFERING triggers videoHasStarted. Example: relative deep link 30000,
     * trimIn 5000, duration 60000 gives untrimmed target 35000.
     */
    private fun initialSeek(initialStreamingType: StreamingType, deepLink: Long?, deepLinkType: DeepLinkType) {
        stateChanged.unsubscribe(obj)

        disposables += stateChanged.subscribeCompletion(obj) {
            if (it.first === State.BUFFERING) {
                stateChanged.unsubscribe(obj)
                var seekTarget: Long? = null
                if (deepLink != null) {
                    val pDate = if (deepLinkType == DeepLinkType.ABSOLUTE) {
                        timeAbsoluteToRelative(deepLink)
                    } else {
                        deepLink
                    }

                    val d = duration

                    // A deep link outside 1..duration is dropped: there is no seek and
                    // videoHasStarted runs at once.
                    if (pDate >= 1 && pDate <= d) {
                        seekTarget = pDate + safeTrimIn
                    }
                }
                else {
                    if (safeTrimIn != 0L && initialStreamingType === StreamingType.ON_DEMAND)  { // permanently offsetting VOD
                        seekTarget = safeTrimIn + 0
                    }
                }

                if (seekTarget != null) {
                    seekToUntrimmed(seekTarget)
                    // If the service was disposed meanwhile, the second listener is not added, so
                    // safeToDraw stays false.
                    if (disposed) {
                        return@subscribeCompletion
                    }

                    disposables += stateChanged.subscribe(obj) { args ->
                        if (args.first === State.BUFFERING) {
                            stateChanged.unsubscribe(obj)
                            Logger.debug("Player went out of BUFFERING again")
                            videoHasStarted()
                        }

                    }

                } else {
                    videoHasStarted()
                }
            }
        }
    }

    private fun onBitrateChanged(bitrate: Long?) {
        if (bitrate != null && bitrate > 0) {
            // Stored in kbps. Example: 2500000 becomes 2500; null or non-positive bitrates are not
            // stored.
            preferencesService.sharedPreferences.edit().putInt("videoBitrate", (bitrate / 1000).toInt()).apply()
        }
    }

    private fun onManifestParsed(manifestUrl: String?) {
        // A non-empty license URL from the DRM data wins; otherwise the manifest URL is used, and
        // when both are null no DRM callback is set.
        var licenceUrl = drmData?.licenseUrl
        if (licenceUrl != null && !licenceUrl.isEmpty()) {
        } else {
            licenceUrl = null
        }

        val urlToUse = licenceUrl ?: manifestUrl ?: return

        basicPlayer.drmCallbackInit(urlToUse, drmData?.token)
    }

    fun muteUpdate() {
        // && binds tighter than ||, so forced mute applies even in Chromecast mode, while multicam
        // and modal muting do not. Example: Chromecast on, modal on, not forced gives unmuted.
        setMute((multicamMode || modalVideoMode) && !chromecastMode || mutedForce)
    }

    private fun onStateChange(from: State, to: State) {
        // While the trim-out flag is set, videoStopped fires in addition to the when branch, so a
        // pause after trim-out sends both stopped and paused.
        if (endByTrimOut) {
            videoStopped.trigger(currentTime)
        }

        when (to) {
            State.PLAYING -> videoPlayed.trigger(currentTime)
            State.PAUSED -> videoPaused.trigger(currentTime)
            State.BUFFERING -> {
            }
            else -> videoStopped.trigger(currentTime)
        }

        // Fired after the analytics events; initialSeek's listeners react to it.
        stateChanged.trigger(Tuple.Tuple2(from, to))
    }

    private fun onTimeChanged(currTime: Long) {
        // The argument is not used; the trimmed time is read instead.
        val currentTime = currentTime

        currentTimeChange.trigger(currentTime)
        setMaxTimeReach(currentTime, false)

        // 500 ms tolerance past the trimmed end
        if (safeToDraw && currentTime > duration + 500) {
            // Example: trimmed duration 60000 pauses once currentTime passes 60500, and play stays
            // blocked until seekTo or reset.
            endByTrimOut = true
            pause(false)
        }
    }

    private fun setMute(val_: Boolean) {
        mute = val_
        // Only the current player's volume changes; after a player switch, load's muteUpdate
        // reapplies the value.
        currentPlayer.volume = if (mute) 0f else 1f
    }

    private fun streamingTypeUpdate() {
        // Uses untrimmed player values and classifies only live streams, and only while no
        // background resume is pending.
        if (streamingType !== StreamingType.ON_DEMAND && stateToResume == null) {
            val diff = currentPlayer.duration - currentPlayer.currentTime

            Logger.debug("Live offset $diff (" + currentPlayer.currentTime + " - " + currentPlayer.duration + ")")

            if (diff >= LIVE_MAX_OFFSET) {
                streamingType = StreamingType.LIVE_ASYNC
            } else {
                streamingType = StreamingType.LIVE_SYNC
            }
        }
    }


    private fun videoHasStarted() {
        // An existing error keeps safeToDraw false, so drawing stays blocked after a failed load.
        if (error == null) {
            Logger.debug("safe to draw")
            safeToDraw = true
        }
    }

    /**
     * Removes the listeners tagged with this service from the player the mode flags currently
     * select.
     */
    fun currentPlayerUnsubscribe() {
        currentPlayer.currentTimeChanged.unsubscribe(this)
        currentPlayer.durationChanged.unsubscribe(this)
        currentPlayer.stateChanged.unsubscribe(this)
        currentPlayer.errorChanged.unsubscribe(this)
        currentPlayer.videoBitrateChanged.unsubscribe(this)
        currentPlayer.ccTracksChange.unsubscribe(this)
    }

    fun currentTimeAbsolute(): Date {
        // Adds safeTrimIn back, so the result is timeCodeIn plus the untrimmed player time once
        // that time is at least trimIn. Example: trimIn 5000 and player time 12000 give timeCodeIn
        // plus 12000.
        return Date(timeCodeIn.time + currentTime + safeTrimIn)
    }


    @JvmOverloads
    fun pause(keepRequest: Boolean = false) {
        if (!keepRequest) pauseRequest.complete()
        currentPlayer.pause()
    }

    fun pauseRequest(): Event0 {
        return pauseRequest
    }

    fun goingToBackground(shouldSkip: Boolean?) {
        // The !! makes a null argument throw. Otherwise the state and live-sync flag are saved for
        // resumedFromBackground, and only local playback is paused.
        if (shouldSkip!!) return
        stateToResume = state
        seekToLiveOnResume = streamingType === StreamingType.LIVE_SYNC
        if (!chromecastMode) pause(false)
    }

    /**
     * Loads media in the current player.
     */
    @JvmOverloads
    fun load(videoUrl: String, format: Format?, clearVrMode: Boolean, drmData: DRMData?, streamingType: StreamingType, autoPlay: Boolean = true,
             deepLinkType: DeepLinkType = DeepLinkType.RELATIVE,
             deepLink: Long? = null,
             chromecastMode: Boolean = false,
             metadata: ChromecastMetadata? = null
    ) {
        // A null or empty URL is replaced with the invalid source URI, so the player is always
        // given a URL.
        var videoUrl: String? = videoUrl
        Logger.debug("Opening " + videoUrl)
        // Drawing stays blocked until initialSeek calls videoHasStarted; ClearVR mode unblocks it
        // right away below.
        safeToDraw = false

        if (videoUrl.isNullOrEmpty()) {
            videoUrl = null
        }

        if (videoUrl == null) {
            videoUrl = VideoSource.invalid().uri
        }

        this.drmData = drmData
        this.currentFormat = format
        this.streamingType = streamingType

        // Must come before the mode flags change, or the old player keeps delivering events to
        // this service.
        currentPlayerUnsubscribe()
        this.chromecastMode = chromecastMode
        this.clearVrMode = clearVrMode
        if (clearVrMode) {
            safeToDraw = true
        }
        currentPlayer.videoBitrateChanged.subscribeCompletion(this) { onBitrateChanged(it) }

        // Not forced, so this only takes effect in ClearVR mode, where safeToDraw was just set.
        setMaxTimeReach(currentTime, false)

        // onTimeChanged already fires currentTimeChange, so each time tick fires it twice.
        currentPlayer.currentTimeChanged.subscribe(this) {
            streamingTypeUpdate()

            onTimeChanged(it)

            currentTimeChange.trigger(currentTime)
        }
        // Also runs onTimeChanged, so a shrinking duration can trigger the trim-out pause.
        currentPlayer.durationChanged.subscribe(this) {
            streamingTypeUpdate()

            onTimeChanged(it)

            durationChange.trigger(duration)
        }
        currentPlayer.stateChanged.subscribe(this) { onStateChange(it.first, it.second) }
        currentPlayer.errorChanged.subscribe(this) { error = it }
        currentPlayer.ccTracksChange.subscribe(this) { ccTracks = currentPlayer.ccTracks }

        // Pushes the new player's initial duration, tracks and a cleared error to subscribers.
        durationChange.trigger(duration)
        ccTracks = currentPlayer.ccTracks
        error = null

        if (chromecastMode) {
            // The local player is paused so it does not play alongside the cast or ClearVR player.
            basicPlayer.pause()
            chromecastPlayer.chromecastMetadata = metadata ?: ChromecastMetadata.empty()
        }

        if (this.clearVrMode) {
            basicPlayer.pause()
        }

        currentPlayer.audioTrack = audioTrack ?: ""
        currentPlayer.ccTrackSelected = ccTrack ?: ""

        val formats = listOf(Format.HLS, Format.HLS_V3)

        // Sets up DRM in advance only for HLS formats on the ExoPlayer with valid DRM data. Other
        // cases rely on onManifestParsed, and a null format skips this even though openUrl
        // defaults to HLS.
        if (formats.indexOf(format) > -1 && currentPlayer == basicPlayer && drmData != null && drmData.valid()) {
            basicPlayer.drmCallbackInit(drmData.licenseUrl, drmData.token)
        }

        currentPlayer.openUrl(videoUrl, format ?: Format.HLS)

        if (autoPlay) currentPlayer.play()

        // Re-applies the mute to the newly selected player before the initial-seek listener is
        // registered.
        muteUpdate()
        initialSeek(streamingType, deepLink, deepLinkType)

    }


    /**
     * Sets the volume directly without updating mute or the flags, so the next muteUpdate
     * overrides it.
     */
    fun mute(muted: Boolean) {
        if (muted) {
            currentPlayer.volume = 0f
        } else {
            currentPlayer.volume = 1f
        }
    }

    fun play() {
        // A 24/7 stream resumes at the live edge rather than at its paused position.
        if (endByTrimOut) return
        if (!canPlay) return
        playRequest.complete()

        if(videoData.is24_7()){
            goToLive()
        }
        else{
            currentPlayer.play()
        }
    }

    fun playRequest(): Event0 {
        return playRequest
    }

    fun reset() {
        endByTrimOut = false
        canPlay = true
    }

    fun restart() {
        // Rewinds to untrimmed zero and forces maxTimeReach back to 0.
        currentPlayer.currentTime = 0
        setMaxTimeReach(0, true)
    }

    fun goToLive() {
        // Sends the trimmed duration as the seek request before jumping to the live edge.
        seekRequest.trigger(duration)
        playRequest.complete()
        currentPlayer.seekToLive()
    }

    fun resumedFromBackground(skipSeekToLive: Boolean, hasModalVideo: Boolean, hasMultiCam: Boolean) {
        if (activityService.applicationContext == null) {
            return
        }
        if (skipSeekToLive) {
            return
        }

        // A null saved state, meaning goingToBackground never ran, counts as not paused and not
        // false, so it leads to goToLive below.
        val isResumedPaused = this.stateToResume === State.PAUSED

        if (seekToLiveOnResume == false || isResumedPaused) {
            if (currentPlayer.currentTime != 0L) {
                // Re-seeks 1 past the current untrimmed position before restoring the play or
                // pause state.
                seekToUntrimmed(currentPlayer.currentTime + 1)
            }
            if (isResumedPaused) {
                pause(false)
            } else if (!chromecastMode) {
                if (hasModalVideo || hasMultiCam) {
                    pause(false)
                } else {
                    play()
                }
            }
        } else {
            if (!seekInhibited) {
                goToLive()
            } else {
                play()
            }
            muteUpdate()
        }
        // Clearing these lets streamingTypeUpdate classify live streams again.
        seekToLiveOnResume = null
        stateToResume = null
    }

    fun safeToDraw(): Event<Boolean> {
        return safeToDrawChanged
    }

    fun seekEnd(): Event<Long> {
        return seekEnd
    }

    //Chromecast synchronization
    fun seekEndNotify(pDate: Long) {
        seekEnd.trigger(pDate)
    }

    fun seekRequest(): Event<Long> {
        return seekRequest
    }

    fun seekTo(time: Long) {
        var time = time
        // The trimmed time is clamped to 0..duration-100, then trimIn is added. Example: duration
        // 60000 and time 70000 give 59900, and trimIn 5000 makes it 64900. endByTrimOut is cleared
        // even when the seek itself is inhibited.
        if (time < 0) time = 0
        if (time >= duration) time = maxOf(duration - 100, 0)
        seekRequest.trigger(time)
        time += safeTrimIn
        Logger.debug("Seeking to " + time + " of " + currentPlayer.duration + " (untrimmed values)")
        seekToUntrimmed(time)
        if (endByTrimOut) endByTrimOut = false
    }

    fun seekToAbsolute(pdt: Long?) {
        if(pdt == null) return

        // Unlike seekToUntrimmed, every check here runs on the absolute time converted to
        // untrimmed player time.
        if(videoData.is24_7()){
            return;
        }

        if (seekInhibited) return

        // On-demand seeks return before seekEndNotify; live seeks at or past the duration go to
        // the live edge.
        if (streamingType === StreamingType.ON_DEMAND) {
            currentPlayer.seekTo(timeAbsoluteToRelative(pdt) + safeTrimIn)
            return
        } else if (timeAbsoluteToRelative(pdt) + safeTrimIn >= currentPlayer.duration) {
            goToLive()
        } else {
            currentPlayer.seekTo(timeAbsoluteToRelative(pdt) + safeTrimIn)
        }
        seekEndNotify(pdt)
    }

    fun seekToDate(date: Date?, offset: Long?) {
        var offset = offset
        // A null offset counts as 0; the resulting time still goes through seekTo's clamping.
        if (offset == null) offset = 0L
        if (date == null) {
            Logger.error("missing date")
            return
        }
        val pdt = date.time + offset
        val seekTo = timeAbsoluteToRelative(pdt)
        seekTo(seekTo)
    }

    fun seekToUntrimmed(time: Long?) {
        if (time == null) return

        if(videoData.is24_7()){
            return;
        }

        if (seekInhibited) return

        // Same split as seekToAbsolute, except that seekEnd receives the untrimmed time.
        if (streamingType === StreamingType.ON_DEMAND) {
            currentPlayer.seekTo(time)
            return
        } else if (time >= currentPlayer.duration) {
            goToLive()
        } else {
            currentPlayer.seekTo(time)
        }
        seekEndNotify(time)
    }

    fun setTimeCodeIn(timeCodeIn: Date) {
        this.timeCodeIn = timeCodeIn
    }

    /**
     * Notifies the new trimmed duration and time; setTrimIn and setTrimOut change the bounds
     * without notifying anyone.
     */
    fun setTrim(trimIn: Long, trimOut: Long) {
        this.trimIn = trimIn
        this.trimOut = trimOut
        durationChange.trigger(duration)
        currentTimeChange.trigger(currentTime)
    }

    fun setTrimIn(trimIn: Long) {
        this.trimIn = trimIn
    }

    fun setTrimOut(trimOut: Long) {
        this.trimOut = trimOut
    }

    fun stop() {
        safeToDraw = false
        pause(false)
        currentPlayer.stop()
    }

    fun timeAbsoluteToRelative(pdt: Long): Long {
        // Example: trimIn 5000 and pdt equal to timeCodeIn plus 35000 give 30000. An exact 0
        // becomes 1 so initialSeek's >= 1 check accepts the start; negative results pass through.
        val result = pdt - timeCodeIn.time - safeTrimIn
        return if (result == 0L) 1L else result
    }

    fun timeToAbsolute(time: Long): Date {
        // Inverse of timeAbsoluteToRelative, apart from the 0-to-1 adjustment.
        return Date(timeCodeIn.time + time + safeTrimIn)
    }

    fun setMaxTimeReach(maxTime: Long, force: Boolean) {
        // Reads as force || (grows && safeToDraw). Example: at 30000 with safeToDraw true, an
        // unforced 25000 leaves the value unchanged.
        if (force || maxTimeReach < maxTime && safeToDraw) {
            maxTimeReach = maxTime
            maxTimeReachChange.trigger(maxTime)
        }
    }
}
//endregion
