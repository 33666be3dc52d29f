/*
 * Exposes cast session and playback events as an RxJava Observable.
 */
package com.veltavo.player.cast.events

import io.reactivex.Observable

interface CastEventsObserver {

    fun observeCastEvents(): Observable<CastEvent>
}
