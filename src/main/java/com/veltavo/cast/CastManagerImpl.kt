/*
 * Bridges the local player and a cast device: control calls pass straight to CastInteractor, and
 * initializeCast wires Rx subscriptions, kept in one CompositeDisposable, that start the cast
 * session, load the current media item on each cast start and record the cast playback position.
 * CastEventObserver calls are delegated to the injected observer, which is also started at the end
 * of initializeCast and released in releaseCast. initializeCast must run before any casting
 * position or load can be reported.
 */
package com.veltavo.cast

import androidx.fragment.app.FragmentActivity
import androidx.mediarouter.app.MediaRouteButton
import com.veltavo.exoplayer.ExoPlayerEventHandlerContract
import com.veltavo.player.cast.data.CastConnectionMetadata
import com.veltavo.player.cast.interactor.CastInteractor
import com.veltavo.playlist.PlaylistItemResolverContract
import com.veltavo.utils.addTo
import com.veltavo.videoplayer.common.contentmodel.PlayerMediaItem
import com.veltavo.videoplayer.common.core.VideoPlayerState
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

internal class CastManagerImpl(
    private val exoPlayerEventHandler: ExoPlayerEventHandlerContract,
    private val castInteractor: CastInteractor,
    private val castEventObserver: CastEventObserver,
    private val playlistItemResolver: PlaylistItemResolverContract
) : CastManager, CastEventObserver by castEventObserver {

    /**
     * Relays resolved media items into the cast-start chain; as a PublishSubject it replays
     * nothing, so subscribers only see items resolved after they subscribe.
     */
    private val playerMediaItemSubject = PublishSubject.create<PlayerMediaItem>()
    private val compositeDisposable = CompositeDisposable()
    /**
     * Holds the cast position and stays 0 until the first position event; releaseCast does not
     * reset it.
     */
    private var lastReportedPositionMs = 0L

    override fun bringCastDialogsToFront(activity: FragmentActivity) =
        castInteractor.bringDialogsToFront(activity)

    override val castingPositionMs: Long
        get() = lastReportedPositionMs

    override fun handleMuteButton() = castInteractor.handleSoundButton()

    override fun initCastAudioLanguage(languageCodeList: List<String>) =
        castInteractor.initAudioLanguage(languageCodeList)

    /**
     * Runs castInteractor.initialize after ignoreElements completes, which happens once a
     * BufferStart has passed take(1), or if the state stream completes first.
     */
    override fun initializeCast(castConnectionMetadata: CastConnectionMetadata?) {
        // Initialize the cast session once the player first starts buffering
        exoPlayerEventHandler.playerStateObservable
            .filter { it is VideoPlayerState.BufferStart }
            .take(1L)
            .ignoreElements()
            .subscribe { castInteractor.initialize(castConnectionMetadata) }
            .addTo(compositeDisposable)

        playlistItemResolver.playerMediaItemObservable
            .subscribe { playerMediaItem ->
                playerMediaItemSubject.onNext(playerMediaItem)
            }
            .addTo(compositeDisposable)

        // When casting starts, re-resolve the playlist item and load it on the cast device
        castEventObserver.observeCastStarted()
            .switchMap {
                // Asks the resolver to emit the current item again so that it reaches the subject
                // after the cast starts.
                playlistItemResolver.retry()
                // Because of switchMap, each new cast start drops the previous inner subscription,
                // so only items from the latest start are loaded.
                playerMediaItemSubject
            }
            .subscribe {
                // Every item that reaches this point is converted by playerMediaItemMapper and
                // loaded on the cast device, including later playlist items within the same
                // session.
                castInteractor.load(
                    playerMediaItemMapper.invoke(it)
                )
            }
            .addTo(compositeDisposable)

        castEventObserver.observePlaybackPosition()
            .subscribe {
                lastReportedPositionMs = it.positionMs
            }.addTo(compositeDisposable)

        // Called after all subscriptions exist, so that no event the observer emits once started
        // is missed.
        castEventObserver.initialize()
    }

    override fun isCasting(): Boolean = castInteractor.isCasting()

    override fun pauseCast() = castInteractor.pauseCast()

    override fun playCast() = castInteractor.playCast()

    override fun releaseCast() {
        castInteractor.release()
        castEventObserver.release()
        // clear disposes every subscription but leaves the container usable, so initializeCast can
        // wire everything up again.
        compositeDisposable.clear()
    }

    override fun seekCastTo(positionMs: Long) = castInteractor.seekCastTo(positionMs)

    override fun setCastAudioLanguage(languageCode: String) {
        castInteractor.setAudioLanguage(languageCode)
    }

    override fun setupCastButton(customCastButton: MediaRouteButton) =
        castInteractor.setupCastButtonView(customCastButton)

    override fun stopCast() = castInteractor.stopCast()
}
