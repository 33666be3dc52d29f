package com.veltavo.videoplayer.common.plugin.cast

import com.veltavo.videoplayer.common.plugin.Plugin

/**
 * Plugin interface for casting.
 */
interface PluginCast<CONFIG : Plugin.Config> : Plugin<CONFIG>
