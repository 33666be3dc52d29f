/*
 * Declares a Koin module that builds the player's UI collaborators: a named player scope, a
 * main-thread scheduler, full-screen helpers, the presenter, error handler and plugin delegate.
 * Bindings with parameters expect callers to supply them at resolution time. The player scope
 * holds the player, its event channels and controls (PlayerScopeDeclarations); a DRM module builds
 * license callbacks and session managers from caller-supplied parameters; a cast module.
 */
package com.veltavo.di

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import com.veltavo.errors.PlayerErrorHandler
import com.veltavo.playerview.DiscoveryMediaPlayerView
import com.veltavo.playerview.FullScreenHandler
import com.veltavo.playerview.FullScreenHandlerStateSaver
import com.veltavo.playerview.FullScreenPlayerDialog
import com.veltavo.playerview.PlayerBackNavigator
import com.veltavo.plugin.DiscoveryPluginDelegate
import com.veltavo.playlist.PlaylistProvider
import com.veltavo.presenter.DiscoveryPlayerViewContract
import com.veltavo.presenter.DiscoveryPlayerViewPresenter
import io.reactivex.Scheduler
import org.koin.dsl.module
import com.veltavo.ads.DiscoveryAdPluginPlayerViewContract
import com.veltavo.audiolanguageselection.AudioLangSelectionPopupHandler
import com.veltavo.audiolanguageselection.AudioTrackSelectionHandler
import com.veltavo.audiolanguageselection.BestMatchAudioLanguageSelector
import com.veltavo.exoplayer.ExoPlayerEventHandler
import com.veltavo.playerview.controls.CastViewEventHandler
import com.veltavo.playerview.controls.NonPlaybackControlsManager
import com.veltavo.playerview.controls.OverlayViewCoordinator
import com.veltavo.playerview.controls.PlayerControlsDispatcher
import com.veltavo.playerview.controls.PlayerControlsOverlayManager
import com.veltavo.playerview.controls.PlayerInteractionListener
import com.veltavo.playlist.PlaylistItemResolverContract
import com.veltavo.presenter.DiscoveryPlayerPresenter
import com.veltavo.presenter.PlayerEventsCoordinator
import com.veltavo.utils.SimpleOnScrubListener
import com.veltavo.videoplayer.DiscoveryPlayer
import com.veltavo.videoplayer.DiscoveryPlayerCore
import com.veltavo.videoplayer.PlayerEventBehavior
import com.veltavo.videoplayer.PlayerEventPublisher
import com.veltavo.videoplayer.common.core.MediaMetaData
import com.veltavo.videoplayer.common.core.VideoPlayerState
import com.veltavo.videoplayer.common.plugin.ads.AdEventType
import com.veltavo.videoplayer.common.plugin.cast.CastState
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.ScopeDSL
import org.koin.core.qualifier.StringQualifier
import okhttp3.OkHttpClient
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.SimpleExoPlayer
import com.veltavo.player.cast.interactor.CastInteractor
import com.veltavo.videoplayer.common.contentmodel.PlayerItemDrm
import com.veltavo.mux.MuxCore
import com.veltavo.exoplayer.ExoPlayerWrapper
import com.veltavo.drm.PlayerMediaDrmCallback
import com.veltavo.drm.PlayerDrmSessionManager
import com.veltavo.drm.DrmSessionManagerFactory
import com.veltavo.cast.CastManager
import com.veltavo.cast.CastEventObserver

private const val exoPlayerUserAgent = "exo"
const val playerScopeId = "playerSession"

val mainThread = StringQualifier("main_thread")
val playerScopeName = StringQualifier("scope_player")
val adComplete = StringQualifier("ad_complete")

@JvmField
@InternalVplayerAPI
val playerModule =
    module {
        scope(playerScopeName) { playerScope() }

        // The mainThread qualifier keeps this Scheduler apart from other Scheduler bindings.
        factory<Scheduler>(mainThread, definition = MainThreadSchedulerFactory)
        factory<FullScreenPlayerDialog>(definition = FullScreenPlayerDialogFactory)
        factory<FullScreenHandlerStateSaver>(definition = FullScreenHandlerStateSaverFactory)
        // The view comes from caller parameters; the other constructor argument is resolved from
        // the container.
        factory { (view: DiscoveryMediaPlayerView) -> FullScreenHandler(view, get()) }
        factory { (handler: FullScreenHandler) ->
            PlayerBackNavigator(handler)
        }
        factory { (context: Context) -> LayoutInflater.from(context) }
        // A no-argument Handler binds to the calling thread's Looper, so resolve it on a thread
        // that has one.
        factory { Handler() }
        // Koin destructures parameters by position, so callers must pass context, view, then
        // provider.
        factory<DiscoveryPlayerViewContract.Presenter> { (context: Context, view: DiscoveryPlayerViewContract.View, provider: PlaylistProvider) ->
            DiscoveryPlayerViewPresenter(context, view, provider)
        }
        factory<PlayerErrorHandler>(definition = PlayerErrorHandlerFactory)
        factory<DiscoveryPluginDelegate>(definition = DiscoveryPluginDelegateFactory)
    }

