package com.veltavo.videoplayer.common.plugin.analytics

import com.veltavo.videoplayer.common.plugin.Plugin

/**
 * Analytics plugin interface.
 */
interface PluginAnalytics<CONFIG : Plugin.Config> : Plugin<CONFIG>
