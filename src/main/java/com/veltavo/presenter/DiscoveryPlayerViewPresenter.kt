/*
 * Drives a player view from Koin-provided player, ad and cast publishers. init wires Rx
 * subscriptions that pass player state, metadata, ad and cast events to the plugin manager, move
 * to the next playlist item when playback completes, and switch the view between the ad and video
 * players. Host lifecycle callbacks are passed on to the plugin manager. The composite disposable
 * holds every subscription until destroy clears it and releases the DI container.
 */
package com.veltavo.presenter

import android.content.Context

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.veltavo.di.Di
import com.veltavo.di.PlayerDiComponent
import com.veltavo.di.playerScopeName
import com.veltavo.playlist.PlaylistProvider
import com.veltavo.plugin.DiscoveryPluginManager
import com.veltavo.videoplayer.DiscoveryPlayer
import com.veltavo.videoplayer.PlayerEventPublisher
import com.veltavo.videoplayer.common.contentmodel.MediaItem
import com.veltavo.videoplayer.common.core.VideoPlayerState
import com.veltavo.videoplayer.common.plugin.LifeCycleEvent
import com.veltavo.videoplayer.common.plugin.ads.AdEventType
import com.veltavo.videoplayer.common.plugin.cast.CastState

import io.reactivex.disposables.CompositeDisposable

import org.koin.core.Koin
import org.koin.core.qualifier.TypeQualifier

import timber.log.Timber

