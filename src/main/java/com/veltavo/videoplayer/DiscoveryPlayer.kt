/*
 * Combines an ExoPlayer wrapper, a player core, a cast manager, an audio track selection handler
 * and a presenter behind one object that implements the public player, event and cast interfaces.
 * Every method forwards to exactly one collaborator and adds no logic, so behaviour, state and any
 * required call order live in those collaborators. The event streams are taken from the
 * collaborators once, when the player is built. The layout size stream comes from a publisher this
 * class owns.
 */
package com.veltavo.videoplayer

import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.mediarouter.app.MediaRouteButton
import com.veltavo.audiolanguageselection.AudioTrackSelectionHandler
import com.veltavo.cast.CastEventObserver
import com.veltavo.cast.CastManager
import com.veltavo.di.Di
import com.veltavo.di.PlayerDiComponent
import com.veltavo.exoplayer.ExoPlayerEventHandler
import com.veltavo.exoplayer.ExoPlayerWrapper
import com.veltavo.player.cast.data.CastConnectionMetadata
import com.veltavo.player.cast.data.PlayerPositionProvider
import com.veltavo.playerview.DiscoveryMediaPlayerView
import com.veltavo.playlist.PlaylistItemResolverContract
import com.veltavo.presenter.DiscoveryPlayerPresenter
import com.veltavo.presenter.Event
import com.veltavo.videoplayer.common.contentmodel.PlayerMediaItem
import com.veltavo.videoplayer.common.core.MediaMetaData
import com.veltavo.videoplayer.common.core.PlayerApi
import com.veltavo.videoplayer.common.core.PlayerEvents
import com.veltavo.videoplayer.common.core.VideoPlayerState
import com.veltavo.videoplayer.common.core.VideoSize
import com.veltavo.videoplayer.common.providers.ContentResolverResult
import io.reactivex.Observable
import org.koin.core.Koin

/**
 * Interfaces listed with `by` are delegated to the matching constructor argument. For any member
 * also overridden in the body, the explicit override wins, so those bodies decide where a call
 * goes. DiscoveryPlayerPresenter has no overrides here, so its members reach
 * discoveryPlayerPresenter purely through delegation. koinInstance defaults to Di.koin(), but a
 * caller can pass another container.
 */
