/*
 * Collects the data for an information page through chained with-methods, each setting one field
 * and returning the same builder. A subclass reads the fields in show. The fields can be read from
 * outside but are set only through these methods, and the object fields start as null.
 */
package app.overlay

import app.content.TVChannel
import app.content.Packshot
import app.content.Programme
import app.content.Shelf
import app.tasks.RemoveFromContinueWatchingTask
import com.bt.tve.otg.widgets.PackshotView

abstract class PageBuilder(private val pageContext: String) {

    var packshot: Packshot? = null
        private set
    var details: Shelf? = null
        private set
    var packshotView: PackshotView? = null
        private set
    var runnable: Runnable? = null
        private set
    var channel: TVChannel? = null
        private set
    var epgItem: Programme? = null
        private set
    var callback: RemoveFromContinueWatchingTask.RemoveCallback? = null
        private set
    private var enabled: Boolean = false

    /**
     * Stays -1 unless withPosition is called.
     */
    var position: Int = -1
        private set

    /**
     * Builds and displays the page from whatever the with-methods have set, so it is called after
     * them.
     */
    abstract fun show()

    fun withRunnable(runnable: Runnable?) = apply { this.runnable = runnable }

    fun withDetails(details: Shelf?) = apply { this.details = details }

    fun withPackshot(packshot: Packshot?) = apply { this.packshot = packshot }

    fun withEpgItem(epgItem: Programme?) = apply { this.epgItem = epgItem }

    fun enable() = apply { this.enabled = true }

    fun withPosition(position: Int) = apply { this.position = position }

    fun withPackshotView(packshotView: PackshotView?) = apply { this.packshotView = packshotView }

    fun withCallback(callback: RemoveFromContinueWatchingTask.RemoveCallback?) = apply { this.callback = callback }

    fun withChannel(channel: TVChannel?) = apply { this.channel = channel }
}
