/*
 * Registers the definitions of a Koin player scope, where a scoped definition gives one instance
 * per open scope and a factory builds a new one on every lookup. Each definition points at a
 * private provider lambda that resolves its constructor arguments from the same scope. Instances
 * are therefore built lazily on first lookup, and the registration order does not decide the
 * construction order. The event channels are scoped, so every consumer in one scope shares the
 * same instance: the video-player-state behavior, the ad-complete behavior, and the ad, cast and
 * metadata publishers. The UI-control helpers are factories, so each lookup yields a freshly built
 * object graph.
 */
package com.veltavo.di

import com.veltavo.ads.DiscoveryAdPluginPlayerViewContract
import com.veltavo.ads.DiscoveryAdPluginPresenter
import com.veltavo.audiolanguageselection.AudioLangSelectionPopupHandler
import com.veltavo.audiolanguageselection.AudioTrackSelectionHandler
import com.veltavo.audiolanguageselection.BestMatchAudioLanguageSelector
import com.veltavo.cast.CastEventObserver
import com.veltavo.cast.CastManager
import com.veltavo.exoplayer.ExoPlayerEventHandler
import com.veltavo.exoplayer.ExoPlayerWrapper
import com.veltavo.mux.MuxCore
import com.veltavo.playerview.controls.CastViewEventHandler
import com.veltavo.playerview.controls.NonPlaybackControlsManager
import com.veltavo.playerview.controls.OverlayViewCoordinator
import com.veltavo.playerview.controls.PlayerControlsDispatcher
import com.veltavo.playerview.controls.PlayerControlsOverlayManager
import com.veltavo.playerview.controls.PlayerInteractionListener
import com.veltavo.playlist.PlaylistItemResolver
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
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import kotlinx.coroutines.Dispatchers
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

// Declares the player scope's definitions in registration order.
internal object PlayerScopeDeclarations : Function1<ScopeDSL, Unit> {
    /**
     * Implementing Function1<ScopeDSL, Unit> lets this object be passed wherever a ScopeDSL
     * receiver lambda is expected, and calling it runs these registrations against that scope set.
     */
    override fun invoke(scope: ScopeDSL) {
        // Each lookup builds no player here; it asks the scoped ExoPlayerWrapper for its instance
        // through getInstance().
        scope.factory<SimpleExoPlayer>(definition = simpleExoPlayerProvider)

        // Koin keys definitions by KClass, so generic arguments are erased. These qualifiers are
        // what keep the two PlayerEventBehavior definitions and the three PlayerEventPublisher
        // definitions apart; without them, definitions of the same class would share a key. Every
        // lookup must pass the matching qualifier, as the providers below do.
        scope.scoped<PlayerEventBehavior<VideoPlayerState>>(TypeQualifier(VideoPlayerState::class), definition = videoPlayerStateBehaviorProvider)
        scope.scoped<PlayerEventBehavior<Unit>>(adComplete, definition = adCompleteBehaviorProvider)
        scope.scoped<PlayerEventPublisher<AdEventType>>(TypeQualifier(AdEventType::class), definition = adEventPublisherProvider)
        scope.scoped<PlayerEventPublisher<CastState>>(TypeQualifier(CastState::class), definition = castStatePublisherProvider)
        scope.scoped<PlayerEventPublisher<MediaMetaData>>(TypeQualifier(MediaMetaData::class), definition = mediaMetaDataPublisherProvider)

        // One instance of each of these lives for the whole scope, so a single DiscoveryPlayer,
        // presenter, cast manager and audio-track handler are shared by everything resolved from
        // it.
        scope.scoped<PlaylistItemResolverContract>(definition = playlistItemResolverProvider)
        scope.scoped<ExoPlayerEventHandler>(definition = exoPlayerEventHandlerProvider)
        scope.scoped<DiscoveryPlayerCore>(definition = discoveryPlayerCoreProvider)
        scope.scoped<MuxCore>(definition = muxCoreProvider)
        scope.scoped<ExoPlayerWrapper>(definition = exoPlayerWrapperProvider)
        scope.scoped<CastEventObserver>(definition = castEventObserverProvider)
        scope.scoped<CastManager>(definition = castManagerProvider)
        scope.scoped<PlayerEventsCoordinator>(definition = playerEventsCoordinatorProvider)
        scope.scoped<DiscoveryPlayerPresenter>(definition = discoveryPlayerPresenterProvider)
        scope.scoped<AudioLangSelectionPopupHandler.Factory>(definition = audioLangSelectionPopupHandlerFactoryProvider)
        scope.scoped<BestMatchAudioLanguageSelector>(definition = bestMatchAudioLanguageSelectorProvider)
        scope.scoped<AudioTrackSelectionHandler>(definition = audioTrackSelectionHandlerProvider)
        scope.scoped<DiscoveryPlayer>(definition = discoveryPlayerProvider)

        // Control helpers are factories, so each lookup constructs a new object together with any
        // factory-built dependencies it resolves.
        scope.factory<PlayerControlsDispatcher>(definition = playerControlsDispatcherProvider)
        scope.factory<CastViewEventHandler.Factory>(definition = castViewEventHandlerFactoryProvider)
        scope.factory<PlayerInteractionListener>(definition = playerInteractionListenerProvider)
        scope.factory<NonPlaybackControlsManager>(definition = nonPlaybackControlsManagerProvider)
        scope.factory<SimpleOnScrubListener>(definition = simpleOnScrubListenerProvider)
        scope.factory<OverlayViewCoordinator>(definition = overlayViewCoordinatorProvider)
        scope.factory<PlayerControlsOverlayManager>(definition = playerControlsOverlayManagerProvider)

        // Unlike the factories around it, this gives a single track selector per scope.
        scope.scoped<DefaultTrackSelector>(definition = defaultTrackSelectorProvider)

        // Bound to the contract's Presenter type, so callers look it up by that interface and get
        // a new DiscoveryAdPluginPresenter each time.
        scope.factory<DiscoveryAdPluginPlayerViewContract.Presenter>(definition = discoveryAdPluginPresenterProvider)
    }

