/*
 * Prepares the Adobe Mobile Core when the plugin config is built: it binds the application and
 * registers the Media extension, which the heartbeat plugin needs to create trackers.
 */
package com.veltavo.adobe.heartbeat

import android.app.Application
import com.adobe.marketing.mobile.Media
import com.adobe.marketing.mobile.MobileCore
import com.veltavo.videoplayer.common.plugin.Plugin
import timber.log.Timber

/**
 *  Heartbeat plugin class use to initiliazed Adobe core and registered extension.
 */
class AdobeHeartbeatPluginConfig(
    private val app: Application
) : Plugin.Config {
    /**
     * Any exception from setup is caught and logged, so building the config never fails, but the
     * Media extension may then be unregistered and tracker calls may have no effect.
     */
    init {
        try {
            MobileCore.setApplication(app)
            // The callback only logs that registration has finished.
            MobileCore.registerExtensions(listOf(Media.EXTENSION)) {
                Timber.i("Extensions registered")
            }
        } catch (e: Exception) {
            Timber.e(e, "Exception in config init")
        }
    }
}
