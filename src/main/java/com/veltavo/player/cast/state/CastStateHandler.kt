/*
 * Registers the state listener on the CastContext while started and forwards its states; on start
 * the current state is emitted first, since the framework reports only later changes.
 */
package com.veltavo.player.cast.state

import com.google.android.gms.cast.framework.CastContext
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

class CastStateHandler(
    private val castContext: CastContext,
    private val castStateListener: CastStateListener
) {
    private val subject: PublishSubject<CastState> = PublishSubject.create()
    private var disposable: Disposable? = null

    fun observe(): Observable<CastState> = subject

    fun start() {
        stop()
        disposable = castStateListener.listen().subscribe(subject::onNext)
        castContext.addCastStateListener(castStateListener)
        subject.onNext(CastState.from(castContext.castState))
    }

    fun stop() {
        disposable?.dispose()
        castContext.removeCastStateListener(castStateListener)
    }
}
