/*
 * Names the event kinds a plugin can list in getObservableEvents.
 */
package com.veltavo.videoplayer.common.plugin

enum class PluginEvent {
    PLAYER_STATE,
    VIDEO_METADATA,
    AD_STATE,
    LIFECYCLE,
    CAST_STATE
}
