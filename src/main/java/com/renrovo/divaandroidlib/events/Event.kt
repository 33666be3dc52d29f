package com.renrovo.divaandroidlib.events

import com.renrovo.divaandroidlib.utils.DisposableBase
import java.lang.ref.WeakReference

/**
 * A stream of values. Handlers are subscribed under a target object, so everything one owner
 * subscribed can be removed with unsubscribe(owner). The last triggered value is kept for last().
 */
open class Event<T> : DisposableBase() {
    private val subscriptions = mutableListOf<Subscription<T>>()
    private var hasValue = false
    private var lastValue: T? = null
    var debugKey: String? = null

    /**
     * once: the handler is removed after its first call. disposed: the subscription is counted by
     * the AllocationTracker until it is disposed.
     */
    @JvmOverloads
    fun subscribe(target: Any?, once: Boolean, disposed: Boolean = true, handler: (T) -> Unit): Subscription<T> {
        val subscription = Subscription(this, target, once, handler)
        synchronized(subscriptions) { subscriptions.add(subscription) }
        if (disposed) AllocationTracker + subscription
        return subscription
    }

    fun subscribe(target: Any?, handler: (T) -> Unit): Subscription<T> =
        subscribe(target, false, true, handler)

    fun subscribe(disposed: Boolean = true, handler: (T) -> Unit): Subscription<T> =
        subscribe(null, false, disposed, handler)

    infix fun subscribe(handler: (T) -> Unit): Subscription<T> =
        subscribe(null, false, true, handler)

    /**
     * Removes every subscription made under target.
     */
    fun unsubscribe(target: Any?) {
        val removed = synchronized(subscriptions) {
            subscriptions.filter { it.target === target }.also { subscriptions.removeAll(it) }
        }
        removed.forEach { AllocationTracker - it }
    }

    internal fun remove(subscription: Subscription<T>) {
        synchronized(subscriptions) { subscriptions.remove(subscription) }
        AllocationTracker - subscription
    }

    /**
     * Calls the handlers in subscription order; a handler may subscribe or unsubscribe while this
     * runs, the change applies from the next trigger on.
     */
    open fun trigger(value: T) {
        lastValue = value
        hasValue = true
        val current = synchronized(subscriptions) { subscriptions.toList() }
        for (s in current) {
            if (s.once) remove(s)
            s.handler(value)
        }
    }

    /**
     * Calls handler with the last triggered value; does nothing if nothing was triggered yet.
     */
    fun last(handler: (T) -> Unit) {
        if (hasValue) {
            @Suppress("UNCHECKED_CAST")
            handler(lastValue as T)
        }
    }

    override fun dispose() {
        val current = synchronized(subscriptions) { subscriptions.toList().also { subscriptions.clear() } }
        current.forEach { AllocationTracker - it }
        AllocationTracker - this
        super.dispose()
    }
}

/**
 * One handler registered on an event; dispose() removes it from the event.
 */
class Subscription<T>(event: Event<T>, val target: Any?, val once: Boolean, val handler: (T) -> Unit) : Disposable {
    private val event = WeakReference(event)
    var debugKey: String? = null

    override fun dispose() {
        event.get()?.remove(this)
    }
}

/**
 * A weak reference that reads like a plain holder.
 */
class Weak<T>(value: T?) {
    private val ref = WeakReference(value)
    fun get(): T? = ref.get()
}

data class Tuple2<A, B>(val first: A, val second: B)
data class Tuple3<A, B, C>(val first: A, val second: B, val third: C)
data class Tuple4<A, B, C, D>(val first: A, val second: B, val third: C, val fourth: D)
data class Tuple5<A, B, C, D, E>(val first: A, val second: B, val third: C, val fourth: D, val fifth: E)
data class Tuple6<A, B, C, D, E, F>(val first: A, val second: B, val third: C, val fourth: D, val fifth: E, val sixth: F)
