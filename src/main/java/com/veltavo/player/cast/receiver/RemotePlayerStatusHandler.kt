/*
 * Translates cast client callbacks into one stream of playback events and progress, with repeats
 * removed. start() first clears earlier work, then subscribes to both listeners' streams, and only
 * then registers them with the current session's client. Status callbacks become state events.
 * Progress callbacks feed separate position and duration subjects, which are combined into
 * ProgressChanged. For live streams, a one-second timer supplies the duration instead. stop()
 * removes the subscriptions and unregisters the listeners.
 */
package com.veltavo.player.cast.receiver

import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.SessionManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

private const val ONE_SECOND_IN_MILLIS = 1000

class RemotePlayerStatusHandler(
    private val sessionManager: SessionManager,
    private val remotePlayerStatusListener: RemotePlayerStatusListener,
    private val remotePlayerProgressListener: RemotePlayerProgressListener
) {
    /**
     * Position and duration are kept in separate subjects so that the live-stream timer can supply
     * durations independently of the progress callbacks.
     */
    private val positionSubject = PublishSubject.create<Long>()

    private val durationSubject = PublishSubject.create<Long>()

    private val eventSubject = PublishSubject.create<RemotePlayerEvent>()

    /**
     * Holds every subscription made in start().
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Returns false when there is no current session or client.
     */
    private fun isLiveStream(): Boolean =
        sessionManager.currentCastSession?.remoteMediaClient?.isLiveStream ?: false

    /**
     * Rejects the client's duration for live streams and for negative values. For live streams,
     * the timer in start() takes the first position above zero, say 5000, and emits 5000, 6000,
     * 7000 one, two and three seconds later, delivered on the main thread. This happens once per
     * start(), and only if the stream is live at that moment.
     */
    private fun RemotePlayerProgressListener.ProgressUpdate.hasValidDuration(): Boolean =
        !isLiveStream() && durationMs >= 0

    private fun mergePositionDuration(): BiFunction<Long, Long, Pair<Long, Long>> =
        BiFunction { position, duration -> Pair(position, duration) }

    /**
     * Only StatusUpdated produces events. An idle state yields Finished only when the idle reason
     * is finished, and nothing is emitted when there is no current client.
     */
    private fun onRemotePlayerStatusChanged(status: RemotePlayerStatus) {
        val remoteMediaClient = sessionManager.currentCastSession?.remoteMediaClient
        if (remoteMediaClient != null) {
            when (status) {
                RemotePlayerStatus.StatusUpdated ->
                    when (remoteMediaClient.playerState) {
                        MediaStatus.PLAYER_STATE_PLAYING ->
                            eventSubject.onNext(RemotePlayerEvent.Resumed)
                        MediaStatus.PLAYER_STATE_IDLE ->
                            when (remoteMediaClient.idleReason) {
                                MediaStatus.IDLE_REASON_FINISHED ->
                                    eventSubject.onNext(RemotePlayerEvent.Finished)
                            }
                        MediaStatus.PLAYER_STATE_PAUSED ->
                            eventSubject.onNext(RemotePlayerEvent.Paused)
                        MediaStatus.PLAYER_STATE_BUFFERING ->
                            eventSubject.onNext(RemotePlayerEvent.Buffering)
                    }
                else -> {}
            }
        }
    }

    /**
     * Unregisters from whichever client the current session has at the time of the call.
     */
    private fun stopListening() {
        compositeDisposable.clear()
        sessionManager.currentCastSession?.remoteMediaClient?.unregisterCallback(remotePlayerStatusListener)
        sessionManager.currentCastSession?.remoteMediaClient?.removeProgressListener(remotePlayerProgressListener)
    }

    /**
     * Repeated identical events are dropped. Singleton objects compare by identity and
     * ProgressChanged compares by its position and duration, so Paused followed by Paused gives
     * one event.
     */
    fun observe(): Observable<RemotePlayerEvent> {
        return eventSubject
            .distinctUntilChanged()
    }

    /**
     * Clearing first lets start() be called again without doubling subscriptions or callbacks;
     * clear() leaves the composite usable.
     */
    fun start() {
        stopListening()

        remotePlayerStatusListener.listen()
            .subscribe { onRemotePlayerStatusChanged(it) }
            .addTo(compositeDisposable)

        // Emits nothing until both position and duration have arrived at least once, then emits on
        // every new value of either.
        Observable.combineLatest(positionSubject, durationSubject, mergePositionDuration())
            .subscribe { eventSubject.onNext(RemotePlayerEvent.ProgressChanged(it.first, it.second)) }
            .addTo(compositeDisposable)

        remotePlayerProgressListener.listen()
            .subscribe {
                positionSubject.onNext(it.progressMs)
                if (it.hasValidDuration()) {
                    durationSubject.onNext(it.durationMs)
                }
            }
            .addTo(compositeDisposable)

        // Live streams report no usable duration, so it grows every second from the first position
        positionSubject.filter { it > 0 }
            .take(1)
            .filter { isLiveStream() }
            .switchMap { start ->
                Observable.interval(1, TimeUnit.SECONDS)
                    .map { start + it * ONE_SECOND_IN_MILLIS }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { durationSubject.onNext(it) }
            .addTo(compositeDisposable)

        // Registered only after the subscriptions above, because the subjects do not replay and
        // earlier callbacks would be lost. Progress updates are requested every 1000 ms.
        sessionManager.currentCastSession?.remoteMediaClient?.registerCallback(remotePlayerStatusListener)
        sessionManager.currentCastSession?.remoteMediaClient?.addProgressListener(
            remotePlayerProgressListener,
            TimeUnit.SECONDS.toMillis(1)
        )
    }

    /**
     * eventSubject is never completed here, so observe() subscribers stay attached and receive
     * events again after a later start().
     */
    fun stop() {
        stopListening()
    }
}
