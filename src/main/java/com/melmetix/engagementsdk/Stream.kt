package com.melmetix.engagementsdk

import android.os.Handler
import android.os.Looper

/**
 * A value of the SDK that changes over time. Observers, kept under a key, are called on the main
 * thread with each new value, and with the current one when they subscribe.
 */
interface Stream<T> {
    fun subscribe(key: Any, observer: (T?) -> Unit)

    fun unsubscribe(key: Any)

    fun latest(): T?
}

internal class SubscriptionManager<T> : Stream<T> {
    private val observers = LinkedHashMap<Any, (T?) -> Unit>()
    private val mainHandler = Handler(Looper.getMainLooper())
    @Volatile
    private var current: T? = null

    fun onNext(value: T?) {
        synchronized(observers) {
            current = value
            val targets = observers.entries.map { it.key to it.value }
            for ((key, observer) in targets) {
                deliver(key, observer, value)
            }
        }
    }

    override fun subscribe(key: Any, observer: (T?) -> Unit) {
        val value = synchronized(observers) {
            observers[key] = observer
            current
        }
        if (value != null) {
            deliver(key, observer, value)
        }
    }

    override fun unsubscribe(key: Any) {
        synchronized(observers) { observers.remove(key) }
    }

    override fun latest(): T? = current

    /** An observer unsubscribed before the main thread runs the delivery is not called. */
    private fun deliver(key: Any, observer: (T?) -> Unit, value: T?) {
        mainHandler.post {
            if (synchronized(observers) { observers[key] === observer }) {
                observer(value)
            }
        }
    }
}
