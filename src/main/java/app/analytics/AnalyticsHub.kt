/*
 * Broadcasts analytics events, event data, event details, errors, tag data and plain messages to
 * registered Listener instances, and each listener must implement all six callbacks. Every
 * broadcast holds the set's monitor for its whole loop, which synchronizedSet requires for
 * iteration. Adds and removes from other threads therefore wait until a broadcast finishes.
 * trackEvent and trackEventDetail wrap an optional detail string in a fresh map before
 * broadcasting it. The same map instance goes to every listener, so a listener that mutates it
 * changes what later listeners see.
 */
package app.analytics

import com.bt.tv.common.reporting.Log
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

object AnalyticsHub {

    interface Listener {
        fun onMessage(msg: String)
        fun onEvent(event : AnalyticsEvent)
        fun onEventDetail(event : AnalyticsEvent, name : String?, data : MutableMap<String, Any>)
        fun onEventData(event : AnalyticsEvent, data : MutableMap<String, Any>)
        fun onError(msg: String, details : String?)
        fun onTagData(data : MutableMap<String, Any>)
    }

    private val TAG = AnalyticsHub::class.java.simpleName
    /**
     * The wrapper makes single add and remove calls thread-safe; iterating still needs the
     * explicit synchronized blocks below.
     */
    private val misListeners: MutableSet<Listener> = Collections.synchronizedSet(HashSet())


    @JvmStatic
    fun addListener(listener: Listener) {
        val added = misListeners.add(listener)
        // Skips building log strings when logging is off; the add has already happened either way.
        if (Log.enabled()) {
            if (added) {
                Log.d(TAG, "Listener added for " + listener.javaClass.name)
            } else {
                Log.d(TAG, "Listener not added, existing listener found for " + listener.javaClass.name)
            }
        }
    }

    @JvmStatic
    fun removeListener(listener: Listener) {
        val removed = misListeners.remove(listener)
        if (Log.enabled()) {
            if (removed) {
                Log.d(TAG, "Listener removed for " + listener.javaClass.name)
            } else {
                Log.d(TAG, "Listener not removed, existing listener not found for " + listener.javaClass.name)
            }
        }
    }


    @JvmStatic
    fun broadcastEvent(event: AnalyticsEvent) {
        // The lock is reentrant for the same thread, but a listener that adds or removes a
        // listener from inside its callback modifies the HashSet mid-iteration, which makes the
        // iterator throw ConcurrentModificationException.
        synchronized(misListeners) {
            for (l in misListeners) {
                l.onEvent(event)
            }
        }
    }

    @JvmStatic
    fun trackEvent(event: AnalyticsEvent, details : String?) {
        // A new map is built on every call: it is empty when details is null, and otherwise holds
        // details under the EXTRA_DETAIL name.
        broadcastEventData(event, HashMap<String, Any>().apply {
            details?.let {
                this.put(EventExtra.EXTRA_DETAIL.getName(), it)
            }
        })
    }

    @JvmStatic
    fun broadcastEventData(event: AnalyticsEvent, reportData: MutableMap<String,Any>) {
        synchronized(misListeners) {
            for (l in misListeners) {
                l.onEventData(event,reportData)
            }
        }
    }

    @JvmStatic
    fun broadcastError(message: String, details : String?) {
        synchronized(misListeners) {
            for (l in misListeners) {
                l.onError(message, details)
            }
        }
    }

    @JvmStatic
    fun broadcastTagData(tagData : MutableMap<String,Any>) {
        synchronized(misListeners) {
            for (l in misListeners) {
                l.onTagData(tagData)
            }
        }
    }

    @JvmStatic
    fun broadcastEventDetail(event: AnalyticsEvent, reportData : MutableMap<String, Any>, name: String?) {
        synchronized(misListeners) {
            for (l in misListeners) {
                // Listener.onEventDetail takes name before the data, the reverse of this method's
                // parameter order.
                l.onEventDetail(event, name, reportData)
            }
        }
    }

    @JvmStatic
    fun broadcastMessage(message: String) {
        synchronized(misListeners) {
            for (l in misListeners) {
                l.onMessage(message)
            }
        }
    }
    @JvmStatic
    fun trackEventDetail(event: AnalyticsEvent, details : String?, name: String?) {
        // Same map construction as trackEvent; name is passed through to broadcastEventDetail
        // untouched and may be null.
        broadcastEventDetail(event, HashMap<String, Any>().apply {
            details?.let {
                this.put(EventExtra.EXTRA_DETAIL.getName(), it)
            }
        }, name)
    }
}
