/*
 * Combines saved-instance-state handling and ExoPlayer lifecycle events in one delegate, which
 * holds an optional player view and binds to a Lifecycle.
 */
package com.veltavo.videoplayer

import androidx.lifecycle.Lifecycle
import com.veltavo.exoplayer.ExoPlayerLifecycleEvents
import com.veltavo.playerview.DiscoveryMediaPlayerView
import com.veltavo.playerview.InstanceStateDelegate

interface DiscoveryPlayerDelegate : InstanceStateDelegate, ExoPlayerLifecycleEvents {
    var discoveryPlayerView: DiscoveryMediaPlayerView?
    fun attachToLifecycle(lifecycle: Lifecycle)
}