    /**
     * Every provider matches Koin's definition shape: the scope is the resolver, and the
     * DefinitionParameters argument is ignored in every provider here, so parameters passed to get
     * never reach these constructors.
     */
    private val simpleExoPlayerProvider: Function2<Scope, DefinitionParameters, SimpleExoPlayer> = {
            scope, _ ->
        val exoPlayerWrapper = scope.get<ExoPlayerWrapper>()
        exoPlayerWrapper.getInstance()
    }

    /**
     * This instance is shared by CastEventObserver, PlayerEventsCoordinator,
     * NonPlaybackControlsManager and OverlayViewCoordinator. Its dispatcher context is resolved
     * under the playerDispatcherContext qualifier.
     */
    private val videoPlayerStateBehaviorProvider: Function2<Scope, DefinitionParameters, PlayerEventBehavior<VideoPlayerState>> = {
            scope, _ ->
        PlayerEventBehavior(
            logger = scope.get(),
            playerDispatcherContext = scope.get(playerDispatcherContext)
        )
    }

    /**
     * Both the cast publisher and the cast subscriber arguments are looked up under the CastState
     * qualifier, the qualifier this scope gives to its scoped cast-state publisher.
     */
    private val audioLangSelectionPopupHandlerFactoryProvider: Function2<Scope, DefinitionParameters, AudioLangSelectionPopupHandler.Factory> = {
            scope, _ ->
        AudioLangSelectionPopupHandler.Factory(
            logger = scope.get(),
            context = scope.get(deviceActivityContext),
            castEventPublisher = scope.get(TypeQualifier(CastState::class)),
            castEventSubscriber = scope.get(TypeQualifier(CastState::class))
        )
    }

    /**
     * Same construction as the VideoPlayerState behavior, except that it passes an identity lambda
     * as the trailing argument.
     */
    private val adCompleteBehaviorProvider: Function2<Scope, DefinitionParameters, PlayerEventBehavior<Unit>> = {
            scope, _ ->
        PlayerEventBehavior(
            logger = scope.get(),
            playerDispatcherContext = scope.get(playerDispatcherContext)
        ) { it }
    }

    /**
     * Each publisher receives an initValue at construction; the ad publisher's is
     * AD_BREAK_STARTED.
     */
    private val adEventPublisherProvider: Function2<Scope, DefinitionParameters, PlayerEventPublisher<AdEventType>> = {
            scope, _ ->
        PlayerEventPublisher(
            initValue = AdEventType.AD_BREAK_STARTED,
            logger = scope.get()
        )
    }

