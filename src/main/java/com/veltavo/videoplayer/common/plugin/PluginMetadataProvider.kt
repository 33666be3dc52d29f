/*
 * Declares read and add operations for the AppMetadata params shared with plugins.
 */
package com.veltavo.videoplayer.common.plugin

interface PluginMetadataProvider {
    fun getData(): AppMetadata
    fun addData(params: Map<String, Any>)
}
