/*
 * Builds plugins from a provider's factories and fans player, ad, cast, lifecycle and metadata
 * events out to them. initialise must run first: it hands the ad view to ad factories, then fills
 * the lateinit plugin list that every other method reads, so an earlier call throws
 * UninitializedPropertyAccessException. Each handler keeps only the plugins whose
 * getObservableEvents contains the matching PluginEvent and calls them in list order. A
 * MediaItemLoaded update is different: it releases every plugin, gives it the new item and app
 * metadata, and registers the player API again on plugins that take callbacks.
 */
package com.veltavo.plugin

import com.veltavo.videoplayer.common.contentmodel.MediaItem
import com.veltavo.videoplayer.common.core.MediaMetaData
import com.veltavo.videoplayer.common.core.VideoPlayerState
import com.veltavo.videoplayer.common.plugin.AppMetadata
import com.veltavo.videoplayer.common.plugin.LifeCycleEvent
import com.veltavo.videoplayer.common.plugin.PlayerPluginCallbacks
import com.veltavo.videoplayer.common.plugin.Plugin
import com.veltavo.videoplayer.common.plugin.PluginEvent
import com.veltavo.videoplayer.common.plugin.PluginFactoryProvider
import com.veltavo.videoplayer.common.plugin.PluginMetadataProvider
import com.veltavo.videoplayer.common.plugin.PluginPlayerApi
import com.veltavo.videoplayer.common.plugin.ads.AdEventType
import com.veltavo.videoplayer.common.plugin.ads.AdPlugin
import com.veltavo.videoplayer.common.plugin.ads.AdPluginView
import com.veltavo.videoplayer.common.plugin.cast.CastState

/**
 * DiscoveryPluginManager is a class that manages the lifecycle of plugins for a video player. It encapsulates a collection of plugins
 * associated with the player and provides functions to build, release and interact with
 * these plugins.
 *
 * @param adPluginView The view handed to ad plugin factories.
 * @param pluginFactoryProvider An instance of PluginFactoryProvider that provides plugins associated with the player.
 * @param pluginPlayerApi The player API registered with plugins that implement PlayerPluginCallbacks.
 */
