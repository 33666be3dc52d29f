/*
 * Each getter looks its text up in the string resources on every read, so nothing is cached
 * between calls.
 */
package app.push.inapp

import com.bt.btsport.R
import com.bt.tve.otg.TVEApplication

/**
 * Texts of the notification-permission dialogs.
 */
object InAppStrings {
    /**
     * Needs the application instance to exist whenever any of the texts is read.
     */
    private fun text(id: Int): String = TVEApplication.getInstance().getString(id)

    val defaultDialogTitle: String get() = text(R.string.push_dialog_default_title)
    val defaultDialogMessage: String get() = text(R.string.push_dialog_default_message)
    val customDialogTitle: String get() = text(R.string.push_dialog_custom_title)
    val customDialogMessage: String get() = text(R.string.push_dialog_custom_message)
    val settingsButton: String get() = text(R.string.push_dialog_settings)
    val cancelButton: String get() = text(R.string.push_dialog_cancel)
}
