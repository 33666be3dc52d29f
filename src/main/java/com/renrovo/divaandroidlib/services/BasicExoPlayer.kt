/*
 * Wraps an ExoPlayer SimpleExoPlayer behind the BasicPlayer interface, turning a URL and a Format
 * into a media source, handling Widevine DRM licensing, and republishing playback state, position,
 * errors, tracks, bitrates and metadata as Event objects. The caller calls openUrl first, then
 * play, pause, seek and the track setters, and dispose at the end. Player callbacks feed the state
 * and error properties. A polling timer, running only while the player is ready, copies position
 * and duration. Load callbacks arrive through a fan-out listener on the main handler. The
 * observable properties fire their events only when a value really changes.
 */
package com.renrovo.divaandroidlib.services

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.events.Event
import com.renrovo.divaandroidlib.exceptions.DRMException
import com.renrovo.divaandroidlib.exceptions.DivaException
import com.renrovo.divaandroidlib.exceptions.Errors
import com.renrovo.divaandroidlib.exceptions.VideoException
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.utils.TimerEx
import com.renrovo.divaandroidlib.utils.Tuple
import com.renrovo.divaandroidlib.utils.exo_extension.DeltaDashManifestParser
import com.renrovo.divaandroidlib.utils.exo_extension.DeltaHttpDataSource
import com.renrovo.divaandroidlib.utils.exo_extension.OnManifestParsedListener
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.DrmSession
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.ExoMediaDrm
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SeekParameters
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.hls.DefaultHlsDataSourceFactory
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.MetadataOutput
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.util.Util
import java.io.IOException
import kotlin.properties.Delegates

/**
 * Acts as the player listener, the manifest-parse listener of the DASH parser, and a media-source
 * listener all at once, so every callback ends up updating the same fields and events.
 */
class BasicExoPlayer(val context: Context) : BasicPlayer, Player.Listener, OnManifestParsedListener, MediaSourceEventListener, MetadataOutput {

    /**
     * Fans each media-source callback out to every registered listener in turn, so one object can
     * be attached to a media source while several parties receive the loads.
     */
    class MediaSourceEventListenerBase : MediaSourceEventListener {
        /**
         * Kept in insertion order; adding the same listener twice makes it receive each callback
         * twice, and remove drops only one copy.
         */
        private val listeners = mutableListOf<MediaSourceEventListener>()

        fun addListener(listener: MediaSourceEventListener) {
            listeners.add(listener)
        }

        fun removeListener(listener: MediaSourceEventListener) {
            listeners.remove(listener)
        }

        override fun onLoadStarted(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
            for (listener in listeners) {
                listener.onLoadStarted(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData)
            }
        }

        override fun onLoadCompleted(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
            for (listener in listeners) {
                listener.onLoadCompleted(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData)
            }
        }

        override fun onLoadError(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData, error: IOException, wasCanceled: Boolean) {
            for (listener in listeners) {
                listener.onLoadError(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData, error, wasCanceled)
            }
        }

        override fun onLoadCanceled(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
            for (listener in listeners) {
                listener.onLoadCanceled(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData)
            }
        }

        override fun onUpstreamDiscarded(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId, mediaLoadData: MediaLoadData) {
            for (listener in listeners) {
                listener.onUpstreamDiscarded(windowIndex, mediaPeriodId, mediaLoadData)
            }
        }

        override fun onDownstreamFormatChanged(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, mediaLoadData: MediaLoadData) {
            for (listener in listeners) {
                listener.onDownstreamFormatChanged(windowIndex, mediaPeriodId, mediaLoadData)
            }
        }

        /**
         * Drops every registered listener; callbacks that arrive afterwards reach nobody.
         */
        internal fun dispose() {
            listeners.clear()
        }
    }

    /**
     * Holds the license request handler used when DRM sessions are created; it stays null until
     * drmCallbackInit runs and is set back to null after a DRM session error.
     */
    private var drmCallback: HttpMediaDrmCallback? = null
    private var mediaSource: MediaSource? = null
    /**
     * The url and format of the last openUrl are kept so drmCallbackInit can rebuild the same
     * stream with new license settings.
     */
    private var url: String? = null
    private var format: Format? = null
    /**
     * The license URL and token from the last accepted drmCallbackInit call, used to skip repeated
     * calls with identical arguments.
     */
    private var oldlicenseUrl:String? = null
    private var oldToken:String? = null

