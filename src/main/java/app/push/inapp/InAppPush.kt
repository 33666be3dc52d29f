package app.push.inapp

/**
 * In-app push messages follow the push channel: they are shown while it is switched on.
 */
object InAppPush {
    @JvmStatic
    fun onChannelToggled(enabled: Boolean) {
        InAppPushSettings.setEnabled(enabled)
    }
}
