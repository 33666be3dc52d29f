/*
 * Splits the cast interactor's single event stream into one stream per kind of event. initialize
 * subscribes on the main thread and writes each event into BehaviorSubjects. The observe methods
 * filter and map those subjects into CastData. A new subscriber at once receives the subject's
 * latest value, so it may see an event that happened before it subscribed. release ends the
 * upstream subscription but leaves the subjects open.
 */
package com.veltavo.cast

import com.veltavo.player.cast.events.CastEvent
import com.veltavo.player.cast.interactor.CastInteractor
import com.veltavo.utils.addTo

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

class CastEventObserverImpl(private val castInteractor: CastInteractor) :
    CastEventObserver {

    /**
     * Holds the subscription made in initialize so that release can clear it. clear leaves the
     * composite usable for later additions.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * true means playing and false means paused. observePlayEvent and observePauseEvent both read
     * it.
     */
    private val playPauseSubject = BehaviorSubject.create<Boolean>()
    private val completeSubject = BehaviorSubject.create<Boolean>()
    /**
     * true while buffering. Both pause and resume write false, which observeBufferStop reports.
     */
    private val loadingSubject = BehaviorSubject.create<Boolean>()
    private val positionSubject = BehaviorSubject.create<Long>()
    private val castStartedSubject = BehaviorSubject.create<String>()
    private val castTerminatedSubject = BehaviorSubject.create<CastEventObserver.CastData>()

    override fun initialize() {
        castInteractor.observeCastEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { castEvent ->
                    completeSubject.onNext(castEvent is CastEvent.CastPlaybackFinished)

                    // Events not matched below, including CastPlaybackFinished, change only
                    // completeSubject.
                    when (castEvent) {
                        is CastEvent.CastPlaybackPaused -> {
                            // Loading is cleared before the pause is published, so buffer-stop
                            // subscribers hear it first.
                            loadingSubject.onNext(false)
                            playPauseSubject.onNext(false)
                        }
                        is CastEvent.CastPlaybackResumed -> {
                            loadingSubject.onNext(false)
                            playPauseSubject.onNext(true)
                        }
                        is CastEvent.CastPlaybackBuffering -> {
                            loadingSubject.onNext(true)
                        }
                        is CastEvent.CastPlaybackPositionUpdated -> {
                            positionSubject.onNext(castEvent.positionMs)
                        }
                        is CastEvent.CastSessionStarted -> {
                            castStartedSubject.onNext(castEvent.deviceName)
                        }
                        is CastEvent.CastSessionTerminated -> {
                            // A null last position gives Empty. For example, 42000 gives
                            // Position(42000).
                            val castData = castEvent.lastCastPositionMs?.let {
                                CastEventObserver.CastData.Position(
                                        it
                                )
                            } ?: CastEventObserver.CastData.Empty
                            castTerminatedSubject.onNext(castData)
                        }
                        else -> {}
                    }
                }.addTo(compositeDisposable)
    }

    /**
     * Each true that is written emits Empty. Repeated buffering events repeat the emission, since
     * no deduplication is applied.
     */
    override fun observeBufferStart(): Observable<CastEventObserver.CastData> {
        return loadingSubject
                .filter { it }
                .map { CastEventObserver.CastData.Empty }
    }

    override fun observeBufferStop(): Observable<CastEventObserver.CastData> {
        return loadingSubject
                .filter { it.not() }
                .map { CastEventObserver.CastData.Empty }
    }

    override fun observeCastStarted(): Observable<CastEventObserver.CastData.DeviceName> {
        return castStartedSubject.map { CastEventObserver.CastData.DeviceName(it) }
    }

    override fun observeCastTerminated(): Observable<CastEventObserver.CastData> {
        return castTerminatedSubject
    }

    override fun observePauseEvent(): Observable<CastEventObserver.CastData> {
        return playPauseSubject
                .filter { it.not() }
                .map { CastEventObserver.CastData.Empty }
    }

    override fun observePlayEvent(): Observable<CastEventObserver.CastData> {
        return playPauseSubject
                .filter { it }
                .map { CastEventObserver.CastData.Empty }
    }

    override fun observePlaybackComplete(): Observable<CastEventObserver.CastData> {
        return completeSubject
                .filter { it }
                .map { CastEventObserver.CastData.Empty }
    }

    override fun observePlaybackPosition(): Observable<CastEventObserver.CastData.Position> {
        return positionSubject.map { CastEventObserver.CastData.Position(it) }
    }

    override fun release() {
        // Subscribers that already exist are not completed. New subscribers still receive the last
        // stored values.
        compositeDisposable.clear()
    }
}