    /**
     * The polling timer assigns this on every tick, but the observer fires currentTimeChanged only
     * when the value differs from the previous one.
     */
    override var currentTime: Long by Delegates.observable(0L) { _, old, new ->
        if (old != new) currentTimeChanged.trigger(new)
    }
    override val currentTimeChanged = Event<Long>()


    override var duration: Long by Delegates.observable(0L) { _, old, new ->
        if (old != new) durationChanged.trigger(new)
    }
    override val durationChanged = Event<Long>()

    /**
     * Every assignment is logged, even a repeat of the current state, while stateChanged receives
     * the (old, new) pair only on a real change.
     */
    override var state: State by Delegates.observable(State.NULL) { _, old, new ->
        Logger.debug("$old => $new")
        if (old != new) stateChanged.trigger(Tuple.Tuple2(old, new))
    }
    override val stateChanged = Event<Tuple.Tuple2<State, State>>()

    /**
     * Setting null clears the error; errorChanged fires for both setting and clearing, and never
     * for the same value twice.
     */
    override var error: DivaException? by Delegates.observable(null as DivaException?) { _, old, new ->
        if (old != new) errorChanged.trigger(new)
    }
    override val errorChanged = Event<DivaException?>()

    override val ccTracksChange = Event<List<TextTrack>>()

    override val framerateChanged = Event<Float>()

    override val videoBitrateChanged = Event<Long>()

    override val audioBitrateChanged = Event<Long>()

    val metadataEvent = Event<Metadata>()

    private var mainLooper: Looper = Looper.getMainLooper()
    /**
     * Handler bound to the main looper; media-source callbacks and the DRM-driven rebuild are both
     * delivered through it, so they run on the main thread.
     */
    private val mainHandler = Handler(mainLooper)

    /**
     * Stays null until openUrl builds it and is cleared again by dispose; getMediaSource returns
     * null while it is null.
     */
    private var dataSourceFactory: DataSource.Factory? = null
    override var framerate:Float? = null
        private set
    override var videoBitrate:Long? = null
        private set
    /**
     * The last frame rate and bitrates that were reported, compared against new loads so each
     * changed event fires only when the value moves.
     */
    private var currentFrameRate:Float? = null
    private var currentVideoBitrate:Long? = null

    override var audioBitrate:Long? = null
        private set
    private var currentAudioBitrate:Long? = null

    /**
     * Shared by the adaptive track selection and the data sources, so bandwidth estimates gathered
     * while loading steer the variant chosen.
     */
    private val bandwidthMeter :DefaultBandwidthMeter = DefaultBandwidthMeter.Builder(context).build()

    /**
     * Replaced by onTracksChanged; ccTracksChange fires only when the new list is not equal to the
     * old one.
     */
    override var ccTracks: List<TextTrack> by Delegates.observable(listOf()) { _, old, new -> if (old != new) ccTracksChange.trigger(new) }

    /**
     * Drives position and duration polling; it is started and stopped only by
     * onPlayerStateChanged.
     */
    private val pollingTimer = TimerEx(250)

    /**
     * Null when the Widevine framework DRM could not be created; in that case every media source
     * is built with DRM unsupported.
     */
    private var mediaDrm : FrameworkMediaDrm? = null
    var trackSelector: DivaDefaultTrackSelector
    val player: SimpleExoPlayer
    val manifestParsed = Event<String?>()

    override var minBitrateKbps: Int? = null
    override var maxBitrateKbps: Int? = null
    override var startingBitrateKbps: Int? = null


    /**
     * Created once and reused for every media source built, so listeners added to it survive a
     * stream change.
     */
    var mediaSourceEventListener = MediaSourceEventListenerBase()
        private set

    /**
     * Every HTTP request, for media and for license calls alike, goes through DeltaHttpDataSource
     * with a user agent derived from the app name string resource.
     */
    private fun buildHttpDataSourceFactory(): HttpDataSource.Factory {
        return DeltaHttpDataSource.Factory()
            .setUserAgent(
                Util.getUserAgent(
                    context,
                    context.getString(R.string.diva_app_name)
                )
            )
    }