class DiscoveryPlayer internal constructor(
    exoPlayerEventHandler: ExoPlayerEventHandler,
    playlistItemResolverContract: PlaylistItemResolverContract,
    private val exoPlayerWrapper: ExoPlayerWrapper,
    private val playerCore: DiscoveryPlayerCore,
    private val trackSelectionHandler: AudioTrackSelectionHandler,
    private val castManager: CastManager,
    override val koinInstance: Koin = Di.koin(),
    discoveryPlayerPresenter: DiscoveryPlayerPresenter,
) : PlayerDiComponent,
    PlayerEvents,
    DiscoveryPlayerDelegate,
    CastManager by castManager,
    DiscoveryPlayerPresenter by discoveryPlayerPresenter,
    PlayerApi,
    PlayerCore by playerCore,
    AudioTrackSelectionHandler by trackSelectionHandler,
    PlayerPositionProvider {

    /**
     * Owned by this player and internal, so other code in the module can push layout sizes into
     * it; those sizes surface through playerSizeChangedObservable.
     */
    internal val playerViewSizePublisher: PlayerEventPublisher<VideoSize> = PlayerEventPublisher()

    /**
     * Captured once at construction from the same handler call that observeAudioSelection repeats
     * on each invocation; whether both give the same stream depends on the handler.
     */
    override val audioLanguageChangedSubject: Observable<String> =
        trackSelectionHandler.observeAudioSelection()
    /**
     * Player state and controls visibility come from the event handler, which is used only here
     * and not kept as a field.
     */
    override val playerStateObservable: Observable<VideoPlayerState> =
        exoPlayerEventHandler.playerStateObservable
    override val isControlsVisibleObservable: Observable<Boolean> =
        exoPlayerEventHandler.controlsVisibilityObservable
    /**
     * The resolver stream is the only thing taken from playlistItemResolverContract, which is
     * likewise not stored.
     */
    override val resolverObservable: Observable<ContentResolverResult> =
        playlistItemResolverContract.resolverObservable
    /**
     * These sizes are reported by the ExoPlayer wrapper, unlike playerSizeChangedObservable, which
     * carries sizes published through playerViewSizePublisher.
     */
    override val videoSizeChangedObservable: Observable<VideoSize> =
        exoPlayerWrapper.videoSizeChangedListener
    override val analyticsMetaDataObservable: Observable<MediaMetaData> =
        exoPlayerEventHandler.analyticsObservable

    /**
     * This observable emits [VideoSize] data as the player layout size changes.
     *
     * Subscribe to this observable to perform work based on layout change
     * events of the player.
     */
    override val playerSizeChangedObservable: Observable<VideoSize> =
        playerViewSizePublisher.listen()

    /**
     * Only the ExoPlayer wrapper is bound to the lifecycle; the cast manager and audio selection
     * handler receive nothing here.
     */
    override fun attachToLifecycle(lifecycle: Lifecycle) {
        exoPlayerWrapper.attachToLifecycle(lifecycle)
    }

    override fun bringCastDialogsToFront(activity: FragmentActivity) {
        castManager.bringCastDialogsToFront(activity)
    }

    /**
     * Three position getters read different sources: this one asks the cast manager,
     * getPlayerPositionMs asks the ExoPlayer wrapper, and getPositionMilliSeconds asks the player
     * core. Choose the one that matches where playback is running.
     */
    override val castingPositionMs: Long
        get() = castManager.castingPositionMs

    /**
     * A null view is forwarded as is, and reading the view then returns whatever the wrapper
     * holds.
     */
    override var discoveryPlayerView: DiscoveryMediaPlayerView?
        get() = exoPlayerWrapper.discoveryPlayerView
        set(view) {
            exoPlayerWrapper.discoveryPlayerView = view
        }

    override val durationMilliSeconds: Long
        get() {
        return playerCore.durationMilliSeconds
    }

    /**
     * The four lifecycle publishers all come from the ExoPlayer wrapper, so subscribers see the
     * events it publishes rather than anything raised by this class.
     */
    override val hasReleased: PlayerEventPublisher<Event>
        get() {
        return exoPlayerWrapper.hasReleased
    }

    override val performDestroy: PlayerEventPublisher<Event>
        get() {
        return exoPlayerWrapper.performDestroy
    }

    override val performInitialize: PlayerEventPublisher<Event>
        get() {
        return exoPlayerWrapper.performInitialize
    }

    override val performRelease: PlayerEventPublisher<Event>
        get() {
        return exoPlayerWrapper.performRelease
    }

    override val playerPositionMs: Long
        get() {
        return exoPlayerWrapper.playerPositionMs
    }

    override val playerState: VideoPlayerState
        get() {
        return playerCore.playerState
    }

    override val positionMilliSeconds: Long
        get() {
        return playerCore.positionMilliSeconds
    }

    override fun handleMuteButton() {
        castManager.handleMuteButton()
    }

    override fun initCastAudioLanguage(languageCodeList: List<String>) {
        castManager.initCastAudioLanguage(languageCodeList)
    }

    /**
     * Initializes only the cast manager; the ExoPlayer side exposes its initialization through
     * getPerformInitialize instead.
     */
    override fun initialize() {
        castManager.initialize()
    }

    /**
     * audioButton may be null; the handler receives it unchanged along with the parent view.
     */
    override fun initializeAudioSelection(
        parentView: ViewGroup,
        audioButton: View?,
    ) {
        trackSelectionHandler.initializeAudioSelection(parentView, audioButton)
    }

    /**
     * The metadata may be null and is passed as is; the cast manager decides what a null
     * connection means.
     */
    override fun initializeCast(castConnectionMetadata: CastConnectionMetadata?) {
        castManager.initializeCast(castConnectionMetadata)
    }

    override val isAudioOn: Boolean
        get() {
        return playerCore.isAudioOn
    }

    override fun isCasting(): Boolean {
        return castManager.isCasting()
    }

    override fun observeAudioListScroll(): Observable<Unit> {
        return trackSelectionHandler.observeAudioListScroll()
    }

    override fun observeAudioPopupDismissed(): Observable<Unit> {
        return trackSelectionHandler.observeAudioPopupDismissed()
    }

    override fun observeAudioSelection(): Observable<String> {
        return trackSelectionHandler.observeAudioSelection()
    }

    override fun observeBufferStart(): Observable<CastEventObserver.CastData> {
        return castManager.observeBufferStart()
    }

    override fun observeBufferStop(): Observable<CastEventObserver.CastData> {
        return castManager.observeBufferStop()
    }

    override fun observeCastStarted(): Observable<CastEventObserver.CastData.DeviceName> {
        return castManager.observeCastStarted()
    }

    override fun observeCastTerminated(): Observable<CastEventObserver.CastData> {
        return castManager.observeCastTerminated()
    }

    override fun observePauseEvent(): Observable<CastEventObserver.CastData> {
        return castManager.observePauseEvent()
    }

    override fun observePlayEvent(): Observable<CastEventObserver.CastData> {
        return castManager.observePlayEvent()
    }

    override fun observePlaybackComplete(): Observable<CastEventObserver.CastData> {
        return castManager.observePlaybackComplete()
    }

    override fun observePlaybackPosition(): Observable<CastEventObserver.CastData.Position> {
        return castManager.observePlaybackPosition()
    }

    override fun onAudioButtonClicked() {
        trackSelectionHandler.onAudioButtonClicked()
    }

    /**
     * Local playback commands go to the player core, while the Cast variants go to the cast
     * manager. Nothing here switches between them when isCasting is true, so callers pick the
     * right one.
     */
    override fun pause() {
        playerCore.pause()
    }

    override fun pauseCast() {
        castManager.pauseCast()
    }

    override fun play() {
        playerCore.play()
    }

    override fun playCast() {
        castManager.playCast()
    }

    override fun playNew(playerMediaItem: PlayerMediaItem) {
        playerCore.playNew(playerMediaItem)
    }

    /**
     * Reaches only the cast manager; audio selection is released separately through
     * releaseAudioTrackSelectionHandler.
     */
    override fun release() {
        castManager.release()
    }

    override fun releaseAudioTrackSelectionHandler() {
        trackSelectionHandler.releaseAudioTrackSelectionHandler()
    }

    override fun releaseCast() {
        castManager.releaseCast()
    }

    override fun reload() {
        playerCore.reload()
    }

    override fun resetState() {
        exoPlayerWrapper.resetState()
    }

    /**
     * Both state methods hand the Parcelable straight to the wrapper and return whatever it
     * builds, so the wrapper alone defines the saved format.
     */
    override fun restoreInstanceState(restoredState: Parcelable?): Parcelable? {
        return exoPlayerWrapper.restoreInstanceState(restoredState)
    }

    override fun saveInstanceState(superState: Parcelable?): Parcelable? {
        return exoPlayerWrapper.saveInstanceState(superState)
    }

    override fun seekCastTo(positionMs: Long) {
        castManager.seekCastTo(positionMs)
    }

    override fun seekTo(pos: Long) {
        playerCore.seekTo(pos)
    }

    override fun setCastAudioLanguage(languageCode: String) {
        castManager.setCastAudioLanguage(languageCode)
    }

    override fun setDefaultAudioLanguages(audioLanguages: List<String>) {
        trackSelectionHandler.setDefaultAudioLanguages(audioLanguages)
    }

    override fun setVolume(value: Float) {
        playerCore.setVolume(value)
    }

    override fun setupCastButton(customCastButton: MediaRouteButton) {
        castManager.setupCastButton(customCastButton)
    }

    /**
     * Transition start and stop are forwarded to the player core; this class keeps no transition
     * state of its own.
     */
    override fun startTransition() {
        playerCore.startTransition()
    }

    override fun stop() {
        playerCore.stop()
    }

    override fun stopCast() {
        castManager.stopCast()
    }

    override fun stopTransition() {
        playerCore.stopTransition()
    }
}
