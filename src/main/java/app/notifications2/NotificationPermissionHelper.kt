/*
 * Decides whether the app may post notifications and sends the user to system settings when it may
 * not. requestNotificationPermission always reports through a ResultListener: false plus an
 * explanatory dialog when the channel is blocked or the permission is permanently denied, true
 * when no runtime check applies or it is already granted, and otherwise a later answer from
 * PermissionRequestCallback after the system prompt. The helper keeps one pending callback in
 * permissionCallback; a new request unregisters the previous one first, and the callback
 * unregisters the stored one once answered. The dialog's settings button leads to
 * openNotificationSettings.
 */
package app.notifications2

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import app.analytics.AnalyticsCallbacks
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsHub
import app.build.AndroidUtils
import app.permissions.PermissionCallback
import app.permissions.PermissionUtils
import app.push.inapp.InAppStrings
import com.bt.tv.common.reporting.Log

abstract class NotificationPermissionHelper : AnalyticsCallbacks() {

    private val tag = NotificationPermissionHelper::class.java.simpleName

    /**
     * Set only when a runtime request starts. A second request before the first is answered
     * unregisters the earlier callback and replaces it.
     */
    private var permissionCallback: PermissionCallback? = null

    fun interface ResultListener {
        fun onResult(isGranted: Boolean)
    }

    /**
     * Carries one prompt's answer back to the listener; on denial it also shows the settings
     * dialog, using the title flag captured when the request started.
     */
    private class PermissionRequestCallback(
        private val resultListener: ResultListener,
        private val helper: NotificationPermissionHelper,
        private val activity: Activity,
        private val showSettingsDialog: Boolean
    ) : PermissionCallback {
        override fun onPermissionGranted(permission: String) {
            resultListener.onResult(true)
            // Passes the helper's stored callback, not necessarily this instance, so whatever
            // request is current gets unregistered after an answer.
            PermissionUtils.unregisterCallback(helper.permissionCallback)
        }

        override fun onPermissionDenied(permission: String, isAutoDeniedByOS: Boolean) {
            resultListener.onResult(false)
            helper.showPermissionDialog(activity, showSettingsDialog)
            PermissionUtils.unregisterCallback(helper.permissionCallback)
        }
    }

    open fun requestNotificationPermission(
        activity: Activity,
        resultListener: ResultListener,
        isNotificationChannelEnabled: Boolean,
        showCustomTitleOnDialog: Boolean = false
    ) {
        // Checked before the runtime permission, so a blocked channel gives false and the settings
        // dialog even if the permission is granted.
        if (!isNotificationChannelEnabled) {
            Log.d(tag, "Notification channel is blocked")
            resultListener.onResult(false)
            showPermissionDialog(activity, showCustomTitleOnDialog)
            return
        }

        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older
        // versions fall through to the granted branch.
        if (AndroidUtils.isSdkAtLeast(Build.VERSION_CODES.TIRAMISU) && !PermissionUtils.isGranted(
                activity,
                POST_NOTIFICATIONS
            )
        ) {
            // A permanent denial skips the system prompt and goes straight to the settings dialog.
            if (PermissionUtils.isPermanentlyDenied(activity, POST_NOTIFICATIONS)) {
                Log.d(tag, "Permission permanently denied")
                resultListener.onResult(false)
                showPermissionDialog(activity, showCustomTitleOnDialog)
            } else {
                Log.d(tag, "Requesting permission")
                permissionCallback?.let { PermissionUtils.unregisterCallback(it) }
                val callback = PermissionRequestCallback(
                    resultListener,
                    this,
                    activity,
                    showCustomTitleOnDialog
                )
                // Stored before registering, so the callback's own unregister call and any later
                // request can find it.
                permissionCallback = callback
                val permissions = arrayOf(POST_NOTIFICATIONS)
                PermissionUtils.registerCallback(
                    permissions,
                    callback
                )
                // REQUEST_CODE (103) tags the request; the listener hears the answer only through
                // the registered callback, not from this call.
                PermissionUtils.requestPermissions(
                    activity,
                    permissions,
                    REQUEST_CODE
                )
            }
        } else {
            Log.d(tag, "Permission already granted")
            resultListener.onResult(true)
        }
    }

    /**
     * Opens the system notification settings for this app, or for a single channel when channelId
     * is given on API 26 and above.
     */
    fun openNotificationSettings(
        activity: Activity,
        channelId: String? = null
    ) {
        val intent = Intent()
        var action: String

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            // A channel id switches the target to that channel's page; below Oreo the id is never
            // used.
            channelId?.let { id ->
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, id)
                action = Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS
            }
            intent.action = action
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        } else {
            action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.action = action
            // Pre-Oreo builds pass the package and uid as plain "app_package" and "app_uid" extras
            // rather than the Settings constants.
            intent.putExtra("app_package", activity.packageName)
            intent.putExtra("app_uid", activity.applicationInfo?.uid)
        }
        activity.startActivity(intent)
    }

    /**
     * The flag chooses the custom wording and turns on analytics for both buttons; the settings
     * button opens the app-level page, never a single channel.
     */
    private fun showPermissionDialog(activity: Activity, showCustomTitleOnDialog: Boolean) {
        val title = if (showCustomTitleOnDialog) InAppStrings.customDialogTitle else InAppStrings.defaultDialogTitle
        val description = if (showCustomTitleOnDialog) InAppStrings.customDialogMessage else InAppStrings.defaultDialogMessage

        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(description)
            .setPositiveButton(InAppStrings.settingsButton) { dialog, _ ->
                if (showCustomTitleOnDialog)
                    AnalyticsHub.broadcastEvent(AnalyticsEvent.ADD_REMINDER_SETTINGS)
                openNotificationSettings(activity)
                dialog.dismiss()
            }
            .setNegativeButton(InAppStrings.cancelButton) { dialog, _ ->
                if (showCustomTitleOnDialog)
                    AnalyticsHub.broadcastEvent(AnalyticsEvent.ADD_REMINDER_SETTINGS_DECLINED)
                dialog.dismiss()
            }
            .create()
            .show()
    }

    companion object {
        const val REQUEST_CODE = 103
    }
}
