/*
 * Declares a hook that receives a PluginPlayerApi handle for querying player position and display
 * state.
 */
package com.veltavo.videoplayer.common.plugin

interface PlayerPluginCallbacks {
    fun register(playerApi: PluginPlayerApi)
}
