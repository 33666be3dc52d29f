/*
 * Stores the in-app push switch as one boolean in PreferenceStore; it reads false until setEnabled
 * has written a value.
 */
package app.push.inapp

import app.build.PreferenceStore

/**
 * Whether in-app push messages are shown.
 */
object InAppPushSettings {
    private const val KEY_ENABLED = "IN_APP_PUSH_ENABLED"

    @JvmStatic
    fun isEnabled(): Boolean = PreferenceStore.getInstance().getBoolean(KEY_ENABLED, false)

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        PreferenceStore.getInstance().setBoolean(KEY_ENABLED, enabled)
    }
}