    /**
     * The cast publisher's initValue is NOT_CASTING.
     */
    private val castStatePublisherProvider: Function2<Scope, DefinitionParameters, PlayerEventPublisher<CastState>> = {
            scope, _ ->
        PlayerEventPublisher(
            initValue = CastState.NOT_CASTING,
            logger = scope.get()
        )
    }

    private val mediaMetaDataPublisherProvider: Function2<Scope, DefinitionParameters, PlayerEventPublisher<MediaMetaData>> = {
            scope, _ ->
        PlayerEventPublisher(
            initValue = MediaMetaData(""),
            logger = scope.get()
        )
    }

    /**
     * Resolves nothing from the scope; the resolver is handed the IO dispatcher directly.
     */
    private val playlistItemResolverProvider: Function2<Scope, DefinitionParameters, PlaylistItemResolverContract> = {
            _, _ ->
        PlaylistItemResolver(Dispatchers.IO)
    }

    private val exoPlayerEventHandlerProvider: Function2<Scope, DefinitionParameters, ExoPlayerEventHandler> = {
            _, _ ->
        ExoPlayerEventHandler()
    }

    /**
     * Unqualified arguments are resolved by the constructor's parameter types, so a matching
     * definition must be resolvable from this scope.
     */
    private val discoveryPlayerCoreProvider: Function2<Scope, DefinitionParameters, DiscoveryPlayerCore> = {
            scope, _ ->
        DiscoveryPlayerCore(
            playlistItemResolver = scope.get(),
            logger = scope.get()
        )
    }

    private val muxCoreProvider: Function2<Scope, DefinitionParameters, MuxCore> = {
            _, _ ->
        MuxCore()
    }

    /**
     * Because the wrapper is scoped, every SimpleExoPlayer lookup in one scope reaches this same
     * wrapper.
     */
    private val exoPlayerWrapperProvider: Function2<Scope, DefinitionParameters, ExoPlayerWrapper> = {
            scope, _ ->
        ExoPlayerWrapper(
            logger = scope.get(),
            deviceCache = scope.get()
        )
    }

    /**
     * Joins the shared player-state behavior and the cast-state publisher, each fetched by its
     * qualifier, with an audio-language provider resolved by type.
     */
    private val castEventObserverProvider: Function2<Scope, DefinitionParameters, CastEventObserver> = {
            scope, _ ->
        CastEventObserver(
            behavior = scope.get(TypeQualifier(VideoPlayerState::class)),
            castEventPublisher = scope.get(TypeQualifier(CastState::class)),
            audioLanguageProvider = scope.get()
        )
    }

    private val castManagerProvider: Function2<Scope, DefinitionParameters, CastManager> = {
            scope, _ ->
        CastManager(
            adapter = scope.get()
        )
    }

    private val playerEventsCoordinatorProvider: Function2<Scope, DefinitionParameters, PlayerEventsCoordinator> = {
            scope, _ ->
        PlayerEventsCoordinator(
            behavior = scope.get(TypeQualifier(VideoPlayerState::class))
        )
    }

    /**
     * Scoped, so AudioTrackSelectionHandler and DiscoveryPlayer each resolve a presenter argument
     * by its parameter type.
     */
    private val discoveryPlayerPresenterProvider: Function2<Scope, DefinitionParameters, DiscoveryPlayerPresenter> = {
            scope, _ ->
        DiscoveryPlayerPresenter(
            videoPlayer = scope.get()
        )
    }

    private val bestMatchAudioLanguageSelectorProvider: Function2<Scope, DefinitionParameters, BestMatchAudioLanguageSelector> = {
            scope, _ ->
        BestMatchAudioLanguageSelector(
            prefs = scope.get()
        )
    }

    /**
     * This is the widest provider. Building it resolves the popup handler factory, the language
     * selector and preferences, plus a dispatcher context and a UI coroutine scope under their
     * qualifiers.
     */
    private val audioTrackSelectionHandlerProvider: Function2<Scope, DefinitionParameters, AudioTrackSelectionHandler> = {
            scope, _ ->
        AudioTrackSelectionHandler(
            presenter = scope.get(),
            popupHandlerFactory = scope.get(),
            prefs = scope.get(),
            bestMatchAudioLangSelector = scope.get(),
            playerDispatcherContext = scope.get(playerDispatcherContext),
            uiScope = scope.get(uiCoroutineScope)
        )
    }

