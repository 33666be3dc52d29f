/*
 * Keeps a process-wide registry of adapter listeners, keyed by each listener's hashCode and held
 * through weak references so registering does not keep a listener alive. initialize() must run
 * before any other call, because reading INSTANCE while it is null throws instead of returning
 * null. attachListener returns the key, and getListener or detachListener use that key later.
 */
package tv.melsadex.sdk.mediation

import java.lang.ref.WeakReference
import java.util.HashMap

class MelsadexHelper {

    companion object {

        @JvmStatic
        var INSTANCE: MelsadexHelper? = null
            get() = field ?: throw NullPointerException(
                "You need to call MelsadexHelper.initialize before accessing INSTANCE"
            )

        @JvmStatic
        fun attachListener(listener: MelsadexAdapterListener): Int {
            INSTANCE?.run {
                // Two listeners with the same hashCode share one key, so the later one replaces
                // the earlier.
                listeners[listener.hashCode()] = WeakReference(listener)
            }
            return listener.hashCode()
        }

        @JvmStatic
        fun detachListener(listenerHashCode: Int): WeakReference<MelsadexAdapterListener>? =
            INSTANCE?.listeners?.remove(listenerHashCode)

        @JvmStatic
        fun initialize() {
            INSTANCE = MelsadexHelper()
        }
    }

    private val listeners = HashMap<Int, WeakReference<MelsadexAdapterListener>>()
    /**
     * Returns null for an unknown key or for a listener that has already been garbage collected.
     */
    fun getListener(listenerHashcode: Int): MelsadexAdapterListener? =
        listeners[listenerHashcode]?.get()
}
