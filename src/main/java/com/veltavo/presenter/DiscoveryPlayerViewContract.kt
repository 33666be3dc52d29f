/*
 * Pairs a Presenter, which init sets up from a plugin manager, a lifecycle and a media item, with
 * a View that takes an ad plugin and switches between the ad and video players.
 */
package com.veltavo.presenter

import androidx.lifecycle.Lifecycle
import com.veltavo.plugin.DiscoveryPluginManager
import com.veltavo.videoplayer.common.contentmodel.MediaItem
import com.veltavo.videoplayer.common.plugin.ads.AdPlugin

interface DiscoveryPlayerViewContract {

    interface Presenter {
        var isInitialized: Boolean
        fun init(pluginManager: DiscoveryPluginManager, lifecycle: Lifecycle, mediaItem: MediaItem)
    }

    interface View {
        fun setAdPlugin(plugin: AdPlugin<*>)
        fun showAdPlayer()
        fun showVideoPlayer()
    }
}