    /**
     * The first lookup of DiscoveryPlayer builds its whole chain: the events coordinator, the
     * presenter and the audio-track handler with all of that handler's own dependencies.
     */
    private val discoveryPlayerProvider: Function2<Scope, DefinitionParameters, DiscoveryPlayer> = {
            scope, _ ->
        DiscoveryPlayer(
            context = scope.get(deviceActivityContext),
            eventsCoordinator = scope.get(),
            presenter = scope.get(),
            audioTrackSelectionHandler = scope.get()
        )
    }

    /**
     * Built with its default constructor.
     */
    private val defaultTrackSelectorProvider: Function2<Scope, DefinitionParameters, DefaultTrackSelector> = {
            _, _ ->
        DefaultTrackSelector()
    }

    /**
     * A new dispatcher on each lookup; its debouncer and play/pause toggle are resolved by type.
     */
    private val playerControlsDispatcherProvider: Function2<Scope, DefinitionParameters, PlayerControlsDispatcher> = {
            scope, _ ->
        PlayerControlsDispatcher(
            debouncer = scope.get(),
            onPlayPauseToggle = scope.get()
        )
    }

    /**
     * Arguments are positional, so each scope.get takes its type from the parameter at that
     * position.
     */
    private val castViewEventHandlerFactoryProvider: Function2<Scope, DefinitionParameters, CastViewEventHandler.Factory> = {
            scope, _ ->
        CastViewEventHandler.Factory(
            scope.get(),
            scope.get()
        )
    }

    /**
     * Both arguments come from factories. Every listener therefore gets its own overlay manager
     * and dispatcher, and that overlay manager in turn builds its own OverlayViewCoordinator.
     */
    private val playerInteractionListenerProvider: Function2<Scope, DefinitionParameters, PlayerInteractionListener> = {
            scope, _ ->
        PlayerInteractionListener(
            controlsOverlayManager = scope.get<PlayerControlsOverlayManager>(),
            playerControlsDispatcher = scope.get<PlayerControlsDispatcher>()
        )
    }

    /**
     * The explicit type argument and qualifier select the shared VideoPlayerState behavior rather
     * than the ad-complete behavior, which has the same erased class.
     */
    private val nonPlaybackControlsManagerProvider: Function2<Scope, DefinitionParameters, NonPlaybackControlsManager> = {
            scope, _ ->
        NonPlaybackControlsManager(
            videoPlayerState = scope.get<PlayerEventBehavior<VideoPlayerState>>(TypeQualifier(VideoPlayerState::class))
        )
    }

    /**
     * The bound method reference resolves one OverlayViewCoordinator when the listener is created.
     * Since coordinators come from a factory, scrub events restart the timeout on that instance
     * only, not on the coordinator held by any PlayerControlsOverlayManager.
     */
    private val simpleOnScrubListenerProvider: Function2<Scope, DefinitionParameters, SimpleOnScrubListener> = {
            scope, _ ->
        SimpleOnScrubListener(
            scrubListener = scope.get<OverlayViewCoordinator>()::restartHideControlsTimeout
        )
    }

    /**
     * New coordinators all observe the same scoped player-state behavior.
     */
    private val overlayViewCoordinatorProvider: Function2<Scope, DefinitionParameters, OverlayViewCoordinator> = {
            scope, _ ->
        OverlayViewCoordinator(
            behavior = scope.get<PlayerEventBehavior<VideoPlayerState>>(TypeQualifier(VideoPlayerState::class))
        )
    }

    /**
     * Mixes a scoped CastManager with a freshly built OverlayViewCoordinator.
     */
    private val playerControlsOverlayManagerProvider: Function2<Scope, DefinitionParameters, PlayerControlsOverlayManager> = {
            scope, _ ->
        PlayerControlsOverlayManager(
            castManager = scope.get(),
            overlayViewCoordinator = scope.get()
        )
    }

    /**
     * The visibility listener is resolved by its parameter type; the ad-complete listener is the
     * scoped ad-complete behavior, fetched under its qualifier.
     */
    private val discoveryAdPluginPresenterProvider: Function2<Scope, DefinitionParameters, DiscoveryAdPluginPlayerViewContract.Presenter> = {
            scope, _ ->
        DiscoveryAdPluginPresenter(
            visibilityListener = scope.get(),
            adCompleteListener = scope.get<PlayerEventBehavior<Unit>>(adComplete)
        )
    }
}
