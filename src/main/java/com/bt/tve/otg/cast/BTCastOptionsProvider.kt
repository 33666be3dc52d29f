/*
 * Supplies the Cast framework with its options: the receiver application id, launch options that
 * accept Android receivers, and media options for notification icons, the image picker and the
 * expanded controller activity. selectReceiverId picks between two receiver id strings. A stored
 * preference wins first, then a device check combined with a native config flag, otherwise the
 * default id is used.
 */
package com.bt.tve.otg.cast

import android.content.Context
import app.build.PreferenceStore
import app.error.AnalyticsEvents
import com.bt.btsport.R
import com.bt.tv.common.reporting.Log
import com.bt.tve.otg.Jni
import com.bt.tve.otg.util.DeviceFlags
import com.google.android.gms.cast.LaunchOptions
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions

class BTCastOptionsProvider : OptionsProvider {
    companion object {
        private val TAG = BTCastOptionsProvider::class.java.simpleName
        /**
         * The id chosen last time, so the analytics debug entry is written only when the chosen id
         * changes between calls.
         */
        private var prevReceiverId = ""

        fun selectReceiverId(): String {
            val preferenceStore = PreferenceStore.getInstance()
            val cafEnabled: Boolean
            val enabledReason: String

            // Order sets precedence. When ENABLE_CAF2 is stored, its value alone decides, even
            // when false. Without it, both DeviceFlags.isSupported and the native flag must be
            // true to enable.
            when {
                preferenceStore.hasKey("ENABLE_CAF2") -> {
                    cafEnabled = preferenceStore.getBoolean("ENABLE_CAF2", false)
                    enabledReason = if (cafEnabled) "Enabling CAF due to settings override" else "Disabling CAF due to settings override"
                }
                DeviceFlags.isSupported() && Jni.bts_is_caf_enabled() -> {
                    cafEnabled = true
                    enabledReason = "Enabling CAF due to config"
                }
                else -> {
                    cafEnabled = false
                    enabledReason = "Disabling CAF - default"
                }
            }

            val appId = when {
                cafEnabled -> "CAF_RECEIVER_APP_ID"
                else -> "DEFAULT_RECEIVER_APP_ID"
            }

            // The reason is logged to the debug log on every call, while analytics gets it only on
            // a change.
            Log.d(TAG, enabledReason)
            if (appId != prevReceiverId) {
                AnalyticsEvents.debugLog("Chromecast", "$enabledReason : $appId")
            }
            prevReceiverId = appId

            return appId
        }
    }

    override fun getCastOptions(context: Context): CastOptions {
        val launchOptions = LaunchOptions.Builder()
                .setAndroidReceiverCompatible(true)
                .build()

        val notificationOptions = NotificationOptions.Builder()
                .setSmallIconDrawableResId(R.drawable.ic_notification_applogo)
                .setDisconnectDrawableResId(R.drawable.ic_cast_close)
                .setPauseDrawableResId(R.drawable.ic_cast_pause)
                .setPlayDrawableResId(R.drawable.ic_cast_play)
                .setStopLiveStreamDrawableResId(R.drawable.ic_cast_stop)
                .setTargetActivityClassName(BTExpandedControllerActivity::class.java.name)

        val castMediaOptions = CastMediaOptions.Builder()
                .setNotificationOptions(notificationOptions.build())
                .setImagePicker(CastImageProvider())
                .setExpandedControllerActivityClassName(BTExpandedControllerActivity::class.java.name)
                .build()

        // selectReceiverId runs each time options are requested, so a changed preference takes
        // effect the next time the framework asks.
        return CastOptions.Builder()
                .setReceiverApplicationId(selectReceiverId())
                .setCastMediaOptions(castMediaOptions)
                .setLaunchOptions(launchOptions)
                .build()
    }

    /**
     * Returning null registers no extra session providers.
     */
    override fun getAdditionalSessionProviders(context: Context) = null
}
