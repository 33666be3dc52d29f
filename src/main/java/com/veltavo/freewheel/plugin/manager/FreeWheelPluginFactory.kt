/*
 * Builds the FreeWheel ad plugin. The factory's id is its own fully qualified class name, and its
 * config wraps the mapper it was given. On build it passes the context, the current config and the
 * inherited ad view to the plugin.
 */
package com.veltavo.freewheel.plugin.manager

import android.content.Context
import com.veltavo.freewheel.plugin.FreeWheelAdPlugin
import com.veltavo.freewheel.plugin.FreeWheelConfigMapper
import com.veltavo.videoplayer.common.contentmodel.MediaItem
import com.veltavo.videoplayer.common.plugin.ads.AdPlugin
import org.koin.ext.getFullName

/**
 * Factory class for creating FreeWheel Ad plugin with specified context.
 */
class FreeWheelPluginFactory(
    private val context: Context,
    configMapper: FreeWheelConfigMapper<*, MediaItem>
) : AdPlugin.Factory<FreeWheelPluginConfig, FreeWheelAdPlugin>() {

    companion object {
        val ID: String = FreeWheelPluginFactory::class.getFullName()
    }

    override val id = ID

    /**
     * This is a var, so a config set before build() is the one the plugin receives.
     */
    override var config: FreeWheelPluginConfig = FreeWheelPluginConfig(configMapper)

    override fun build(): FreeWheelAdPlugin {
        return FreeWheelAdPlugin.instance(context, config, adPluginView)
    }
}
