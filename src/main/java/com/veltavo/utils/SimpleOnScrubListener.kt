/*
 * Turns ExoPlayer's TimeBar scrub callbacks into an RxJava stream. Each start, move or stop
 * callback is wrapped in a ScrubAction and pushed to one PublishSubject, which observe() exposes.
 * Subscribers receive only the actions emitted after they subscribe.
 */
package com.veltavo.utils

import com.google.android.exoplayer2.ui.TimeBar
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class SimpleOnScrubListener : TimeBar.OnScrubListener {
    private val subject: PublishSubject<ScrubAction> = PublishSubject.create()

    /**
     * Each subtype overrides both properties, so its data class equality and copy use them.
     * Subscribers can tell the three phases apart with a when on the subtype.
     */
    sealed class ScrubAction(open val timeBar: TimeBar, open val positionMs: Long) {
        data class Start(override val timeBar: TimeBar, override val positionMs: Long) :
            ScrubAction(timeBar, positionMs)

        data class Move(override val timeBar: TimeBar, override val positionMs: Long) :
            ScrubAction(timeBar, positionMs)

        data class Stop(
            override val timeBar: TimeBar,
            override val positionMs: Long,
            val canceled: Boolean = false
        ) : ScrubAction(timeBar, positionMs)
    }

    /**
     * Returns the subject typed as Observable, so callers can subscribe but cannot emit.
     */
    fun observe(): Observable<ScrubAction> = subject

    override fun onScrubStart(timeBar: TimeBar, position: Long) {
        subject.onNext(ScrubAction.Start(timeBar, position))
    }

    override fun onScrubMove(timeBar: TimeBar, position: Long) {
        subject.onNext(ScrubAction.Move(timeBar, position))
    }

    override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
        subject.onNext(ScrubAction.Stop(timeBar, position, canceled))
    }
}