    /**
     * Passing null instead of the shared meter keeps those loads out of the bandwidth estimate;
     * the DASH manifest loader is built this way.
     */
    private fun buildDataSourceFactory(bandwidthMeter: DefaultBandwidthMeter?): DataSource.Factory {
        return DefaultDataSourceFactory(context, bandwidthMeter, buildHttpDataSourceFactory())
    }

    /**
     * Builds the DRM session manager each time a media source asks for one, reading the current
     * mediaDrm and the callback that was passed in.
     */
    private fun getDrmSessionProvider(callback: HttpMediaDrmCallback?): DrmSessionManager {
        var mCb = callback
        // Without a framework DRM instance no session manager can be built, so protected content
        // cannot play and clear content is unaffected.
        val drm = mediaDrm ?: return DrmSessionManager.DRM_UNSUPPORTED
        // With no license callback configured, a callback with a null default license URL is used,
        // so the license address can come only from the content itself.
        if (mCb == null) {
            mCb =
                HttpMediaDrmCallback(null, buildHttpDataSourceFactory())
        }
        return DefaultDrmSessionManager.Builder()
            .setUuidAndExoMediaDrmProvider(C.WIDEVINE_UUID, ExoMediaDrm.AppManagedProvider(drm))
            .build(mCb)
    }

    /**
     * Order matters here: the DRM instance and track selector must exist before the player is
     * built, and the listener and timer hookups need the built player.
     */
    init {
        try {
            // A failure here is only logged and leaves mediaDrm null, which getDrmSessionProvider
            // then treats as DRM unsupported.
            mediaDrm = FrameworkMediaDrm.newInstance(C.WIDEVINE_UUID)
            try {
                mediaDrm!!.let {
                    // Requests the L3 Widevine security level; if the device rejects the property,
                    // the error is logged and the default level is kept.
                    it.setPropertyString("securityLevel", "L3")
                }
            } catch (e: Exception) {
                Logger.error("Failed to set media drm security level to L3")
            }
        } catch (e: java.lang.Exception) {
            Logger.error(e)
        }

        val trackSelectionFactory = DivaAdaptiveTrackSelection.Factory(bandwidthMeter)
        trackSelector = DivaDefaultTrackSelector(trackSelectionFactory)

        player = SimpleExoPlayer.Builder(context)
            .setSeekParameters(SeekParameters.EXACT)
            .setTrackSelector(trackSelector)
            .build()
        // The engine also drives the player from network callbacks; the ExoPlayer this code was
        // written for only logged such calls, while 2.14 throws unless told otherwise.
        player.setThrowsWhenUsingWrongThread(false)

        player.addListener(this)

        // Negative positions are reported as 0, and an unknown duration, which ExoPlayer reports
        // as a negative value, is also reported as 0.
        pollingTimer.timerTick.subscribe(this) {
            currentTime = if (player.currentPosition < 0) 0 else player.currentPosition
            duration = if (player.duration >= 0) player.duration else 0
        }
        // Registers this object with the fan-out listener, so its onLoadCompleted receives loads
        // from every media source built later.
        mediaSourceEventListener.addListener(this)
    }

