/*
 * Wraps an RxJava PublishSubject, so listeners receive only the events published after they
 * subscribe, with no replay.
 */
package com.veltavo.videoplayer

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlin.reflect.KProperty

class PlayerEventPublisher<T : Any> {

    private val publisher: PublishSubject<T> = PublishSubject.create()

    fun listen(): Observable<T> = publisher

    fun publish(event: T) {
        publisher.onNext(event)
    }

    /**
     * Returning itself lets a property declared with "by" expose this publisher.
     */
    operator fun getValue(thisRef: Any?, prop: KProperty<*>) = this
}