val drmModule = module {
    factory { OkHttpClient() }
    // Callers must pass the license URL as a parameter; false lets a URL carried by a key request
    // override this default.
    factory { (licenseUrl: String) ->
        HttpMediaDrmCallback(
            licenseUrl,
            false,
            DefaultHttpDataSourceFactory(exoPlayerUserAgent, null))
    }
    factory { (drm: PlayerItemDrm, callback: HttpMediaDrmCallback) -> PlayerMediaDrmCallback(drm, callback, get()) }

    factory<PlayerDrmSessionManager> { (context: Context, drm: PlayerItemDrm) -> DrmSessionManagerFactory(context, drm) }
}

val castModule = module {
    factory { CastInteractor.Factory.newInstance() }
}

/**
 * The player scope's definitions: the event channels, the player and its collaborators are scoped
 * (one per open player session, shared by everything resolved from it); the controls' helpers are
 * factories (a new one on each lookup).
 */
private fun ScopeDSL.playerScope() {
    factory<SimpleExoPlayer>(definition = SimpleExoPlayerDefinition)

    scoped<PlayerEventBehavior<VideoPlayerState>>(TypeQualifier(VideoPlayerState::class), definition = PlayerEventBehaviorDefinition)
    scoped<PlayerEventBehavior<Unit>>(adComplete, definition = PlayerEventBehaviorFactory)
    scoped<PlayerEventPublisher<AdEventType>>(TypeQualifier(AdEventType::class), definition = AdEventPublisherFactory)
    scoped<PlayerEventPublisher<CastState>>(TypeQualifier(CastState::class), definition = CastStatePublisherFactory)
    scoped<PlayerEventPublisher<MediaMetaData>>(TypeQualifier(MediaMetaData::class), definition = MediaMetaDataPublisherFactory)

    scoped<PlaylistItemResolverContract>(definition = PlaylistItemResolverFactory)
    scoped<ExoPlayerEventHandler>(definition = ExoPlayerEventHandlerFactory)
    scoped<DiscoveryPlayerCore>(definition = DiscoveryPlayerCoreFactory)
    scoped<MuxCore>(definition = MuxCoreDefinition)
    scoped<ExoPlayerWrapper>(definition = ExoPlayerWrapperDefinition)
    scoped<CastEventObserver>(definition = CastEventObserverDefinition)
    scoped<CastManager>(definition = CastManagerDefinition)
    scoped<PlayerEventsCoordinator>(definition = PlayerEventsCoordinatorDefinition)
    scoped<DiscoveryPlayerPresenter>(definition = DiscoveryPlayerPresenterDefinition)
    scoped<AudioLangSelectionPopupHandler.Factory>(definition = AudioLangSelectionPopupHandlerFactoryDefinition)
    scoped<BestMatchAudioLanguageSelector>(definition = BestMatchAudioLanguageSelectorDefinition)
    scoped<AudioTrackSelectionHandler>(definition = AudioTrackSelectionHandlerDefinition)
    scoped<DiscoveryPlayer>(definition = DiscoveryPlayerDefinition)

    factory<PlayerControlsDispatcher>(definition = PlayerControlsDispatcherFactory)
    factory<CastViewEventHandler.Factory>(definition = CastViewEventHandlerFactory)
    factory<PlayerInteractionListener>(definition = PlayerInteractionListenerFactory)
    factory<NonPlaybackControlsManager>(definition = NonPlaybackControlsManagerFactory)
    factory<SimpleOnScrubListener>(definition = SimpleOnScrubListenerFactory)
    factory<OverlayViewCoordinator>(definition = OverlayViewCoordinatorFactory)
    factory<PlayerControlsOverlayManager>(definition = PlayerControlsOverlayManagerFactory)

    scoped<DefaultTrackSelector>(definition = TrackSelectorFactory)

    factory<DiscoveryAdPluginPlayerViewContract.Presenter>(definition = AdPluginPlayerViewPresenterFactory)
}