    /**
     * Returns null when openUrl has not built the data source factory yet or after dispose, and
     * also when building fails, in which case error is set to a VideoException before null is
     * returned.
     */
    private fun getMediaSource(url: String, format: Format): MediaSource? {
        val uri = Uri.parse(url)
        return dataSourceFactory?.let {
            try {
                when (format) {
                    // MP4, CHROMECAST and UNSUPPORTED all become a progressive source with the
                    // default extractors. Each DRM provider lambda reads drmCallback when a
                    // session manager is requested, not when the source is built.
                    Format.MP4, Format.CHROMECAST, Format.UNSUPPORTED -> ProgressiveMediaSource.Factory(it, DefaultExtractorsFactory()).setDrmSessionManagerProvider {
                        getDrmSessionProvider(drmCallback)
                    }.createMediaSource(MediaItem.fromUri(uri))
                    // Smooth Streaming: chunk data uses the shared factory, and manifest loads get
                    // a separate factory that also reports to the bandwidth meter.
                    Format.IIS -> SsMediaSource.Factory(
                        DefaultSsChunkSource.Factory(it),
                        buildDataSourceFactory(bandwidthMeter)
                    ).setDrmSessionManagerProvider {
                        getDrmSessionProvider(drmCallback)
                    }.createMediaSource(MediaItem.fromUri(uri))

                    // DASH sets a live presentation delay of 30 * 1000 = 30000 ms with the
                    // override flag on, and parses manifests with DeltaDashManifestParser, which
                    // reports back to onManifestParsed.
                    Format.DASH -> DashMediaSource.Factory(
                        DefaultDashChunkSource.Factory(it),
                        buildDataSourceFactory(null)
                    ).setLivePresentationDelayMs((30 * 1000).toLong(), true).setManifestParser(
                        DeltaDashManifestParser(this)
                    )
                        .setDrmSessionManagerProvider {
                            getDrmSessionProvider(drmCallback)
                        }.createMediaSource(MediaItem.fromUri(uri))
                    // HLS and HLS_V3 are built the same way and differ only in the enum value.
                    Format.HLS -> HlsMediaSource.Factory(
                        DefaultHlsDataSourceFactory(it)
                    ).setDrmSessionManagerProvider {
                        getDrmSessionProvider(drmCallback)
                    }.createMediaSource(MediaItem.fromUri(uri))
                    Format.HLS_V3 -> HlsMediaSource.Factory(
                        DefaultHlsDataSourceFactory(it)
                    ).setDrmSessionManagerProvider {
                        getDrmSessionProvider(drmCallback)
                    }.createMediaSource(MediaItem.fromUri(uri))
                }.apply {
                    // Attaches the fan-out listener with the main handler, so load callbacks run
                    // on the main thread whichever format was chosen.
                    addEventListener(mainHandler, mediaSourceEventListener)
                }
            } catch (e: Exception) {
                Logger.error(e)
                // The creation failure is wrapped as a source IOException, so observers receive it
                // as a video error like a playback failure.
                error = VideoException(ExoPlaybackException.createForSource(IOException(e)), Errors.videoError())
                null
            }
        }
    }

    /**
     * Stores url and format for later rebuilds, builds the data source factory the media source
     * needs, applies the bitrate limits, and only then hands the source to the player and prepares
     * it.
     */
    override fun openUrl(url: String, format: Format) {

        this.url = url
        this.format = format
        dataSourceFactory = buildDataSourceFactory(bandwidthMeter)
        // If this returns null, the player is left untouched and error already holds the reason.
        mediaSource = getMediaSource(url,format)

        // The limits are in kbps while the selector takes bits per second, for example 2500 kbps
        // becomes 2500000. The product is an Int, so the kbps value must stay at or below 2147483.
        // Each setParameters call builds on the parameters left by the previous one.
        if (maxBitrateKbps != null) {
            trackSelector.setParameters(
                trackSelector.parameters.withMaxVideoBitrate(
                    maxBitrateKbps!! * 1000
                )
            )
        }
        if (minBitrateKbps != null) {
            trackSelector.setParameters(
                trackSelector.parameters.withMinVideoBitrate(
                    minBitrateKbps!! * 1000
                )
            )
        }
        if (startingBitrateKbps != null) {
            trackSelector.setParameters(
                trackSelector.parameters.withStartingVideoBitrate(
                    startingBitrateKbps!!* 1000
                )
            )
        }

        // Nothing is prepared when the media source could not be built.
        mediaSource?.let {
            player.setMediaSource(it)
            player.prepare()
        }
    }

    /**
     * Replaces the license callback and re-prepares the current stream. Calling it again with the
     * same license URL and token returns at once without a rebuild.
     */
    fun drmCallbackInit(licenseUrl: String, oldToken: String?) {
        if (licenseUrl == oldlicenseUrl && oldToken == this.oldToken) return
        this.oldToken = oldToken
        oldlicenseUrl = licenseUrl
        Logger.debug("drmCallbackInit: $licenseUrl")
        drmCallback = HttpMediaDrmCallback(licenseUrl, buildHttpDataSourceFactory())
        // A null or empty token sends no Authorization header, so the license request goes out
        // without credentials.
        if(!oldToken.isNullOrEmpty()) {
            drmCallback!!.setKeyRequestProperty("Authorization", oldToken)
        }
        // Rebuild and prepare the media source so the new license settings take effect
        mainHandler.post {
            // Runs on the main thread, so the rebuild needs openUrl to have run first: url and
            // format are force-unwrapped and throw if no stream has been opened yet.
            mediaSource = getMediaSource(url!!,format!!)

            mediaSource?.let {
                player.setMediaSource(it)
                player.prepare()
            }
        }


    }

