/*
 * Combines a media player view, an ad view and an error view into one layout, and forwards the
 * player, playlist, fullscreen and ad interfaces it implements to those children. Construction
 * builds the three children from one shared set of resolved attributes, wires up the error handler
 * and adds the views. Call initialise before playback, since it fills the playlist and starts the
 * presenter with the first item. Playback, event streams and fullscreen calls all go to the same
 * discoveryPlayer object, playlist calls go to the playlist provider, and the ad and error
 * callbacks decide which child is visible.
 */
package com.veltavo.playerview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner

import com.veltavo.ads.DiscoveryAdPluginPlayerView
import com.veltavo.di.Di
import com.veltavo.di.PlayerDiComponent
import com.veltavo.errors.DiscoveryErrorViewContract
import com.veltavo.errors.PlayerErrorHandler
import com.veltavo.errors.PlayerErrorView
import com.veltavo.player.cast.data.CastConnectionMetadata
import com.veltavo.playlist.PlaylistProvider
import com.veltavo.plugin.DiscoveryPluginDelegate
import com.veltavo.plugin.DiscoveryPluginManager
import com.veltavo.presenter.DiscoveryPlayerViewContract
import com.veltavo.videoplayer.common.contentmodel.MediaItem
import com.veltavo.videoplayer.common.core.FullscreenMode
import com.veltavo.videoplayer.common.core.MediaMetaData
import com.veltavo.videoplayer.common.core.PlayerApi
import com.veltavo.videoplayer.common.core.PlayerEvents
import com.veltavo.videoplayer.common.core.PlayerFullscreenHandler
import com.veltavo.videoplayer.common.core.Playlist
import com.veltavo.videoplayer.common.core.VideoPlayerState
import com.veltavo.videoplayer.common.core.VideoSize
import com.veltavo.videoplayer.common.plugin.PluginFactoryProvider
import com.veltavo.videoplayer.common.plugin.ads.AdPlugin
import com.veltavo.videoplayer.common.plugin.ads.AdPluginCallbacks
import com.veltavo.videoplayer.common.plugin.ads.AdPluginView
import com.veltavo.videoplayer.common.providers.ContentResolverResult
import com.veltavo.videoplayer.common.providers.ContentResolverService

import io.reactivex.Observable

import org.koin.core.Koin
import org.koin.core.parameter.parametersOf

/**
 * Default arguments are evaluated left to right, so resolvedAttrs is built once from attrs and
 * reused by the media, ad and error views. The default playlist wraps the same discoveryPlayer
 * that the delegates below use. A caller passing its own playlistProvider must pass a
 * PlaylistProvider, because initialise and the presenter lookup cast it to that type and throw
 * ClassCastException otherwise.
 */
class DiscoveryPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val resolvedAttrs: DiscoveryPlayerAttributes = PlayerAttributesProvider.initialize(
        context = context,
        attrs = attrs
    ),
    private val discoveryMediaPlayerView: DiscoveryMediaPlayerView = DiscoveryMediaPlayerView(
        context = context,
        attrs = attrs,
        defStyleAttr = defStyleAttr,
        resolvedAttrs = resolvedAttrs
    ),
    private val playerAdView: DiscoveryAdPluginPlayerView = DiscoveryAdPluginPlayerView(
        context = context,
        attrs = attrs,
        defStyleAttr = defStyleAttr,
        resolvedAttrs = resolvedAttrs
    ),
    private val playerErrorView: PlayerErrorView = PlayerErrorView(
        context = context,
        attrs = attrs,
        defStyleAttr = defStyleAttr
    ),
    override val koinInstance: Koin = Di.initialize(context),
    private val playlistProvider: Playlist = PlaylistProvider(discoveryMediaPlayerView.discoveryPlayer)
) : ConstraintLayout(context, attrs, defStyleAttr), PlayerEvents, PlayerApi, PlayerFullscreenHandler,
    Playlist, AdPluginView, DiscoveryPlayerViewContract.View,
    DiscoveryErrorViewContract.PlayerView, PlayerDiComponent {

    /**
     * Callback set through setShowAdView. showAdPlayer calls it, and pauses casting, only when one
     * has been set.
     */
    interface ShowAdView {
        fun adsShowingUp()
    }

    /**
     * Assigned in init to the error view's retry stream, so subscribers see retries started from
     * the error screen.
     */
    override val retryObservable: Observable<Unit>

    /**
     * Resolved from Koin on first access with the context, this view and the playlist provider as
     * parameters. Calling isInitialized before initialise creates the presenter at that moment.
     */
    private val playerViewPresenter: DiscoveryPlayerViewContract.Presenter by lazy {
        getKoin().get { parametersOf(context, this, playlistProvider as PlaylistProvider) }
    }

    /**
     * The same discoveryPlayer instance is passed as both parameters. It is first needed when
     * initialise builds the plugin manager.
     */
    private val discoveryPluginDelegate: DiscoveryPluginDelegate by lazy {
        getKoin().get {
            parametersOf(discoveryMediaPlayerView.discoveryPlayer, discoveryMediaPlayerView.discoveryPlayer)
        }
    }

    /**
     * Unlike the other lazy values, this one is resolved during construction, because init assigns
     * it to the error view.
     */
    private val playerErrorHandler: PlayerErrorHandler by lazy {
        getKoin().get {
            parametersOf(
                context,
                this,
                playerErrorView,
                discoveryMediaPlayerView.discoveryPlayer,
                discoveryMediaPlayerView.discoveryPlayer
            )
        }
    }

    /**
     * All three delegates are set in init to the same discoveryPlayer, so the PlayerEvents,
     * PlayerApi and fullscreen members below all read from and act on one object.
     */
    private val observableDelegate: PlayerEvents
    private val playbackDelegate: PlayerApi
    private val fullscreenDelegate: PlayerFullscreenHandler
    private var showAdView: ShowAdView? = null

    init {
        observableDelegate = discoveryMediaPlayerView.discoveryPlayer
        playbackDelegate = discoveryMediaPlayerView.discoveryPlayer
        fullscreenDelegate = discoveryMediaPlayerView.discoveryPlayer

        // Reading playerErrorHandler here forces its Koin lookup before the views are attached.
        playerErrorView.errorHandler = playerErrorHandler
        // The ad view starts hidden. showAdPlayer is the only method in this class that makes it
        // visible.
        playerAdView.visibility = View.GONE

        // Children are added in this order, and later children draw above earlier ones. The error
        // view is topmost, then the ad view, then the media view.
        addView(discoveryMediaPlayerView)
        addView(playerAdView)
        addView(playerErrorView)

        retryObservable = playerErrorView.retryObservable
    }

    /**
     * The mediaItemList must not be empty, since its first element becomes the presenter's start
     * item and an empty list throws IndexOutOfBoundsException. The steps run in order: the error
     * handler and media view are bound to the lifecycle, then the playlist is filled and given the
     * optional resolver service. Only then is the presenter started with a newly built plugin
     * manager.
     */
    fun initialise(
        mediaItemList: List<MediaItem>,
        lifecycleOwner: LifecycleOwner,
        service: ContentResolverService? = null,
        pluginFactoryProvider: PluginFactoryProvider = PluginFactoryProvider(),
        castConnectionMetadata: CastConnectionMetadata? = null,
        defaultAudioLanguages: List<String> = emptyList()
    ) {
        playerErrorHandler.init(lifecycleOwner.lifecycle)
        discoveryMediaPlayerView.initialise(lifecycleOwner, castConnectionMetadata, defaultAudioLanguages)
        (playlistProvider as PlaylistProvider)
            .apply {
                addAllItems(mediaItemList)
                this.service = service
            }
        playerViewPresenter.init(
            pluginManager = getPluginManager(pluginFactoryProvider),
            lifecycle = lifecycleOwner.lifecycle,
            mediaItem = mediaItemList[0]
        )
    }

    fun isCasting(): Boolean = discoveryMediaPlayerView.isCasting()

    /**
     * Reading the lazy presenter here creates it if it does not exist yet.
     */
    fun isInitialized(): Boolean = playerViewPresenter.isInitialized

    override fun playItem(pos: Int) {
        playlistProvider.playItem(pos)
    }

    override fun playItem(videoItem: MediaItem) {
        playlistProvider.playItem(videoItem)
    }

    fun refreshLayout() {
        discoveryMediaPlayerView.refreshLayout()
    }

    override fun setAdPlugin(plugin: AdPlugin<*>) {
        playerAdView.initialise(plugin)
    }

    fun setShowAdView(showAdView: ShowAdView) {
        this.showAdView = showAdView
    }

    /**
     * Switches to the ad screen by hiding the media and error views whether or not a listener is
     * set. With no listener, casting keeps going.
     */
    override fun showAdPlayer() {
        if (showAdView != null) {
            discoveryMediaPlayerView.pauseCast()
            showAdView?.adsShowingUp()
        }
        discoveryMediaPlayerView.visibility = View.GONE
        playerAdView.visibility = View.VISIBLE
        playerErrorView.visibility = View.GONE
    }

    /**
     * While the ad view is visible the request is dropped entirely, so the error state has to be
     * requested again after the ad ends. Otherwise only the error and media views are swapped, and
     * the ad view is left as it is.
     */
    override fun showErrorView(show: Boolean) {
        if (playerAdView.visibility == View.VISIBLE) {
            // Ad Playing, Not a good idea to cover Ad's view
            return
        }

        if (show) {
            discoveryMediaPlayerView.visibility = View.GONE
            playerErrorView.visibility = View.VISIBLE
        } else {
            discoveryMediaPlayerView.visibility = View.VISIBLE
            playerErrorView.visibility = View.GONE
        }
    }

    /**
     * Restores the normal state after an ad or an error, leaving only the media view visible.
     */
    override fun showVideoPlayer() {
        discoveryMediaPlayerView.visibility = View.VISIBLE
        playerAdView.visibility = View.GONE
        playerErrorView.visibility = View.GONE
    }

    fun startTransition() {
        discoveryMediaPlayerView.startTransition()
    }

    fun stopTransition() {
        discoveryMediaPlayerView.stopTransition()
    }

    /**
     * Builds a new manager on every call and initialises it before returning it. The ad view is
     * passed in so that ad plugins render into it. Because initialise calls this, each initialise
     * creates a fresh manager.
     */
    private fun getPluginManager(pluginFactoryProvider: PluginFactoryProvider): DiscoveryPluginManager =
        DiscoveryPluginManager(
            adPluginView = playerAdView,
            pluginFactoryProvider = pluginFactoryProvider,
            pluginPlayerApi = discoveryPluginDelegate
        ).apply {
            initialise()
        }

    override fun addAllItems(videoItems: List<MediaItem>, pos: Int) {
        playlistProvider.addAllItems(videoItems, pos)
    }

    override fun addItem(videoItem: MediaItem, pos: Int) {
        playlistProvider.addItem(videoItem, pos)
    }

    /**
     * Ad members are read from the ad view on each access rather than stored here.
     */
    override val adImpl: AdPluginCallbacks
        get() = playerAdView.adImpl

    override val adViewLayout: FrameLayout?
        get() = playerAdView.adViewLayout

    override val analyticsMetaDataObservable: Observable<MediaMetaData>
        get() = observableDelegate.analyticsMetaDataObservable

    override val audioLanguageChangedSubject: Observable<String>
        get() = observableDelegate.audioLanguageChangedSubject

    /**
     * Timing, state and audio values are read live from the player delegate each time the property
     * is accessed.
     */
    override val durationMilliSeconds: Long
        get() = playbackDelegate.durationMilliSeconds

    override val fullscreenButtonClickObservable: Observable<FullscreenMode>
        get() = observableDelegate.fullscreenButtonClickObservable

    override val fullscreenModeObservable: Observable<FullscreenMode>
        get() = observableDelegate.fullscreenModeObservable

    override val playerSizeChangedObservable: Observable<VideoSize>
        get() = observableDelegate.playerSizeChangedObservable

    override val playerState: VideoPlayerState
        get() = playbackDelegate.playerState

    override val playerStateObservable: Observable<VideoPlayerState>
        get() = observableDelegate.playerStateObservable

    /**
     * Playlist position and size come from the playlist provider, not from the player delegate.
     */
    override val playlistPosition: Int
        get() = playlistProvider.playlistPosition

    override val playlistSize: Int
        get() = playlistProvider.playlistSize

    override val positionMilliSeconds: Long
        get() = playbackDelegate.positionMilliSeconds

    override val resolverObservable: Observable<ContentResolverResult>
        get() = observableDelegate.resolverObservable

    override val videoSizeChangedObservable: Observable<VideoSize>
        get() = observableDelegate.videoSizeChangedObservable

    override val isAudioOn: Boolean
        get() = playbackDelegate.isAudioOn

    override val isControlsVisibleObservable: Observable<Boolean>
        get() = observableDelegate.isControlsVisibleObservable

    override fun pause() {
        playbackDelegate.pause()
    }

    override fun play() {
        playbackDelegate.play()
    }

    /**
     * Moving through the playlist goes through the provider, which picks the next or previous item
     * to play.
     */
    override fun playNext() {
        playlistProvider.playNext()
    }

    override fun playPrevious() {
        playlistProvider.playPrevious()
    }

    override fun removeAllItems() {
        playlistProvider.removeAllItems()
    }

    override fun removeItem(videoItem: MediaItem) {
        playlistProvider.removeItem(videoItem)
    }

    override fun seekTo(milliSeconds: Long) {
        playbackDelegate.seekTo(milliSeconds)
    }

    /**
     * Fullscreen changes go to the same player object that emits fullscreenModeObservable above.
     */
    override fun setFullscreenMode(fullscreenMode: FullscreenMode, orientation: Int) {
        fullscreenDelegate.setFullscreenMode(fullscreenMode, orientation)
    }

    override fun setVolume(value: Float) {
        playbackDelegate.setVolume(value)
    }

    override fun stop() {
        playbackDelegate.stop()
    }
}
