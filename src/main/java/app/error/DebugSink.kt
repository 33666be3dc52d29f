/*
 * The static entry points format an event or error as one prefixed line and hand it to add, which
 * logs it and appends it to a deque shared through the companion object. getHistory copies the
 * deque under the same lock, so later adds do not change a list it has returned.
 */
package app.error

import com.bt.tv.common.reporting.Log
import java.util.ArrayDeque

/**
 * Debug record of the analytics traffic: each entry goes to the debug log and into a bounded
 * history of the most recent entries, newest last.
 */
class DebugSink {
    companion object {
        private const val TAG = "DebugSink"
        private const val MAX_ENTRIES = 200
        private val history = ArrayDeque<String>()

        @JvmStatic
        fun logEvent(event: String) {
            add("EVENT $event")
        }

        @JvmStatic
        fun logEventData(event: String, data: Map<String, Any>?) {
            add("EVENT $event ${data ?: emptyMap<String, Any>()}")
        }

        @JvmStatic
        fun logEventDetail(event: String, detail: String?, data: Map<String, Any>?) {
            add("EVENT $event/${detail ?: ""} ${data ?: emptyMap<String, Any>()}")
        }

        @JvmStatic
        fun logError(errorCode: String, detail: String?) {
            add("ERROR $errorCode ${detail ?: ""}")
        }

        @JvmStatic
        fun getHistory(): List<String> = synchronized(history) { history.toList() }

        private fun add(entry: String) {
            Log.d(TAG, entry)
            synchronized(history) {
                // At 200 entries the oldest is dropped first, so the history never grows past 200.
                if (history.size == MAX_ENTRIES) {
                    history.removeFirst()
                }
                history.addLast(entry)
            }
        }
    }
}