    /**
     * play and pause only change playWhenReady; the resulting PLAYING or PAUSED state arrives
     * later through onPlayerStateChanged.
     */
    override fun play() {
        player.playWhenReady = true
    }

    override fun pause() {
        player.playWhenReady = false
    }

    /**
     * Only forgets the media source, which makes seekTo and seekToLive return without acting until
     * a stream is opened again.
     */
    override fun stop() {
        mediaSource = null
    }

    /**
     * Does nothing while no media source is held.
     */
    override fun seekTo(position: Long) {
        if (mediaSource == null) return
        player.seekTo(position)
    }

    /**
     * For a live stream, the default position is the live edge, and playback is resumed there.
     */
    override fun seekToLive() {
        if (mediaSource == null) return
        player.seekToDefaultPosition()
        player.playWhenReady = true
    }

    override var volume: Float
        get() = player.volume
        set(value) {
            player.volume = value
        }

    /**
     * The getter reports an empty string when no preferred audio language is set; the setter
     * touches the selector only when the value differs.
     */
    override var audioTrack: String
        get() = trackSelector.parameters.preferredAudioLanguage ?: ""
        set(value) {
            // Because the stored preference may be null, assigning an empty string when none is
            // set still counts as a change and stores an empty preference.
            if(value != trackSelector.parameters.preferredAudioLanguage) {
                trackSelector.setParameters(trackSelector.parameters.withPreferredAudioLanguage(value))
            }
        }

    /**
     * Same pattern as audioTrack, applied to the preferred text language for closed captions.
     */
    override var ccTrackSelected: String
        get() = trackSelector.parameters.preferredTextLanguage ?: ""
        set(value) {
            if(value != trackSelector.parameters.preferredTextLanguage) {
                trackSelector.setParameters(trackSelector.parameters.withPreferredTextLanguage(value))
            }
        }


