/*
 * Shows an item's information page as a sheet fragment on phones and as a counting dialog
 * elsewhere. Both are fed from the builder's fields plus a listener stored only in this class.
 */
package app.overlay

import app.coroutine.ProPlayerEvent
import galvemex.CountingDialog
import com.bt.tve.otg.TVEApplication

class PackshotPage(private val pageContext: String) : PageBuilder(pageContext) {
    private var listener: ProPlayerEvent.Options? = null

    override fun show() {
        if (TVEApplication.getInstance().isPhone) {
            val fragment = OverlayInfoFragment(packshot, details, packshotView, pageContext, position, channel, epgItem, callback, runnable, listener)
            fragment.showAsSheet()
        } else {
            // Unlike the sheet path, the dialog receives neither the packshot view nor the remove
            // callback.
            val dialog = CountingDialog(packshot, details, pageContext, position, channel, epgItem, runnable, listener)
            dialog.showAsDialog()
        }
    }

    /**
     * The base with-methods return PageBuilder, so this must be called on a PackshotPage
     * reference, before those methods in a chain.
     */
    fun withListener(listener: ProPlayerEvent.Options?): PageBuilder {
        this.listener = listener
        return this
    }
}
