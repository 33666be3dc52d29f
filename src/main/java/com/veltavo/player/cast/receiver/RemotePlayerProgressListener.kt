/*
 * Turns the cast client's periodic progress callbacks into an Rx stream of position and duration
 * pairs, which the status handler subscribes to before registering this listener.
 */
package com.veltavo.player.cast.receiver

import com.google.android.gms.cast.framework.media.RemoteMediaClient
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class RemotePlayerProgressListener : RemoteMediaClient.ProgressListener {

    /**
     * A hot subject with no replay, so updates sent before anyone subscribes are lost.
     */
    private val publisher = PublishSubject.create<ProgressUpdate>()

    fun listen(): Observable<ProgressUpdate> {
        return publisher
    }

    override fun onProgressUpdated(progressMs: Long, durationMs: Long) {
        publisher.onNext(ProgressUpdate(progressMs, durationMs))
    }

    data class ProgressUpdate(val progressMs: Long, val durationMs: Long)
}