    /**
     * Synchronized so two state callbacks cannot interleave their timer start and stop with the
     * state assignment.
     */
    @Synchronized
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        Logger.debug(getExoStateString(playbackState))
        // Maps the ExoPlayer state to State. The timer runs only in READY, so position is polled
        // only while media is ready.
        state = when (playbackState) {
            Player.STATE_BUFFERING -> {
                pollingTimer.stop()
                State.BUFFERING
            }
            Player.STATE_READY -> {
                pollingTimer.start()
                // Reaching READY clears any earlier error, whether playback is running or paused.
                if (playWhenReady) {
                    error = null
                    State.PLAYING
                }
                else{
                    error = null
                    State.PAUSED
                }
            }
            Player.STATE_IDLE -> {
                pollingTimer.stop()
                State.STOPPED
            }
            else -> {
                // STATE_ENDED ends up here as well, so a finished stream is reported as STOPPED.
                pollingTimer.stop()
                State.STOPPED
            }
        }
    }

    /**
     * Classifies the failure by its cause: DRM session failures become a DRMException, and
     * anything else becomes a VideoException.
     */
    override fun onPlayerError(error: ExoPlaybackException) {
        print(error.message)
        when(error.cause) {
            is DrmSession.DrmSessionException -> {
                this.error = DRMException(error, Errors.drmError())
                // Clears the license callback, so a later source built without a new
                // drmCallbackInit falls back to the default callback with a null license URL.
                drmCallback = null
            }
            else -> this.error = VideoException(error, Errors.videoError())
        }
    }

    /**
     * Reached from DeltaDashManifestParser and forwarded unchanged to subscribers of
     * manifestParsed.
     */
    override fun onManifestParsed(url: String?) {
        manifestParsed.trigger(url)
    }

    /**
     * Runs for every completed load of every registered media source and derives frame rate and
     * bitrates from the load's track format.
     */
    override fun onLoadCompleted(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        // Loads without a track format, such as manifest loads, are ignored.
        val format = mediaLoadData.trackFormat ?: return
        // Only a positive frame rate that differs from the last one reported fires
        // framerateChanged.
        if ((format.frameRate > 0) && (currentFrameRate != format.frameRate)) {
            currentFrameRate = format.frameRate
            framerateChanged.trigger(format.frameRate)
        }
        if (format.bitrate > 0){
            // Unknown and default track types are counted as video. For example, an audio chunk at
            // 128000 sets audioBitrate, and since videoBitrate is unchanged, only
            // audioBitrateChanged fires.
            when(mediaLoadData.trackType) {
                C.TRACK_TYPE_UNKNOWN, C.TRACK_TYPE_DEFAULT -> videoBitrate = format.bitrate.toLong()
                C.TRACK_TYPE_AUDIO -> audioBitrate = format.bitrate.toLong()
                C.TRACK_TYPE_VIDEO -> videoBitrate = format.bitrate.toLong()
            }
            // Both comparisons run after any positive-bitrate load, so each event fires only for
            // the value that moved, and a null bitrate is reported as 0.
            if (currentVideoBitrate != videoBitrate) {
                currentVideoBitrate = videoBitrate
                videoBitrateChanged.trigger(videoBitrate ?: 0L)
            }
            if (currentAudioBitrate != audioBitrate) {
                currentAudioBitrate = audioBitrate
                audioBitrateChanged.trigger(audioBitrate ?: 0L)
            }
        }
    }

    /**
     * Passes each metadata block to metadataEvent subscribers without inspecting it.
     */
    override fun onMetadata(metadata: Metadata) {
        metadataEvent.trigger(metadata)

    }

    override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
        // An empty track group array leaves the previous caption list in place.
        if (trackGroups.length > 0) {
            // Every format of every track group is offered as a possible text track
            ccTracks = TextTrack.fromExoFormats((0 until trackGroups.length).map { trackGroups[it] }.flatMap { g -> (0 until g.length).map { g.getFormat(it) } })
        }
    }

    /**
     * Gives a readable name for a player state, used only in the debug log.
     */
    private fun getExoStateString(state: Int): String {
        return when(state){
            Player.STATE_ENDED -> "STATE_ENDED"
            Player.STATE_READY -> "STATE_READY"
            Player.STATE_IDLE -> "STATE_IDLE"
            Player.STATE_BUFFERING -> "STATE_BUFFERING"
            else -> "STATE_UNKNOWN"
        }
    }

    /**
     * Tears down in order: it stops polling and event delivery, detaches the listeners from the
     * media source and player, releases the player, and only then releases the DRM instance. The
     * object cannot be used afterwards.
     */
    fun dispose() {
        pollingTimer.dispose()
        videoBitrateChanged.dispose()
        audioBitrateChanged.dispose()
        framerateChanged.dispose()
        metadataEvent.dispose()
        ccTracksChange.dispose()
        videoBitrate = null
        audioBitrate = null
        currentVideoBitrate = null
        currentAudioBitrate = null
        framerate = null
        currentFrameRate = null
        // The fan-out listener is removed from the source before it is cleared, so no late
        // callback reaches a half-disposed object.
        mediaSource?.removeEventListener(mediaSourceEventListener)
        mediaSourceEventListener.dispose()
        pollingTimer.timerTick.unsubscribe(this)
        player.removeListener(this)
        player.removeMetadataOutput(this)
        mediaSource = null
        dataSourceFactory = null
        player.release()
        // Released after the player, which may still hold DRM sessions built on it.
        mediaDrm?.release()
        mediaDrm = null

        // The core state, time, duration, error and manifest events are disposed last, after the
        // state-changing teardown calls above.
        listOf(stateChanged, currentTimeChanged, durationChanged, errorChanged, manifestParsed).forEach { it.dispose() }
    }


    /**
     * Defers to the default listener behaviour without adding anything.
     */
    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
        super.onShuffleModeEnabledChanged(shuffleModeEnabled)
    }

    /**
     * Playback parameter and repeat mode changes are accepted and ignored.
     */
    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

    override fun onRepeatModeChanged(repeatMode: Int) {}
}
