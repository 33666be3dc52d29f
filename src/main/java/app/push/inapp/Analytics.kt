package app.push.inapp

import android.app.Activity
import app.build.PreferenceStore
import app.notifications2.NotificationPermissionHelper
import app.push.config.PushDialogHelper
import java.util.UUID

/**
 * Push-notification state of this install: its push channel id, whether the push channel is
 * switched on, and the tags the user has switched away from their default. Kept in PreferenceStore.
 */
object Analytics {
    @JvmField
    val instance: Analytics = this

    private const val KEY_CHANNEL_ID = "PUSH_CHANNEL_ID"
    private const val KEY_CHANNEL_ENABLED = "PUSH_CHANNEL_ENABLED"
    private const val KEY_TOGGLED_TAGS = "PUSH_TOGGLED_TAGS"
    private const val TAG_SEPARATOR = "\n"

    /**
     * Asks for the notification permission and offers the system settings when it is refused.
     */
    @JvmStatic
    val permissionHelper: NotificationPermissionHelper = object : NotificationPermissionHelper() {}

    /**
     * The id this install's push channel is registered under, made on first use.
     */
    val channelId: String
        get() {
            val store = PreferenceStore.getInstance()
            return store.getString(KEY_CHANNEL_ID, null) ?: UUID.randomUUID().toString().also {
                store.setString(KEY_CHANNEL_ID, it)
            }
        }

    val isChannelEnabled: Boolean
        get() = PreferenceStore.getInstance().getBoolean(KEY_CHANNEL_ENABLED, false)

    @JvmStatic
    fun updateChannelEnabled(enabled: Boolean) {
        PreferenceStore.getInstance().setBoolean(KEY_CHANNEL_ENABLED, enabled)
    }

    /**
     * Tags whose state differs from their default.
     */
    @JvmStatic
    fun getToggledTags(): Set<String> =
        PreferenceStore.getInstance().getString(KEY_TOGGLED_TAGS, "")
            .split(TAG_SEPARATOR).filter { it.isNotEmpty() }.toSet()

    @JvmStatic
    fun getSelectedPushTags(): Set<String> = getToggledTags()

    /** Marks the tag as switched away from its default. */
    @JvmStatic
    fun clearTag(tag: String) = saveTags(getToggledTags() + tag)

    /** Returns the tag to its default. */
    @JvmStatic
    fun disableTag(tag: String) = saveTags(getToggledTags() - tag)

    fun resetTags() {
        PreferenceStore.getInstance().remove(KEY_TOGGLED_TAGS)
    }

    /** Forgets all push state, e.g. when the environment changes. */
    fun clear() {
        val store = PreferenceStore.getInstance()
        store.remove(KEY_CHANNEL_ID)
        store.remove(KEY_CHANNEL_ENABLED)
        store.remove(KEY_TOGGLED_TAGS)
        InAppPushSettings.setEnabled(false)
    }

    /**
     * With push notifications allowed the change is confirmed at once; otherwise the user is
     * offered the notification settings and the change is refused.
     */
    @JvmStatic
    fun showConfirmDialog(activity: Activity, listener: PushDialogHelper.ConfirmListener, isPushEnabled: Boolean) {
        if (isPushEnabled) {
            listener.confirmationResult(true)
        } else {
            PushDialogHelper.showSettingsDialog(activity, listener)
        }
    }

    @JvmStatic
    fun showPushDialog(activity: Activity) {
        PushDialogHelper.showSettingsDialog(activity, null)
    }

    private fun saveTags(tags: Set<String>) {
        PreferenceStore.getInstance().setString(KEY_TOGGLED_TAGS, tags.joinToString(TAG_SEPARATOR))
    }
}
