/*
 * Routes playback events and the playing position either from the local ExoPlayer wrapper or from
 * the cast session, depending on whether casting is active. Each observe method filters the
 * wrapper's player-state stream down to one kind of state and merges it with the matching cast
 * stream through mergeWithCast. Both sources map every item to the same Event.EVENT value, so
 * subscribers cannot tell which player produced it. The casting check runs again for every
 * emission, so a subscription made before casting begins switches sources on its own when casting
 * starts or stops.
 */
package com.veltavo.presenter

import com.veltavo.cast.CastManager
import com.veltavo.exoplayer.ExoPlayerWrapper
import com.veltavo.videoplayer.common.core.VideoPlayerState
import io.reactivex.Observable
import timber.log.Timber

class PlayerEventsCoordinator(
    private val exoPlayerWrapper: ExoPlayerWrapper,
    private val castManager: CastManager
) {
    /**
     * Each item is checked against isCasting() at the moment it arrives. Local items pass only
     * while not casting, and cast items pass only while casting, so one source is active at a
     * time.
     */
    private fun mergeWithCast(upstream: Observable<Event.EVENT>, castObservable: Observable<*>): Observable<Event.EVENT> {
        return upstream.filter { !castManager.isCasting() }
            .mergeWith(castObservable.filter { castManager.isCasting() }.map { Event.EVENT })
    }

    /**
     * Reads the cast position while casting and the ExoPlayer position otherwise. In the casting
     * branch getCastingPositionMs is called twice, once for the log line and once for the returned
     * value.
     */
    val currentPlayingPositionMs: Long
        get() {
        return if (castManager.isCasting()) {
            Timber.i("Player casting playing position: ${castManager.castingPositionMs}")
            castManager.castingPositionMs
        } else {
            exoPlayerWrapper.playerPositionMs
        }
    }

    fun observeBufferingStartEvent(): Observable<Event.EVENT> {
        // A SessionStart state also counts as a buffering start, so the start of a local session
        // produces a start event before any BufferStart.
        return mergeWithCast(
            exoPlayerWrapper.playerStateObservable
                .filter { it is VideoPlayerState.BufferStart || it is VideoPlayerState.SessionStart }
                .map { Event.EVENT },
            castManager.observeBufferStart()
        )
    }

    fun observeBufferingStopEvent(): Observable<Event.EVENT> {
        return mergeWithCast(
            exoPlayerWrapper.playerStateObservable
                .filter { it is VideoPlayerState.BufferEnd }
                .map { Event.EVENT },
            castManager.observeBufferStop()
        )
    }

    fun observePauseEvent(): Observable<Event.EVENT> {
        return mergeWithCast(
            exoPlayerWrapper.playerStateObservable
                .filter { it is VideoPlayerState.Pause }
                .map { Event.EVENT },
            castManager.observePauseEvent()
        )
    }

    fun observePlayEvent(): Observable<Event.EVENT> {
        return mergeWithCast(
            exoPlayerWrapper.playerStateObservable
                .filter { it is VideoPlayerState.Play }
                .map { Event.EVENT },
            castManager.observePlayEvent()
        )
    }

    fun observePlaybackCompleteEvent(): Observable<Event.EVENT> {
        return mergeWithCast(
            exoPlayerWrapper.playerStateObservable
                .filter { it is VideoPlayerState.Complete }
                .map { Event.EVENT },
            castManager.observePlaybackComplete()
        )
    }
}
