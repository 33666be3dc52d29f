/*
 * Gives a plugin the layout to show ads in and the callbacks it reports events to.
 */
package com.veltavo.videoplayer.common.plugin.ads

import android.widget.FrameLayout

/**
 * A contract between an ads plugin and the views it works with.
 * @property adViewLayout an interactive layout used during ads, if any.
 * @property adImpl a callback interface for publishing events from the plugin.
 */
interface AdPluginView{
    /**
     * Nullable, so plugins must cope with having no ad layout.
     */
    val adViewLayout: FrameLayout?
    val adImpl: AdPluginCallbacks
}