class DiscoveryPlayerViewPresenter(
    private val context: Context,
    private val view: DiscoveryPlayerViewContract.View,
    private val playlistProvider: PlaylistProvider,
    override val koinInstance: Koin = Di.initialize(context),
    override var isInitialized: Boolean = false,
) : DiscoveryPlayerViewContract.Presenter, LifecycleObserver, PlayerDiComponent {

    /**
     * Assigned only in init; the lifecycle callbacks read it, and they can only arrive after init
     * registers this observer.
     */
    private lateinit var discoveryPluginManager: DiscoveryPluginManager

    // The player session scope is resolved up front; only the lookup inside it is deferred
    private val discoveryPlayerLazy = run {
        val scope = getKoin().getOrCreateScope("playerSession", playerScopeName)
        lazy { scope.get<DiscoveryPlayer>() }
    }
    private val discoveryPlayer: DiscoveryPlayer by discoveryPlayerLazy


    private val adEventPublisherLazy = run {
        // The qualifier picks the ad-event publisher among the PlayerEventPublisher bindings in
        // the session scope; the cast publisher below is picked the same way by CastState.
        val qualifier = TypeQualifier(AdEventType::class)
        val scope = getKoin().getOrCreateScope("playerSession", playerScopeName)
        lazy { scope.get<PlayerEventPublisher<AdEventType>>(qualifier) }
    }
    private val adEventPublisher: PlayerEventPublisher<AdEventType> by adEventPublisherLazy


    //CAST
    private val castStatePublisherLazy = run {
        val qualifier = TypeQualifier(CastState::class)
        val scope = getKoin().getOrCreateScope("playerSession", playerScopeName)
        lazy { scope.get<PlayerEventPublisher<CastState>>(qualifier) }
    }
    private val castStatePublisher: PlayerEventPublisher<CastState> by castStatePublisherLazy


    private val disposables = CompositeDisposable()

    /**
     * Decides whether onStart lets the playlist play: it starts as VIDEO_PLAYER and becomes
     * AD_PLAYER when an ad plugin is configured.
     */
    private var viewState = PlayerViewState.VIDEO_PLAYER

    override fun init(
        pluginManager: DiscoveryPluginManager,
        lifecycle: Lifecycle,
        mediaItem: MediaItem
    ) {
        isInitialized = true
        // Must be set before addObserver, because registering on an already started lifecycle can
        // deliver onStart at once, and onStart reads this field.
        discoveryPluginManager = pluginManager
        // Ads are set up only for items with a section id. Doing it before addObserver means
        // viewState is already AD_PLAYER when onStart runs, so resolve gets shouldPlay = false.
        if (mediaItem.sectionId != null) configAdPlayer()
        lifecycle.addObserver(this)
        configMediaPlayer()
        configCast()
    }

    /**
     * Does nothing when the plugin manager has no ad plugin, which leaves the view in
     * VIDEO_PLAYER.
     */
    private fun configAdPlayer() = discoveryPluginManager.pluginAd?.let { adPlugin ->
        view.setAdPlugin(adPlugin)
        viewState = PlayerViewState.AD_PLAYER

        // Bind Ad Plugin Events to the Presenter
        disposables.addAll(adEventPublisher.listen()
                .distinctUntilChanged()
                .subscribe {
                    // distinctUntilChanged drops repeats of the same event in a row, so each
                    // change reaches the plugin manager and the view once.
                    discoveryPluginManager.handleAdStateChange(it)
                    updateViewStates(it)
                })
    }

    private fun configCast() {
        disposables.addAll(castStatePublisher.listen()
                .distinctUntilChanged()
                .subscribe {
                    discoveryPluginManager.handleCastStateChange(it)
                })
    }

    private fun configMediaPlayer(): Boolean {
        // Both playerStateObservable subscriptions see every state; the second reacts only to
        // Complete, by moving to the next playlist item. The result is the Boolean returned by
        // addAll.
        return disposables.addAll(
                discoveryPlayer.playerStateObservable.subscribe { discoveryPluginManager.handlePlayerState(it) },
                discoveryPlayer.playerStateObservable
                        .filter { it is VideoPlayerState.Complete }
                        .subscribe { playlistProvider.playNext() },
                discoveryPlayer.analyticsMetaDataObservable
                        .subscribe {
                            discoveryPluginManager.handleMetaDataUpdate(it)
                        }
        )
    }

    /**
     * Ad playback Events handling...
     */
    private fun updateViewStates(adEvent: AdEventType) {
        // AdRollStart shows the ad player; roll end, not played, failure and skip all return to
        // the video player; any other ad event is only logged.
        when (adEvent) {
            is AdEventType.AdRollStart -> updateViews(PlayerViewState.AD_PLAYER)
            is AdEventType.AdRollEnd -> updateViews(PlayerViewState.VIDEO_PLAYER)
            is AdEventType.AdRollNotPlayed -> updateViews(PlayerViewState.VIDEO_PLAYER)
            is AdEventType.AdFailed -> updateViews(PlayerViewState.VIDEO_PLAYER)
            is AdEventType.AdSkipped -> updateViews(PlayerViewState.VIDEO_PLAYER)
            else -> Timber.d("updateViewStates unhandled $adEvent")
        }
    }

    private fun updateViews(state: PlayerViewState) {
        viewState = state
        when (viewState) {
            PlayerViewState.VIDEO_PLAYER -> {
                Timber.d("updateViews")
                // In this branch viewState is VIDEO_PLAYER, so the playlist is resolved with
                // shouldPlay = true before the video view is shown.
                playlistProvider.resolve(shouldPlay = viewState == PlayerViewState.VIDEO_PLAYER)
                view.showVideoPlayer()
            }
            PlayerViewState.AD_PLAYER -> view.showAdPlayer()
        }
    }

    /**
     * All Lifecycle Events of the Activity/Fragment
     */

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // The player and plugins are torn down first, then the subscriptions are cleared, and
        // Di.release runs last, after the scoped objects have been used.
        discoveryPlayer.onDestroy()
        discoveryPluginManager.handleLifeCycle(LifeCycleEvent.ON_DESTROY)
        disposables.clear()
        Di.release()

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        discoveryPluginManager.handleLifeCycle(LifeCycleEvent.ON_PAUSE)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        discoveryPluginManager.handleLifeCycle(LifeCycleEvent.ON_RESUME)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        Timber.d("onStart")
        // Resolves the playlist on every start but lets it play only while the video player is
        // showing; during an ad roll shouldPlay is false.
        playlistProvider.resolve(shouldPlay = viewState == PlayerViewState.VIDEO_PLAYER)
        discoveryPluginManager.handleLifeCycle(LifeCycleEvent.ON_START)

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        discoveryPluginManager.handleLifeCycle(LifeCycleEvent.ON_STOP)
        // On every stop, plugins are told about the stop event first and then released.
        discoveryPluginManager.release()
    }

}
