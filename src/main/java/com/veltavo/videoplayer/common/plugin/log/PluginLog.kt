package com.veltavo.videoplayer.common.plugin.log

/**
 * Plugin interface for logging.
 */
interface PluginLog
