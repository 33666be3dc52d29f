/*
 * Receives the Cast framework's state changes and republishes them as CastState values.
 */
package com.veltavo.player.cast.state

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class CastStateListener : com.google.android.gms.cast.framework.CastStateListener {

    private val subject: PublishSubject<CastState> = PublishSubject.create()

    fun listen(): Observable<CastState> = subject

    override fun onCastStateChanged(state: Int) {
        subject.onNext(CastState.from(state))
    }
}
