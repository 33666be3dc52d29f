/*
 * Turns Cast SessionManager callbacks into CastSessionEvent values, pushed through a subject that
 * the handler subscribes to. It also remembers what was playing when a session is suspended or
 * ending, so that the later Ended event can report the interrupted content. The stored value is
 * cleared after each Ended.
 */
package com.veltavo.player.cast.session

import com.veltavo.player.cast.data.InterruptedContentType
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class CastSessionEventListener : SessionManagerListener<CastSession> {

    private val subject: PublishSubject<CastSessionEvent> = PublishSubject.create()
    /**
     * Set in onSessionEnding and, for some suspend reasons, in onSessionSuspended; null means
     * nothing was captured and is reported as Unknown.
     */
    private var interruptedContentType: InterruptedContentType? = null

    fun listen(): Observable<CastSessionEvent> = subject

    override fun onSessionEnded(session: CastSession, error: Int) {
        subject.onNext(CastSessionEvent.Ended(interruptedContentType ?: InterruptedContentType.Unknown))
        // Reset so that a later session's Ended does not report this session's content.
        interruptedContentType = null
    }

    override fun onSessionEnding(session: CastSession) {
        // Captured while the session is still ending, because onSessionEnded only emits what was
        // stored here.
        interruptedContentType = session.getInterruptedContentType()
        subject.onNext(CastSessionEvent.Ending)
    }

    override fun onSessionResumeFailed(session: CastSession, error: Int) {
        subject.onNext(CastSessionEvent.ResumeFailed)
    }

    override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
        subject.onNext(CastSessionEvent.Resumed)
    }

    override fun onSessionResuming(session: CastSession, sessionId: String) {
        subject.onNext(CastSessionEvent.Resuming)
    }

    override fun onSessionStartFailed(session: CastSession, error: Int) {
        subject.onNext(CastSessionEvent.StartFailed)
    }

    override fun onSessionStarted(session: CastSession, sessionId: String) {
        subject.onNext(CastSessionEvent.Started(session.castDevice?.friendlyName ?: ""))
    }

    override fun onSessionStarting(session: CastSession) {
        subject.onNext(CastSessionEvent.Starting)
    }

    override fun onSessionSuspended(session: CastSession, reason: Int) {
        // Only reasons 1 and 2 capture content; any other reason keeps whatever was stored before.
        if (reason == 1 || reason == 2) {
            interruptedContentType = session.getInterruptedContentType()
        }
        subject.onNext(CastSessionEvent.Suspended)
    }
}
