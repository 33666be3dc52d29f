/*
 * Bridges the cast SessionManager to an Rx stream. `start` registers the listener and forwards
 * each of its events into a subject that callers read through `observe`, and `stop` detaches both
 * again. The subject is a PublishSubject, so a subscriber sees only events emitted after it
 * subscribes.
 */
package com.veltavo.player.cast.session

import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

class CastSessionEventHandler(
    private val sessionManager: SessionManager,
    private val castSessionEventListener: CastSessionEventListener
) {

    private val subject: PublishSubject<CastSessionEvent> = PublishSubject.create()
    private var disposable: Disposable? = null

    fun observe(): Observable<CastSessionEvent> = subject

    fun start() {
        // Drops any earlier subscription and registration first, so calling start again leaves a
        // single forwarding path.
        stopListening()

        sessionManager.addSessionManagerListener(castSessionEventListener, CastSession::class.java)

        disposable = castSessionEventListener.listen().subscribe(subject::onNext)

        // A session that was already running before start triggers no listener callback, so
        // Started is emitted for it here, with an empty name when there is no device.
        sessionManager.currentCastSession?.let { session ->
            subject.onNext(CastSessionEvent.Started(session.castDevice?.friendlyName ?: ""))
        }
    }

    fun stop() {
        stopListening()
    }

    private fun stopListening() {
        disposable?.dispose()
        sessionManager.removeSessionManagerListener(castSessionEventListener, CastSession::class.java)
    }
}
