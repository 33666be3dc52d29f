/*
 * Hands one fullscreen ad from a source view to another screen through an int id. The entry is
 * held weakly so the store does not keep the ad alive.
 */
package tv.melsadex.sdk.core

import java.lang.ref.WeakReference

internal object InReadAdStore {
    private val ads = mutableMapOf<Int, WeakReference<InReadAdForFullscreen>>()

    fun store(inReadAdForFullscreen: InReadAdForFullscreen): Int {
        // Storing discards every earlier entry, so only the latest stored id can be taken.
        ads.clear()
        val id = inReadAdForFullscreen.hashCode()
        if (findById(id) == null) {
            ads[id] = WeakReference(inReadAdForFullscreen)
        }
        return id
    }

    /**
     * Taking removes the entry, so a second take returns null, as does taking an entry already
     * garbage-collected.
     */
    fun takeById(id: Int): InReadAdForFullscreen? {
        val ad = ads[id]?.get()
        ads.remove(id)
        return ad
    }

    private fun findById(id: Int): InReadAdForFullscreen? {
        return ads[id]?.get()
    }
}
