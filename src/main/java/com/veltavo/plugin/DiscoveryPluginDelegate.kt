/*
 * Wraps a player's control interface and its event interface in one object handed to plugins,
 * forwarding each property and call to one of the two with no state of its own. Position and
 * duration are read from playerApi on every access, so the composite play head position and the
 * polling stream always reflect the live player. The polling stream emits on an interval, switches
 * to the scheduler registered under the mainThread qualifier in Koin, and only then reads the
 * position. Event streams come from playerEvents unchanged, and the plugin-facing fullscreen and
 * size accessors return those same streams. When no Koin instance is given, one is initialised
 * from the context.
 */
package com.veltavo.plugin

import android.content.Context
import com.veltavo.di.Di
import com.veltavo.di.PlayerDiComponent
import com.veltavo.di.mainThread
import com.veltavo.videoplayer.common.contentmodel.MediaPosition
import com.veltavo.videoplayer.common.core.FullscreenMode
import com.veltavo.videoplayer.common.core.MediaMetaData
import com.veltavo.videoplayer.common.core.PlayerApi
import com.veltavo.videoplayer.common.core.PlayerEvents
import com.veltavo.videoplayer.common.core.VideoPlayerState
import com.veltavo.videoplayer.common.core.VideoSize
import com.veltavo.videoplayer.common.plugin.PluginPlayerApi
import com.veltavo.videoplayer.common.providers.ContentResolverResult
import io.reactivex.Observable
import io.reactivex.Scheduler
import org.koin.core.Koin
import java.util.concurrent.TimeUnit

/**
 * DiscoveryPluginDelegate acts as a delegate for the PlayerApi and PlayerEvents interfaces.
 * It provides a wrapper around the players implementations of the interfaces, allowing additional
 * functionality to be implemented in the plugins.
 *
 * @param context The context
 * @param playerApi The PlayerApi interface
 * @param playerEvents The PlayerEvents interface
 * @param koinInstance The Koin instance, initialised from the context when not given
 */
internal class DiscoveryPluginDelegate(
    private val context: Context,
    private val playerApi: PlayerApi,
    private val playerEvents: PlayerEvents,
    override val koinInstance: Koin = Di.initialize(context)
) : PlayerDiComponent, PluginPlayerApi, PlayerApi, PlayerEvents {

    /**
     * Observe fullscreen button clicks.
     *
     * @return An Observable that emits the requested fullscreen mode
     */
    override fun fullScreenObservable(): Observable<FullscreenMode> = fullscreenButtonClickObservable

    /**
     * Get the current play head position.
     *
     * @return The current play head position
     */
    override val playHeadPosition: MediaPosition
        get() = MediaPosition(
            positionMs = positionMilliSeconds,
            durationMs = durationMilliSeconds
        )

    /**
     * Get an Observable that emits MediaPositions at the specified interval.
     *
     * @param initialDelayMillis The delay in milliseconds before the first event
     * @param updateIntervalMillis The interval in milliseconds between events
     * @return An Observable that emits MediaPositions at the specified interval
     */
    override fun getPlayerPositionObservable(initialDelayMillis: Long, updateIntervalMillis: Long): Observable<MediaPosition> =
        Observable.interval(initialDelayMillis, updateIntervalMillis, TimeUnit.MILLISECONDS)
            .observeOn(getKoin().get<Scheduler>(mainThread))
            .map { playHeadPosition }

    /**
     * Observe the size of the player.
     *
     * @return An Observable that emits the size of the player
     */
    override fun playerSizeObservable(): Observable<VideoSize> = playerSizeChangedObservable

    override val analyticsMetaDataObservable: Observable<MediaMetaData>
        get() = playerEvents.analyticsMetaDataObservable

    override val audioLanguageChangedSubject: Observable<String>
        get() = playerEvents.audioLanguageChangedSubject

    /**
     * Not cached: each read asks playerApi, so a position poll always pairs the current duration
     * with the current position.
     */
    override val durationMilliSeconds: Long
        get() = playerApi.durationMilliSeconds

    /**
     * fullScreenObservable returns this same stream, so plugins and other subscribers see
     * identical fullscreen button events.
     */
    override val fullscreenButtonClickObservable: Observable<FullscreenMode>
        get() = playerEvents.fullscreenButtonClickObservable

    override val fullscreenModeObservable: Observable<FullscreenMode>
        get() = playerEvents.fullscreenModeObservable

    /**
     * playerSizeObservable returns this stream, so both names expose one source of size changes.
     */
    override val playerSizeChangedObservable: Observable<VideoSize>
        get() = playerEvents.playerSizeChangedObservable

    override val playerState: VideoPlayerState
        get() = playerApi.playerState

    override val playerStateObservable: Observable<VideoPlayerState>
        get() = playerEvents.playerStateObservable

    /**
     * In the polling stream this is read inside map after observeOn, so the read happens on the
     * main-thread scheduler rather than on the interval's own thread.
     */
    override val positionMilliSeconds: Long
        get() = playerApi.positionMilliSeconds

    /**
     * Passed through as is; whatever threading or replay the wrapped playerEvents gives,
     * subscribers here get the same.
     */
    override val resolverObservable: Observable<ContentResolverResult>
        get() = playerEvents.resolverObservable

    override val videoSizeChangedObservable: Observable<VideoSize>
        get() = playerEvents.videoSizeChangedObservable

    /**
     * Control calls and queries go straight to playerApi with no checks, so arguments such as pos
     * and value reach the wrapped player unchanged and range handling rests with it.
     */
    override val isAudioOn: Boolean get() = playerApi.isAudioOn
    override val isControlsVisibleObservable: Observable<Boolean> get() = playerEvents.isControlsVisibleObservable
    override fun pause() = playerApi.pause()
    override fun play() = playerApi.play()
    override fun seekTo(pos: Long) = playerApi.seekTo(pos)
    override fun setVolume(value: Float) = playerApi.setVolume(value)
    override fun stop() = playerApi.stop()
}
