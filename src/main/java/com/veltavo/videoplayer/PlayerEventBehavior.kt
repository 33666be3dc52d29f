/*
 * Wraps an RxJava BehaviorSubject so a new listener at once receives the latest event, or the
 * initial one, and then all later events.
 */
package com.veltavo.videoplayer

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import kotlin.reflect.KProperty

class PlayerEventBehavior<T : Any>(initial: T? = null) {

    /**
     * RxJava does not accept null items, so a null initial leaves the subject empty and value()
     * returns null until the first set.
     */
    private val behavior: BehaviorSubject<T> =
        initial?.let { BehaviorSubject.createDefault(it) } ?: BehaviorSubject.create()

    fun listen(): Observable<T> = behavior

    fun set(event: T) {
        behavior.onNext(event)
    }

    fun value(): T? = behavior.value

    /**
     * Returning itself lets a property declared with "by" expose this holder.
     */
    operator fun getValue(thisRef: Any?, prop: KProperty<*>) = this
}
