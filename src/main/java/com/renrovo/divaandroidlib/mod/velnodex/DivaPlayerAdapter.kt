/*
 * Connects the DivaEngine's ExoPlayer to a Velnodex SessionLive analytics session, and reports ad,
 * volume, orientation and timed-metadata events to it. onDivaEngine must arrive before
 * onVideoDataAvailable, which attaches this adapter to the engine's player, creates the session
 * asynchronously and then asks the engine to start playback. Playback uses the session's own
 * player URL when it has one, and the original source otherwise. The session is stored through the
 * inherited setSession/mSession, and the orientation listener, media-router callback and ad
 * callbacks all report through it. onDivaClose undoes these registrations and releases the player.
 */
package com.renrovo.divaandroidlib.mod.velnodex

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.media.MediaRouter
import android.net.Uri
import android.util.Log
import android.view.OrientationEventListener

import com.renrovo.divaandroidlib.API.ClickOverlayParameters
import com.renrovo.divaandroidlib.API.DivaAdvListener
import com.renrovo.divaandroidlib.API.DivaDAIListener
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.mod.velnodex.policy.DivaBasePolicy
import com.renrovo.divaandroidlib.models.DRMData
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.device.DeviceInfo
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.MetadataOutput
import com.google.android.exoplayer2.metadata.emsg.EventMessage
import com.google.android.exoplayer2.metadata.id3.BinaryFrame
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.video.VideoSize
import com.velnodex.android.hls.analytic.SessionLive

import com.velnodex.android.hls.analytic.advert.Advert
import com.velnodex.android.hls.analytic.advert.AdBreak

import com.velnodex.android.hls.analytic.Session
import com.velnodex.android.hls.analytic.AnalyticEventListener

import com.velnodex.util.event.EventListener
import com.velnodex.util.event.EventSourceImpl

import com.velnodex.android.xml.VastPayload
import com.velnodex.android.xml.VmapPayload

import com.velnodex.hls.TimedMetadata
import com.velnodex.hls.player.PlayerAdapter

import java.io.IOException

