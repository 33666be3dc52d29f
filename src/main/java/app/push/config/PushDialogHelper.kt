package app.push.config

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.push.inapp.Analytics
import app.push.inapp.InAppStrings

/**
 * Dialog that sends the user to the notification settings when push notifications are off.
 */
object PushDialogHelper {
    fun interface ConfirmListener {
        fun confirmationResult(ok: Boolean)
    }

    /**
     * The listener, if any, is told false when the dialog closes: the change waits until the
     * notifications are allowed.
     */
    @JvmStatic
    fun showSettingsDialog(activity: Activity, listener: ConfirmListener?) {
        AlertDialog.Builder(activity)
            .setTitle(InAppStrings.defaultDialogTitle)
            .setMessage(InAppStrings.defaultDialogMessage)
            .setPositiveButton(InAppStrings.settingsButton) { dialog, _ ->
                Analytics.permissionHelper.openNotificationSettings(activity)
                dialog.dismiss()
            }
            .setNegativeButton(InAppStrings.cancelButton) { dialog, _ -> dialog.dismiss() }
            .setOnDismissListener { listener?.confirmationResult(false) }
            .show()
    }
}