class DiscoveryPluginManager internal constructor(
    private val adPluginView:AdPluginView,
    private val pluginFactoryProvider: PluginFactoryProvider,
    private val pluginPlayerApi: PluginPlayerApi,
) {

    /**
     * Order follows getFactories, which fixes dispatch order and makes getPluginAd return the
     * first ad plugin built.
     */
    private lateinit var plugins: List<Plugin<*>>

    /**
     * Initializes the plugin manager by building the plugins from their factories, after passing
     * the ad plugin view to the ad plugin factories.
     */
    fun initialise() {
        // Fetched once and reused below, so the factories that receive the view are the same
        // instances that are built.
        val factories = pluginFactoryProvider.factories

        // Runs before any build call, so each ad factory already holds the view when its plugin is
        // created.
        factories.forEach {
            if (it is AdPlugin.Factory<*, *>){
                it.adPluginView = adPluginView
            }
        }

        // One plugin per factory; with no factories the list is empty, every dispatch does nothing
        // and getPluginAd returns null.
        plugins = factories.map { it.build() }
    }

    /**
     * Function to be invoked when a media item is loaded. Cycles through the plugins and triggers
     * their respective `onMediaLoaded` methods. Also registers PlayerApi if required.
     *
     * @param mediaItem The loaded MediaItem.
     * @param appMetadata The app metadata handed to the plugins.
     */
    private fun onMediaLoaded(
        mediaItem: MediaItem,
        appMetadata: AppMetadata = AppMetadata()
    ) {
        // Releasing before loading clears each plugin of the previous item, and registering after
        // loading gives pluginPlayerApi to callback plugins again for every new item, whatever
        // events they subscribe to.
        plugins.forEach {
            it.release()
            it.onMediaLoaded(mediaItem, appMetadata)
            if (it is PlayerPluginCallbacks) it.register(pluginPlayerApi)
        }
    }

    /**
     * Triggered when there's an update to the video metadata. This function sends the updated
     * metadata to plugins that are subscribed to video metadata events.
     *
     * @param videoMetaData Updated video metadata.
     */
    private fun onMetaDataEvent(videoMetaData: MediaMetaData) {
        // getObservableEvents is asked on every dispatch, so a plugin's subscriptions are read
        // fresh each time rather than fixed at build.
        plugins
            .filter { it.observableEvents.contains(PluginEvent.VIDEO_METADATA) }
            .forEach { it.onVideoMetaDataEvent(videoMetaData) }
    }

    /**
     * @return The instance of AdPlugin if any of the plugins are an AdPlugin, null otherwise.
     */
    val pluginAd: AdPlugin<*>?
        get() = plugins.firstOrNull { it is AdPlugin<*> } as AdPlugin<*>?

    /**
     * Invoked when there's a change in the ad event state. Sends events to the relevant plugins
     * subscribed to the ad state.
     *
     * @param adEvent The type of ad event that has occurred.
     */
    fun handleAdStateChange(adEvent: AdEventType) {
        // Only plugins reporting AD_STATE receive the ad event; others never see it.
        plugins
            .filter { it.observableEvents.contains(PluginEvent.AD_STATE) }
            .forEach { it.onAdEvent(adEvent) }
    }

    /**
     * Called when the cast state changes. Dispatches the updated cast state to the appropriate plugins
     * which have subscribed to the cast state events.
     *
     * @param castState Current state of the cast.
     */
    fun handleCastStateChange(castState: CastState) {
        // Only CAST_STATE subscribers are told of the new cast state.
        plugins
            .filter { it.observableEvents.contains(PluginEvent.CAST_STATE) }
            .forEach { it.onCastStateChanged(castState) }
    }

    /**
     * Handles the player's lifecycle changes and forwards the lifecycle event to the plugins
     * that have subscribed to lifecycle events.
     *
     * @param event The current lifecycle event.
     */
    fun handleLifeCycle(event: LifeCycleEvent) {
        // Only LIFECYCLE subscribers receive the event, in plugin list order.
        plugins
            .filter { it.observableEvents.contains(PluginEvent.LIFECYCLE) }
            .forEach { it.onLifeCycleEvent(event) }
    }

    /**
     * Handles metadata updates for various types of video metadata.
     * Dispatches the update to the right handlers based on the type of metadata.
     *
     * @param videoMetaData The latest video metadata.
     */
    fun handleMetaDataUpdate(videoMetaData: MediaMetaData) {
        // Renderer format and dropped-frame updates go only to VIDEO_METADATA subscribers, while a
        // loaded item resets all plugins; any other metadata type matches no branch and is
        // dropped.
        when (videoMetaData) {
            is MediaMetaData.VideoRendererFormat -> onMetaDataEvent(videoMetaData)
            is MediaMetaData.VideoFramesDropped -> onMetaDataEvent(videoMetaData)
            is MediaMetaData.MediaItemLoaded -> {
                val appMetadataProvider = pluginFactoryProvider
                // The provider that supplies factories may also supply app metadata; otherwise
                // onMediaLoaded falls back to a default AppMetadata().
                if (appMetadataProvider is PluginMetadataProvider) {
                    // App has data provider instance
                    val metadata = appMetadataProvider.getData()
                    onMediaLoaded(videoMetaData.mediaItem, metadata)
                } else {
                    onMediaLoaded(videoMetaData.mediaItem)
                }
            }
            else -> {}
        }
    }

    /**
     * Dispatches changes in player's state to the plugins that are subscribed to player events.
     *
     * @param videoPlayerState Current state of the video player.
     */
    fun handlePlayerState(videoPlayerState: VideoPlayerState) {
        // Only PLAYER_STATE subscribers receive the state change.
        plugins
            .filter { it.observableEvents.contains(PluginEvent.PLAYER_STATE) }
            .forEach { it.onPlayerEvent(videoPlayerState) }
    }

    /**
     * Releases all the plugins.
     */
    fun release() {
        // Every plugin is released regardless of subscriptions, but the list is kept, so the same
        // plugins still receive later events and are released again on the next loaded item.
        plugins.forEach { it.release() }
    }
}