class DivaPlayerAdapter @JvmOverloads constructor(
    activity: Activity,
    val clickOverlayParameters: ClickOverlayParameters = ClickOverlayParameters(true, activity.getString(R.string.velnodex_overlay_text), Color.WHITE, 18f, Color.argb(166, 0, 0, 0))
) : PlayerAdapter(activity), DivaDAIListener, MetadataOutput {

    /**
     * This body runs after the primary constructor and all property initialisers, so the
     * assignment replaces the default DivaBasePolicy set at its declaration.
     */
    constructor(activity: Activity, divaPolicy: DivaBasePolicy) : this(activity) {
        policy = divaPolicy
    }

    companion object {
        const val TAG = "VELNODEX"
    }

    /**
     * This is the same instance as the engine's basic player, captured in onVideoDataAvailable. It
     * is released and cleared in onDivaClose.
     */
    private var player: SimpleExoPlayer? = null
    /**
     * It starts at 0, which is neither the landscape nor the portrait configuration constant, so
     * the first landscape or portrait configuration seen is always reported.
     */
    private var lastOrientation = 0
    /**
     * A tri-state flag: null means no volume has been reported yet, so the next route volume event
     * is always forwarded whichever way it goes.
     */
    private var lastVolumeIsMuted: Boolean? = null
    private var mediarouter: MediaRouter? = null
    private var videoData: VideoDataModel? = null
    private var divaEngine: DivaEngine? = null
    private var advListener: DivaAdvListener? = null
    /**
     * Set in onAdvertStart whenever the current advert's linear creative carries video clicks, and
     * read by onAdvertBreakClickThrough.
     */
    private var daiClickthroughUrl: String? = null

    /**
     * Handed to the session only when it reaches INITIALISED in onVideoDataAvailable.
     */
    private var policy: DivaBasePolicy = DivaBasePolicy()

    /**
     * Does nothing until an advert has supplied a clickthrough URL. When one exists, the linear
     * click is reported to the session first, if there is one, and then the URL is opened with an
     * ACTION_VIEW intent from the activity.
     */
    override fun onAdvertBreakClickThrough() {
        Log.d(TAG, "onAdvertBreakClick --> ${mSession}")
        daiClickthroughUrl?.let {
            mSession?.onLinearClickThrough()
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
        }
    }

    /**
     * Ad start and end callbacks are posted to this listener on the UI thread. Until it is
     * supplied, they are silently skipped.
     */
    override fun onDivaAdvListenerAvailable(divaAdvListener: DivaAdvListener) {
        advListener = divaAdvListener
    }

    /**
     * Unregisters the orientation and route callbacks first, so that no further events reach the
     * session while it shuts down. Once mSession is null, the click, volume and orientation
     * handlers become no-ops. Resetting lastVolumeIsMuted makes the first volume event after a
     * later setup get reported again.
     */
    override fun onDivaClose() {
        orientationChangeListener.disable()
        mediarouter?.removeCallback(mediaRouterCallback)
        mediarouter = null
        lastVolumeIsMuted = null
        removePlayheadObserver()
        mSession?.shutdown()
        mSession = null
        player?.release()
        player = null
    }

    /**
     * Must be set before onVideoDataAvailable runs, because that method returns early when the
     * engine or its player is missing.
     */
    override fun onDivaEngine(engine: DivaEngine) {
        divaEngine = engine
    }

    /**
     * Collects Velnodex tags from two carriers: ID3 binary frames, whose payload is the UTF-8
     * value, and event messages, whose payload is a comma-separated list such as
     * "YMID=a1,YSEQ=2:3,YTYP=S,YDUR=10.0". If a key appears more than once, the last value read
     * wins.
     */
    override fun onMetadata(metadata: Metadata) {
        // The values start as null on every call, so tags delivered in two separate Metadata
        // batches are never combined into one TimedMetadata.
        var ytyp: String? = null
        var ymid: String? = null
        var yseq: String? = null
        var ydur: String? = null
        var yprg: String? = null
        for (i in 0 until metadata.length()) {
            val entry = metadata.get(i)
            if (entry is BinaryFrame) {
                when (entry.id) {
                    "YMID" -> ymid = String(entry.data, Charsets.UTF_8)
                    "YSEQ" -> yseq = String(entry.data, Charsets.UTF_8)
                    "YTYP" -> ytyp = String(entry.data, Charsets.UTF_8)
                    "YDUR" -> ydur = String(entry.data, Charsets.UTF_8)
                    "YPRG" -> yprg = String(entry.data, Charsets.UTF_8)
                }
            } else if (entry is EventMessage) {
                val text = String(entry.messageData, Charsets.UTF_8)
                // Pairs are not trimmed. In "YMID=a1, YSEQ=2" the second key is " YSEQ", which
                // matches no case and is ignored.
                for (pair in text.split(",")) {
                    val parts = pair.split("=")
                    // Pieces without "=" are skipped. With extra "=" signs, only the first two
                    // parts are used, so "YDUR=1=2" sets ydur to "1".
                    if (parts.size < 2) continue
                    val (k, v) = parts
                    when (k) {
                        "YMID" -> ymid = v
                        "YSEQ" -> yseq = v
                        "YTYP" -> ytyp = v
                        "YDUR" -> ydur = v
                        "YPRG" -> yprg = v
                    }
                }
            }
        }
        // The full set of YMID, YSEQ, YTYP and YDUR takes precedence. YPRG alone yields a
        // programme tag with offset 0f, and a partial set without YPRG produces nothing.
        val meta: TimedMetadata? =
            if (ymid != null && yseq != null && ytyp != null && ydur != null) {
                TimedMetadata.createFromId3Tags(ymid, yseq, ytyp, ydur!!)
            } else if (yprg != null) {
                TimedMetadata.createFromId3Tags(yprg, 0f)
            } else {
                null
            }
        // Only complete tags are pushed into mMetadataSource, which setSession links to the live
        // session.
        meta?.let {
            Log.d(TAG, "ID3-META: $meta")
            mMetadataSource.notify(meta)
        }
    }

    /**
     * If the engine has no player, the method returns before registering anything, so no session
     * is created and playback is not started from here. Otherwise, the orientation listener is
     * enabled right after SessionLive.create returns, whenever the device can detect orientation,
     * whatever state the session later reaches.
     */
    override fun onVideoDataAvailable(oldVideoData: VideoDataModel?, newVideoData: VideoDataModel, drmData: DRMData) {
        // initialise velnodex session
        Log.i("VELNODEX", "PlayerLive.initialiseVelnodex - Initialise Velnodex analytics")

        val properties = Session.SessionProperties(newVideoData.preferredVideoSource.uri)
        // The adapter registers itself both as a player listener and as a metadata output, so
        // onMetadata receives ID3 and event-message metadata from this player.
        var pp = divaEngine?.mediaPlayerService?.basicPlayer?.player ?: return
        pp.addListener(this)
        pp.addMetadataOutput(this)
        player = pp
        setVideoPlayer(pp)

        // Route volume changes on live-video routes drive the mute reporting in
        // mediaRouterCallback.
        mediarouter = activity.getSystemService(Context.MEDIA_ROUTER_SERVICE) as MediaRouter
        mediarouter?.addCallback(MediaRouter.ROUTE_TYPE_LIVE_VIDEO, mediaRouterCallback)

        // The callback receives the session's state once creation finishes. Each branch that plays
        // content calls mediaplayerStart exactly once.
        SessionLive.create(EventListener<Session> { event ->
            val session = event.payload as SessionLive
            // Any state other than the three handled ones is ignored, and no playback is started
            // for it.
            when (session.state) {
                Session.State.INITIALISED -> {
                    Log.i("VELNODEX", "initialiseVelnodex > PlayerLive.initialiseVelnodex - Velnodex analytics session initialised")
                    // bind session listeners for manual yo-tracking
                    session.addAnalyticListener(object : AnalyticEventListener {
                        override fun onAdvertBreakEnd(advertBreak: AdBreak?) {
                            Log.i(TAG, "onAdvertBreakEnd: [$advertBreak]")
                        }

                        override fun onAdvertBreakStart(advertBreak: AdBreak?) {
                            Log.i(TAG, "onAdvertBreakStart: [$advertBreak]")
                        }

                        override fun onAdvertEnd(advert: Advert?) {
                            Log.i(TAG, "onAdvertEnd: [${advert?.id} | seq: ${advert?.sequence}]")
                            // onAdEnd is posted for every advert end, even when no onAdStart was
                            // sent for that advert.
                            activity.runOnUiThread {
                                advListener?.onAdEnd()
                            }
                        }

                        override fun onAdvertStart(advert: Advert?) {
                            Log.i(TAG, "onAdvertStart: [${advert?.id} | seq: ${advert?.sequence}]")

                            // Adverts with no linear creative or no video clicks leave
                            // daiClickthroughUrl unchanged.
                            advert?.let { ad ->
                                ad.linearCreative?.let { linearCreative ->
                                    Log.i(TAG, "onAdvertStart: Linear Creative: ${linearCreative.id}]")
                                    linearCreative.videoClicks?.let { videoClicks ->
                                        daiClickthroughUrl = videoClicks.clickThroughUrl
                                        Log.i(TAG, "onAdvertStart: videoClicks: $daiClickthroughUrl]")
                                        // The click overlay is announced only when the
                                        // clickthrough URL is non-null and non-empty.
                                        if (daiClickthroughUrl != null && daiClickthroughUrl?.isNotEmpty()!!) {
                                            val trackingClicks = videoClicks.clicktrackings
                                            val trackingUrls = ArrayList<String?>(trackingClicks.size)
                                            trackingUrls.addAll(trackingClicks)

                                            activity.runOnUiThread {
                                                advListener?.onAdStart(clickOverlayParameters)
                                            }

                                        }
                                    }
                                }
                            }
                        }

                        override fun onTimelineUpdateReceived(vmapPayload: VmapPayload) {
                            Log.i(TAG, "onTimelineUpdateReceived")
                        }

                        override fun onTrackingUrlCalled(advert: Advert, event: String, url: String) {
                            Log.i(TAG, "onTrackingUrlCalled: [${advert.id} | seq: ${advert.sequence}] $url")
                        }

                        override fun onVastReceived(vastPayload: VastPayload) {
                            Log.i(TAG, "onVastReceived: ${vastPayload.raw}")
                        }
                    })

                    // set policy, start session and provide it to parent PlayerAdapter
                    session.setPlayerPolicy(policy)
                    // The policy is set, playback start is reported, and the session is linked to
                    // the metadata source before mediaplayerStart is called. This means the
                    // session is already attached when the player begins loading.
                    session.onPlaybackStart()
                    setSession(session)

                    // start playback on the session's manifest url if there is one
                    val url: String? = session.playerUrl
                    if (url != null) {
                        // Only the preferred source's uri is replaced, through data-class copies.
                        // The old video data and the DRM data are passed through unchanged.
                        val nv = newVideoData.copy(preferredVideoSource = newVideoData.preferredVideoSource.copy(uri = url))
                        divaEngine?.mediaplayerStart(oldVideoData, nv, drmData)
                    } else {
                        divaEngine?.mediaplayerStart(oldVideoData, newVideoData, drmData)
                    }
                }
                // Streams that are not Velnodex streams, and failed initialisation, both still play
                // the original source, only without analytics.
                Session.State.NO_ANALYTICS -> {
                    Log.i("VELNODEX", "initialiseVelnodex > PlayerLive.initVelnodex - Video URL does not refer to a Velnodex stream, no analytics session created")
                    divaEngine?.mediaplayerStart(oldVideoData, newVideoData, drmData)
                }
                Session.State.NOT_INITIALISED -> {
                    Log.e("VELNODEX", "initialiseVelnodex > PlayerLive.initVelnodex - Failed to initialise analytics session")
                    divaEngine?.mediaplayerStart(oldVideoData, newVideoData, drmData)
                }
                else -> {
                }
            }
        }, properties)

        // start detecting activity orientation changes
        orientationChangeListener.apply { if (this?.canDetectOrientation()!!) this.enable() }
    }

    /**
     * The sensor angle is used only to drop unknown readings. The decision itself follows the
     * activity's configuration orientation, so rotations that do not change the configuration
     * report nothing.
     */
    private val orientationChangeListener = object : OrientationEventListener(activity) {
        override fun onOrientationChanged(x: Int) {
            if (x == OrientationEventListener.ORIENTATION_UNKNOWN) return
            else {
                // Repeated callbacks within the same configuration are ignored, so each change to
                // landscape or portrait is reported once.
                if (activity.resources?.configuration?.orientation == lastOrientation)
                    return

                if (activity.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    lastOrientation = Configuration.ORIENTATION_LANDSCAPE
                    Log.d("VELNODEX", "onOrientationChanged --> ORIENTATION_LANDSCAPE")
                    // Landscape is reported to the session as full-screen mode, and portrait as
                    // leaving it.
                    mSession?.onFullScreenModeChange(true)
                } else if (activity.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    lastOrientation = Configuration.ORIENTATION_PORTRAIT
                    Log.d("VELNODEX", "onOrientationChanged --> ORIENTATION_PORTRAIT")
                    mSession?.onFullScreenModeChange(false)
                }
            }
        }
    }

    private val mediaRouterCallback = object : MediaRouter.Callback() {
        // Volume change is the only route event this callback acts on. All other route callbacks
        // have empty bodies.
        override fun onRouteVolumeChanged(router: MediaRouter?, route: MediaRouter.RouteInfo?) {
            Log.d("VELNODEX", "VOLUME: ${route?.volume}")
            // The muted state is compared with the last one reported. For example, going from 5 to
            // 3 reports nothing, 3 to 0 reports muted, and 0 to 4 reports unmuted.
            route?.let { r ->
                if (r.volume == 0 != lastVolumeIsMuted) {
                    if (r.volume == 0) {
                        Log.d("VELNODEX", "VOLUME: onVolumeChange(true)")
                        lastVolumeIsMuted = true
                        mSession?.onVolumeChange(true)
                    } else {
                        Log.d("VELNODEX", "VOLUME: onVolumeChange(false)")
                        lastVolumeIsMuted = false
                        mSession?.onVolumeChange(false)
                    }
                }
            }
        }

        override fun onRouteAdded(router: MediaRouter?, info: MediaRouter.RouteInfo?) {
        }

        override fun onRouteChanged(router: MediaRouter?, info: MediaRouter.RouteInfo?) {
        }

        override fun onRouteGrouped(router: MediaRouter?, info: MediaRouter.RouteInfo?, group: MediaRouter.RouteGroup?, index: Int) {
        }

        override fun onRouteRemoved(router: MediaRouter?, info: MediaRouter.RouteInfo?) {
        }

        override fun onRouteSelected(router: MediaRouter?, type: Int, info: MediaRouter.RouteInfo?) {
        }

        override fun onRouteUngrouped(router: MediaRouter?, info: MediaRouter.RouteInfo?, group: MediaRouter.RouteGroup?) {
        }

        override fun onRouteUnselected(router: MediaRouter?, type: Int, info: MediaRouter.RouteInfo?) {
        }
    }

    /**
     * Observable sourcing Metadata decoded as TimedMetadata emitting each time metadata is processed by the player.
     */
    private val mMetadataSource = EventSourceImpl<TimedMetadata>()

    /**
     * Keeps the base class's handling and, for live sessions only, links the timed-metadata source
     * that onMetadata feeds.
     */
    override fun setSession(session: Session) {
        super.setSession(session)
        // link session to metadata source
        if (session is SessionLive) session.setTimedMetadataSource(mMetadataSource)
    }

    /**
     * This override and every one after it, down to onVolumeChanged, only delegate to
     * PlayerAdapter, so the base class's handling of each player and load event is unchanged.
     */
    override fun onAudioAttributesChanged(p0: AudioAttributes) {
        super.onAudioAttributesChanged(p0)
    }

    override fun onAudioSessionIdChanged(p0: Int) {
        super.onAudioSessionIdChanged(p0)
    }

    override fun onAvailableCommandsChanged(p0: Player.Commands) {
        super.onAvailableCommandsChanged(p0)
    }

    override fun onCues(p0: MutableList<Cue>) {
        super.onCues(p0)
    }

    override fun onDeviceInfoChanged(p0: DeviceInfo) {
        super.onDeviceInfoChanged(p0)
    }

    override fun onDeviceVolumeChanged(p0: Int, p1: Boolean) {
        super.onDeviceVolumeChanged(p0, p1)
    }

    override fun onDownstreamFormatChanged(p0: Int, p1: MediaSource.MediaPeriodId?, p2: MediaLoadData) {
        super.onDownstreamFormatChanged(p0, p1, p2)
    }

    override fun onEvents(p0: Player, p1: Player.Events) {
        super.onEvents(p0, p1)
    }

    override fun onIsLoadingChanged(p0: Boolean) {
        super.onIsLoadingChanged(p0)
    }

    override fun onIsPlayingChanged(p0: Boolean) {
        super.onIsPlayingChanged(p0)
    }

    override fun onLoadCanceled(p0: Int, p1: MediaSource.MediaPeriodId?, p2: LoadEventInfo, p3: MediaLoadData) {
        super.onLoadCanceled(p0, p1, p2, p3)
    }

    override fun onLoadCompleted(p0: Int, p1: MediaSource.MediaPeriodId?, p2: LoadEventInfo, p3: MediaLoadData) {
        super.onLoadCompleted(p0, p1, p2, p3)
    }

    override fun onLoadError(p0: Int, p1: MediaSource.MediaPeriodId?, p2: LoadEventInfo, p3: MediaLoadData, p4: IOException, p5: Boolean) {
        super.onLoadError(p0, p1, p2, p3, p4, p5)
    }

    override fun onLoadStarted(p0: Int, p1: MediaSource.MediaPeriodId?, p2: LoadEventInfo, p3: MediaLoadData) {
        super.onLoadStarted(p0, p1, p2, p3)
    }

    override fun onMediaItemTransition(p0: MediaItem?, p1: Int) {
        super.onMediaItemTransition(p0, p1)
    }

    override fun onMediaMetadataChanged(p0: MediaMetadata) {
        super.onMediaMetadataChanged(p0)
    }

    override fun onPlayWhenReadyChanged(p0: Boolean, p1: Int) {
        super.onPlayWhenReadyChanged(p0, p1)
    }

    override fun onPlaybackParametersChanged(p0: PlaybackParameters) {
        super.onPlaybackParametersChanged(p0)
    }

    override fun onPlaybackStateChanged(p0: Int) {
        super.onPlaybackStateChanged(p0)
    }

    override fun onPlaybackSuppressionReasonChanged(p0: Int) {
        super.onPlaybackSuppressionReasonChanged(p0)
    }

    override fun onPlayerError(p0: ExoPlaybackException) {
        super.onPlayerError(p0)
    }

    override fun onPositionDiscontinuity(p0: Int) {
        super.onPositionDiscontinuity(p0)
    }

    override fun onPositionDiscontinuity(p0: Player.PositionInfo, p1: Player.PositionInfo, p2: Int) {
        super.onPositionDiscontinuity(p0, p1, p2)
    }

    override fun onRenderedFirstFrame() {
        super.onRenderedFirstFrame()
    }

    override fun onRepeatModeChanged(p0: Int) {
        super.onRepeatModeChanged(p0)
    }

    override fun onSeekProcessed() {
        super.onSeekProcessed()
    }

    override fun onShuffleModeEnabledChanged(p0: Boolean) {
        super.onShuffleModeEnabledChanged(p0)
    }

    override fun onSkipSilenceEnabledChanged(p0: Boolean) {
        super.onSkipSilenceEnabledChanged(p0)
    }

    override fun onStaticMetadataChanged(p0: MutableList<Metadata>) {
        super.onStaticMetadataChanged(p0)
    }

    override fun onSurfaceSizeChanged(p0: Int, p1: Int) {
        super.onSurfaceSizeChanged(p0, p1)
    }

    override fun onTimelineChanged(p0: Timeline, p1: Int) {
        super.onTimelineChanged(p0, p1)
    }

    override fun onTracksChanged(p0: TrackGroupArray, p1: TrackSelectionArray) {
        super.onTracksChanged(p0, p1)
    }

    override fun onUpstreamDiscarded(p0: Int, p1: MediaSource.MediaPeriodId, p2: MediaLoadData) {
        super.onUpstreamDiscarded(p0, p1, p2)
    }

    override fun onVideoSizeChanged(p0: Int, p1: Int, p2: Int, p3: Float) {
        super.onVideoSizeChanged(p0, p1, p2, p3)
    }

    override fun onVideoSizeChanged(p0: VideoSize) {
        super.onVideoSizeChanged(p0)
    }

    override fun onVolumeChanged(p0: Float) {
        super.onVolumeChanged(p0)
    }

    /**
     * Neither this method nor onAdapterStart has a body. Setup happens in onVideoDataAvailable and
     * teardown in onDivaClose.
     */
    fun onAdapterStop() {
    }

    fun onAdapterStart() {
    }

}
