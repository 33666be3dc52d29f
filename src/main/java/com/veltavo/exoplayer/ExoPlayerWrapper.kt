/*
 * Wraps a SimpleExoPlayer taken from a Koin scope and exposes playback, volume, position and
 * duration to the rest of the player, while state saving, lifecycle events and player events go to
 * the delegated collaborators. A media item given to playNew flows through initializePlayer and
 * then preparePlayer, which publish its metadata, build a media source, prepare the player, start
 * Mux monitoring and seek to the item's start position. attachToLifecycle must be called for
 * lifecycle events to have any effect: a release event tears the player down after saving its
 * state, and a destroy event releases Mux and drops every subscription. For live streams, the
 * duration is extrapolated from wall-clock time, measured from the first buffer end.
 */
package com.veltavo.exoplayer

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.veltavo.di.Di
import com.veltavo.di.PlayerDiComponent
import com.veltavo.di.playerScopeName
import com.veltavo.drm.PlayerDrmSessionManager
import com.veltavo.mux.MuxCore
import com.veltavo.player.cast.data.PlayerPositionProvider
import com.veltavo.playerview.DiscoveryMediaPlayerView
import com.veltavo.playerview.InstanceStateDelegate
import com.veltavo.utils.uri
import com.veltavo.videoplayer.DiscoveryPlayerDelegate
import com.veltavo.videoplayer.MediaSourceFactory
import com.veltavo.videoplayer.PlayerCore
import com.veltavo.videoplayer.PlayerEventBehavior
import com.veltavo.videoplayer.common.contentmodel.MediaItem
import com.veltavo.videoplayer.common.contentmodel.PlayerMediaItem
import com.veltavo.videoplayer.common.core.VideoPlayerState
import com.veltavo.videoplayer.common.core.VideoSize
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.hls.HlsManifest
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.Calendar
import kotlin.math.max
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class ExoPlayerWrapper(private val exoPlayerEventHandler: ExoPlayerEventHandler,
                        private val exoPlayerLifecycleObserver: ExoPlayerLifecycleObserver = ExoPlayerLifecycleObserver(),
                        private val exoPlayerInstanceState: ExoPlayerInstanceState = ExoPlayerInstanceState(),
                        private val muxCore: MuxCore,
                        context: Context,
                        override val koinInstance: Koin = Di.initialize(context)) : PlayerDiComponent,
        DiscoveryPlayerDelegate, PlayerCore, InstanceStateDelegate by exoPlayerInstanceState,
        ExoPlayerLifecycleEvents by exoPlayerLifecycleObserver, ExoPlayerEventHandlerContract by exoPlayerEventHandler, PlayerPositionProvider {

    /**
     * Can be set before or after the player exists; initializePlayer hands it the current player.
     */
    override var discoveryPlayerView: DiscoveryMediaPlayerView? = null
        set(view) {
            // A null view only clears the reference; no listener is registered.
            view?.setControllerVisibilityListener(exoPlayerEventHandler)
            field = view
        }
    private var exoPlayer: SimpleExoPlayer? = null
    private val durationManager: ExoPlayerDurationManager = ExoPlayerDurationManager()
    private val metadataBehaviour = PlayerEventBehavior<MediaItem.Metadata>()

    /**
     * Emits once per preparePlayer call, and only when the item carries metadata.
     */
    internal val metadataObservable: Observable<MediaItem.Metadata> = metadataBehaviour.listen()

    private val exoPlayerVideoListener: ExoPlayerVideoListener = ExoPlayerVideoListener()

    /**
     * Starts with an empty item, so preparation builds no source until playNew supplies an item
     * with a content URL.
     */
    private var playerMediaItem: PlayerMediaItem = PlayerMediaItem(MediaItem())

    /**
     * Lazy, and it reads exoPlayer at each emission, so it follows whichever player instance is
     * current; timeline events whose manifest isn't HLS are filtered out.
     */
    internal val manifestObservable: Observable<HlsManifest>
            by lazy {
                exoPlayerEventHandler.timelineObservable
                        .filter {
                            exoPlayer?.currentManifest is HlsManifest
                        }
                        .map {
                            (exoPlayer?.currentManifest as HlsManifest)
                        }
            }

    private val disposables = CompositeDisposable()
    private var audioOn = true

    /**
     * Subscribed once per wrapper, and firstOrError completes after one match, so the
     * live-duration anchor is set by the first BufferEnd only, not once per playNew.
     */
    init {
        disposables.add(durationManager.observeStart())
    }

    private fun initializePlayer() {
        exoPlayer = getKoin().getOrCreateScope("playerSession", playerScopeName).get<SimpleExoPlayer>()

        discoveryPlayerView?.player = exoPlayer
        exoPlayer?.addListener(exoPlayerEventHandler)
        exoPlayer?.addAnalyticsListener(exoPlayerEventHandler)
        exoPlayer?.addVideoListener(exoPlayerVideoListener)

        // Saved state is applied before preparation, and the start-position seek in preparePlayer
        // runs after it.
        exoPlayerInstanceState.restoreState(exoPlayer)
        preparePlayer()
    }

    private fun mute() {
        exoPlayer?.volume = VOLUME_MUTED
    }

    /**
     * Each call adds a new pair of subscriptions, so calling attachToLifecycle twice reacts to
     * each event twice.
     */
    private fun observeEvents() = disposables.addAll(
            exoPlayerLifecycleObserver
                    .performRelease
                    .listen()
                    .subscribe {
                        releasePlayer()
                    },
            exoPlayerLifecycleObserver
                    .performDestroy
                    .listen()
                    .subscribe {
                        muxCore.release()
                        // clear disposes everything in the composite, including the duration start
                        // observer and these lifecycle subscriptions.
                        disposables.clear()
                    }
    )

    private fun preparePlayer() {
        playerMediaItem.mediaItem.metadata?.let {
            metadataBehaviour.set(it)
        }
        // With no content URL nothing is prepared or monitored, but the start-position seek below
        // still runs.
        if (playerMediaItem.mediaItem.contentUrl != null) {
            val context = getKoin().get<Context>()
            val mediaSource = MediaSourceFactory(context,
                    playerMediaItem.mediaItem.uri,
                    playerMediaItem.mediaItem.mediaType,
                    playerMediaItem.mediaItem.userAgent
                            ?: "",
                    getKoin().get<PlayerDrmSessionManager> { parametersOf(context, playerMediaItem.playerDrm) })
                    .buildDefaultMediaSource()
            exoPlayer?.prepare(mediaSource, false, false)

            Timber.d("preparePlayer")
            // initializePlayer assigns the player just before calling preparePlayer, so the player
            // is non-null here.
            muxCore.launchMuxWorker(exoPlayer!!, discoveryPlayerView,playerMediaItem.mediaItem, context)
        }
        seekToStartPosition(playerMediaItem.mediaItem)
    }

    private fun releasePlayer() {
        Timber.d("releasePlayer")
        // Listeners are detached before release so teardown events don't reach the handlers, and
        // state is saved while the player can still report its position.
        exoPlayer?.removeListener(exoPlayerEventHandler)
        exoPlayer?.removeAnalyticsListener(exoPlayerEventHandler)
        exoPlayer?.removeVideoListener(exoPlayerVideoListener)
        exoPlayerInstanceState.saveState(exoPlayer)
        exoPlayer?.release()
        // Once this is null, every exoPlayer?. call is a no-op until initializePlayer runs again.
        exoPlayer = null
    }

    private fun seekToStartPosition(mediaItem: MediaItem) {
        mediaItem.metadata?.let {
            val startPositionMs = it.startPositionMs
            // For example, a VOD item with startPositionMs 30000 seeks to 30 s, while live content
            // or a value of 0 keeps the player's default position.
            if (!it.videoStreamType.isLiveContent() && startPositionMs > 0) {
                seekTo(startPositionMs)
            }
        }
    }

    private fun unmute() {
        exoPlayer?.volume = VOLUME_MAX
    }

    /**
     * Duration is anchored at the first buffer end: the player position at that moment plus the
     * wall-clock time elapsed since then.
     */
    inner class ExoPlayerDurationManager {

        private var startTimeMs: Long = 0
        private var initialDurationMs: Long = 0L

        // For live content the duration grows with the wall-clock time since playback started
        val duration: Long
            get() = exoPlayer?.run {
                // Example: if the first BufferEnd happens at position 60000 ms, then 5000 ms later
                // this returns 65000. Until the anchor is set, startTimeMs is 0 and the player's
                // own duration is used.
                if (isLive && startTimeMs > 0) {
                    initialDurationMs + currentTimeMs - startTimeMs
                } else {
                    // Clamped because ExoPlayer reports an unknown duration as a negative
                    // constant.
                    max(0L, duration)
                }
            } ?: 0

        /**
         * Read on each access, so it follows whichever media item is current.
         */
        private val isLive: Boolean
            get() = playerMediaItem.mediaItem.metadata?.videoStreamType?.isLiveContent() == true

        private val currentTimeMs: Long
            get() {
                return Calendar.getInstance().timeInMillis
            }

        fun observeStart(): Disposable {
            // Errors are ignored, so if the stream fails before buffering ends, the anchor stays
            // at zero and the non-live branch applies.
            return playerStateObservable
                    .filter { it is VideoPlayerState.BufferEnd }
                    .firstOrError()
                    .subscribe({
                        exoPlayer?.run {
                            initialDurationMs = currentPosition
                        }
                        startTimeMs = currentTimeMs
                    }, {
                        // no-op
                    })
        }
    }

    val videoSizeChangedListener: Observable<VideoSize>
        get() = exoPlayerVideoListener.listen()

    val playerDurationMillis: Long
        get() = durationManager.duration

    override val playerPositionMs: Long
        get() = exoPlayer?.currentPosition ?: 0L

    val playerBufferedPositionMillis: Long
        get() = exoPlayer?.bufferedPosition ?: 0L

    val playerState: VideoPlayerState
        get() = exoPlayerEventHandler.currentState()

    /**
     * Refreshes the cached flag from the live volume when a player exists; otherwise it returns
     * the last known value, which starts as true.
     */
    val isAudioOn: Boolean
        get() {
        exoPlayer?.let {
            audioOn = it.volume > VOLUME_MUTED
        }
        return audioOn
    }

    override fun attachToLifecycle(lifecycle: Lifecycle) {
        observeEvents()
        lifecycle.addObserver(exoPlayerLifecycleObserver)
    }

    override fun playNew(playerMediaItem: PlayerMediaItem) {
        releasePlayer()
        // Clearing the saved state keeps the previous item's state from being restored into the
        // new one.
        exoPlayerInstanceState.resetState()
        this.playerMediaItem = playerMediaItem
        initializePlayer()
    }

    override fun reload() {
        releasePlayer()
        // Saved state is kept, so the same item resumes from where it was released.
        initializePlayer()
    }

    fun seekTo(positionMs: Long) {
        // The handler is flagged before the player seeks, so the flag is already set when the
        // seek's state events arrive.
        exoPlayerEventHandler.setSeeking()
        exoPlayer?.seekTo(positionMs)
    }

    fun setPlayWhenReady(playWhenReady: Boolean) {
        exoPlayer?.playWhenReady = playWhenReady
    }

    override fun startTransition() {
        exoPlayerEventHandler.startTransition()
    }

    override fun stopTransition() {
        exoPlayerEventHandler.stopTransition()
    }

    fun toggleVolume() {
        // Does nothing without a player; any volume above 0, such as 0.5, counts as on and gets
        // muted.
        exoPlayer?.run {
            if (isAudioOn) {
                mute()
            } else {
                unmute()
            }
        }
    }
}
