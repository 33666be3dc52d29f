/*
 * Wraps a FreeWheel config mapper typed to media items as a plugin config that only this module
 * can construct.
 */
package com.veltavo.freewheel.plugin.manager

import com.veltavo.freewheel.plugin.FreeWheelConfigMapper
import com.veltavo.videoplayer.common.contentmodel.MediaItem
import com.veltavo.videoplayer.common.plugin.Plugin

data class FreeWheelPluginConfig internal constructor(
    val configMapper: FreeWheelConfigMapper<*, MediaItem>
) : Plugin.Config
