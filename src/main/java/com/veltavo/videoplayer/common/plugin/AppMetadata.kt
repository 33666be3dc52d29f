/*
 * Holds free-form app parameters passed to plugins; by default the map is empty.
 */
package com.veltavo.videoplayer.common.plugin

data class AppMetadata(
    val params: Map<String, Any> = emptyMap()
)
