/*
 * Defines the contract every player plugin implements, typed by its own Config. A Factory exposes
 * a string id and a mutable config, and builds the plugin; PluginFactoryProvider stores factories
 * under that id. A built plugin reports which PluginEvent kinds it observes and receives media,
 * player-state, metadata, ad, lifecycle and cast callbacks.
 */
package com.veltavo.videoplayer.common.plugin

import com.veltavo.videoplayer.common.contentmodel.MediaItem
import com.veltavo.videoplayer.common.core.MediaMetaData
import com.veltavo.videoplayer.common.core.VideoPlayerState
import com.veltavo.videoplayer.common.plugin.ads.AdEventType
import com.veltavo.videoplayer.common.plugin.cast.CastState

interface Plugin<CONFIG : Plugin.Config> {
    interface Config

    interface Factory<CONFIG : Config, PLUGIN : Plugin<CONFIG>> {
        val id: String
        var config: CONFIG
        fun build(): PLUGIN
    }

    fun release()

    val observableEvents: List<PluginEvent>


    /**
     * When callers omit appMetadata, the plugin receives an AppMetadata whose params map is empty.
     */
    fun onMediaLoaded(
        mediaItem: MediaItem,
        appMetadata: AppMetadata = AppMetadata()
    )

    fun onMediaReleased(mediaItem: MediaItem)

    fun onPlayerEvent(videoPlayerState: VideoPlayerState)

    fun onVideoMetaDataEvent(videoMetaData: MediaMetaData)

    fun onAdEvent(event: AdEventType)

    fun onLifeCycleEvent(event: LifeCycleEvent)

    fun onCastStateChanged(castState: CastState)
}
