/*
 * Merges three event sources into one stream of CastEvent values: cast state, session start and
 * end, and remote player status. start subscribes to all three handler streams and then starts the
 * state and session handlers. The remote player handler runs only between a session's start and
 * its end. When a session ends, the event sent out carries the last cast position for the content
 * type that was interrupted. stop halts every handler and drops the subscriptions, and start calls
 * it first.
 */
package com.veltavo.player.cast

import com.veltavo.player.cast.data.getLastCastPositionMs
import com.veltavo.player.cast.events.CastEvent
import com.veltavo.player.cast.events.CastEventsObserver
import com.veltavo.player.cast.receiver.RemotePlayerEvent
import com.veltavo.player.cast.receiver.RemotePlayerStatusHandler
import com.veltavo.player.cast.session.CastSessionEvent
import com.veltavo.player.cast.session.CastSessionEventHandler
import com.veltavo.player.cast.state.CastState
import com.veltavo.player.cast.state.CastStateHandler
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject

class CastEventsCoordinator(
        private val castStateHandler: CastStateHandler,
        private val castSessionEventHandler: CastSessionEventHandler,
        private val remotePlayerStatusHandler: RemotePlayerStatusHandler
) : CastEventsObserver {

    private val compositeDisposable = CompositeDisposable()
    /**
     * A PublishSubject does not replay, so observers receive only the events sent after they
     * subscribe.
     */
    private val castEventSubject = PublishSubject.create<CastEvent>()

    override fun observeCastEvents(): Observable<CastEvent> {
        return castEventSubject
    }

    fun start() {
        // Clearing first means a repeated start cannot stack duplicate subscriptions or leave
        // handlers running twice.
        stop()
        castStateHandler
                .observe()
                .subscribe {
                    onCastStateChanged(it)
                }
                .addTo(compositeDisposable)
        castSessionEventHandler
                .observe()
                .subscribe {
                    onCastSessionEvent(it)
                }
                .addTo(compositeDisposable)
        remotePlayerStatusHandler
                .observe()
                .subscribe {
                    onRemotePlayerEvent(it)
                }
                .addTo(compositeDisposable)
        // The handlers are started only after the subscriptions exist, so anything they emit on
        // start reaches the coordinator. The remote player handler is deliberately left stopped
        // here until a session begins.
        castStateHandler.start()
        castSessionEventHandler.start()
    }

    fun stop() {
        castStateHandler.stop()
        castSessionEventHandler.stop()
        remotePlayerStatusHandler.stop()
        // clear disposes the current subscriptions but keeps the composite usable, so a later
        // start can add to it again.
        compositeDisposable.clear()
    }

    private fun onCastStateChanged(castState: CastState) {
        "onCastStateChanged: $castState"
    }

    private fun onCastSessionEvent(castSessionEvent: CastSessionEvent) {
        "onCastSessionEvent: $castSessionEvent"
        when (castSessionEvent) {
            is CastSessionEvent.Started -> onCastSessionStarted(castSessionEvent)
            is CastSessionEvent.Ended -> onCastSessionTerminated(castSessionEvent)
            else -> {}
        }
    }

    private fun onCastSessionStarted(castSessionEvent: CastSessionEvent.Started) {
        // Remote player status is tracked only while a session is active, which keeps player
        // events from arriving outside a session.
        remotePlayerStatusHandler.start()
        castEventSubject.onNext(
                CastEvent.CastSessionStarted(castSessionEvent.deviceName)
        )
    }

    private fun onCastSessionTerminated(castSessionEvent: CastSessionEvent.Ended) {
        // The remote player handler is stopped before the termination event is sent, so no further
        // playback events follow it.
        remotePlayerStatusHandler.stop()
        castEventSubject.onNext(
                CastEvent.CastSessionTerminated(
                        castSessionEvent.interruptedContentType.getLastCastPositionMs()
                )
        )
    }

    private fun onRemotePlayerEvent(event: RemotePlayerEvent) {
        "onRemotePlayerEvent: $event"
        // Each remote player state maps to one CastEvent. Only a progress change carries data: the
        // position and the duration in milliseconds.
        val castEvent = when (event) {
            is RemotePlayerEvent.Resumed -> CastEvent.CastPlaybackResumed
            is RemotePlayerEvent.Paused -> CastEvent.CastPlaybackPaused
            is RemotePlayerEvent.Buffering -> CastEvent.CastPlaybackBuffering
            is RemotePlayerEvent.ProgressChanged -> CastEvent.CastPlaybackPositionUpdated(event.progressMs, event.durationMs)
            is RemotePlayerEvent.Finished -> CastEvent.CastPlaybackFinished
        }
        castEventSubject.onNext(castEvent)
    }
}
