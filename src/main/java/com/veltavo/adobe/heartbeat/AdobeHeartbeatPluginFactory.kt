/*
 * Implements Plugin.Factory: the class's full name is the id, config starts from the Application
 * and can be replaced, and build returns a new plugin.
 */
package com.veltavo.adobe.heartbeat

import android.app.Application
import com.veltavo.videoplayer.common.plugin.Plugin
import org.koin.ext.getFullName

open class AdobeHeartbeatPluginFactory(private val app: Application) :
    Plugin.Factory<AdobeHeartbeatPluginConfig, AdobeHeartbeatPlugin> {

    override val id = AdobeHeartbeatPluginFactory::class.getFullName()
    override var config = AdobeHeartbeatPluginConfig(app)

    override fun build() = AdobeHeartbeatPlugin()
}
